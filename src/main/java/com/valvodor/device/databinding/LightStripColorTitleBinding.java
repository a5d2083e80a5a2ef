/*
 * Binds the light_strip_color_title layout, the largest of these: color bars, a ColorPickerView,
 * several inner LinearLayoutCompat containers, image views, spacer views and a title, under a
 * LinearLayoutCompat root. bind checks the fourteen children in declaration order and fails on the
 * first one absent. One child, coarseLayout, is not stored as a view but wrapped in its own
 * LightColorSeekbarBinding, so this binding holds a nested binding for that sub-tree. Both inflate
 * overloads end in bind, and an instance exists only when every lookup has succeeded.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.colorpickerview.ColorPickerView;
import com.valvodor.device.impl.striplight.view.AllColorBarView;
import com.valvodor.device.impl.striplight.view.AllColorBarViewForScenePro;

public final class LightStripColorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AllColorBarView acbvBaoHe;

  /**
   * A different bar type from acbvBaoHe, so the two are looked up and typed separately even though
   * their names are close.
   */
  @NonNull
  public final AllColorBarViewForScenePro acbvBaoHePro;

  @NonNull
  public final LinearLayoutCompat baoheLL;

  @NonNull
  public final AllColorBarView cbvColorPick;

  /**
   * Holds a nested binding rather than a View, because bind passes the found view on to
   * LightColorSeekbarBinding.bind.
   */
  @NonNull
  public final LightColorSeekbarBinding coarseLayout;

  @NonNull
  public final ColorPickerView cpvColorPicker;

  @NonNull
  public final LinearLayoutCompat fineLayout;

  /**
   * Typed as plain View, so any widget with this id is accepted.
   */
  @NonNull
  public final View helpView;

  @NonNull
  public final ImageView ivColorPicker;

  @NonNull
  public final ImageView ivLightBaoHe;

  @NonNull
  public final ImageView ivLightStripBrightness;

  /**
   * Resolved through an id from a different R class than the other children, so the layout must
   * use that same id for the lookup to succeed.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat seekBarLL;

  @NonNull
  public final TextView tvColorTitle;

  /**
   * Receives the already-built nested binding for coarseLayout, not the raw view found in the
   * layout.
   */
  private LightStripColorTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AllColorBarView acbvBaoHe, @NonNull AllColorBarViewForScenePro acbvBaoHePro,
      @NonNull LinearLayoutCompat baoheLL, @NonNull AllColorBarView cbvColorPick,
      @NonNull LightColorSeekbarBinding coarseLayout, @NonNull ColorPickerView cpvColorPicker,
      @NonNull LinearLayoutCompat fineLayout, @NonNull View helpView,
      @NonNull ImageView ivColorPicker, @NonNull ImageView ivLightBaoHe,
      @NonNull ImageView ivLightStripBrightness, @NonNull View line,
      @NonNull LinearLayoutCompat seekBarLL, @NonNull TextView tvColorTitle) {
    this.rootView = rootView;
    this.acbvBaoHe = acbvBaoHe;
    this.acbvBaoHePro = acbvBaoHePro;
    this.baoheLL = baoheLL;
    this.cbvColorPick = cbvColorPick;
    this.coarseLayout = coarseLayout;
    this.cpvColorPicker = cpvColorPicker;
    this.fineLayout = fineLayout;
    this.helpView = helpView;
    this.ivColorPicker = ivColorPicker;
    this.ivLightBaoHe = ivLightBaoHe;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.line = line;
    this.seekBarLL = seekBarLL;
    this.tvColorTitle = tvColorTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LightStripColorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightStripColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching inside inflate would return the parent,
    // and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.light_strip_color_title, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightStripColorTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.acbvBaoHe;
      AllColorBarView acbvBaoHe = ViewBindings.findChildViewById(rootView, id);
      if (acbvBaoHe == null) {
        break missingId;
      }

      id = R.id.acbvBaoHePro;
      AllColorBarViewForScenePro acbvBaoHePro = ViewBindings.findChildViewById(rootView, id);
      if (acbvBaoHePro == null) {
        break missingId;
      }

      id = R.id.baoheLL;
      LinearLayoutCompat baoheLL = ViewBindings.findChildViewById(rootView, id);
      if (baoheLL == null) {
        break missingId;
      }

      id = R.id.cbvColorPick;
      AllColorBarView cbvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (cbvColorPick == null) {
        break missingId;
      }

      id = R.id.coarseLayout;
      // Only the presence of this view is checked here; its own children are resolved on the next
      // line by the nested binding.
      View coarseLayout = ViewBindings.findChildViewById(rootView, id);
      if (coarseLayout == null) {
        break missingId;
      }
      // Runs before cpvColorPicker and the later lookups, so any checks inside the nested bind
      // happen at this point in the sequence.
      LightColorSeekbarBinding binding_coarseLayout = LightColorSeekbarBinding.bind(coarseLayout);

      id = R.id.cpvColorPicker;
      ColorPickerView cpvColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (cpvColorPicker == null) {
        break missingId;
      }

      id = R.id.fineLayout;
      LinearLayoutCompat fineLayout = ViewBindings.findChildViewById(rootView, id);
      if (fineLayout == null) {
        break missingId;
      }

      id = R.id.helpView;
      View helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.ivColorPicker;
      ImageView ivColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPicker == null) {
        break missingId;
      }

      id = R.id.ivLightBaoHe;
      ImageView ivLightBaoHe = ViewBindings.findChildViewById(rootView, id);
      if (ivLightBaoHe == null) {
        break missingId;
      }

      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      // This id comes from another package's R class. If that id is missing from this layout, the
      // failure is reported under that resource's name.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.seekBarLL;
      LinearLayoutCompat seekBarLL = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLL == null) {
        break missingId;
      }

      id = R.id.tvColorTitle;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for the cast to succeed; a different root type
      // throws ClassCastException.
      return new LightStripColorTitleBinding((LinearLayoutCompat) rootView, acbvBaoHe, acbvBaoHePro,
          baoheLL, cbvColorPick, binding_coarseLayout, cpvColorPicker, fineLayout, helpView,
          ivColorPicker, ivLightBaoHe, ivLightStripBrightness, line, seekBarLL, tvColorTitle);
    }
    // id holds the lookup that broke out. For example, a layout with everything up to helpView but
    // no ivColorPicker reports ivColorPicker here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
