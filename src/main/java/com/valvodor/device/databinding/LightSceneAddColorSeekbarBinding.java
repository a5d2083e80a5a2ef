/*
 * Gives typed access to the views of the light_scene_add_color_seekbar layout. The root is a
 * LinearLayoutCompat holding two AllColorBarView bars, a ColorPickerView, three ImageViews and a
 * title TextView. Both inflate overloads lead into bind, which resolves each child by id once and
 * passes them to the private constructor. A caller therefore gets either an instance with all
 * seven fields set, or an exception naming the first id that was absent. The instance keeps no
 * state beyond these final references.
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

public final class LightSceneAddColorSeekbarBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with its concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AllColorBarView acbvBaoHe;

  @NonNull
  public final AllColorBarView cbvColorPick;

  @NonNull
  public final ColorPickerView cpvColorPicker;

  @NonNull
  public final ImageView ivColorPicker;

  @NonNull
  public final ImageView ivLightBaoHe;

  @NonNull
  public final ImageView ivLightStripBrightness;

  @NonNull
  public final TextView tvColorTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private LightSceneAddColorSeekbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AllColorBarView acbvBaoHe, @NonNull AllColorBarView cbvColorPick,
      @NonNull ColorPickerView cpvColorPicker, @NonNull ImageView ivColorPicker,
      @NonNull ImageView ivLightBaoHe, @NonNull ImageView ivLightStripBrightness,
      @NonNull TextView tvColorTitle) {
    this.rootView = rootView;
    this.acbvBaoHe = acbvBaoHe;
    this.cbvColorPick = cbvColorPick;
    this.cpvColorPicker = cpvColorPicker;
    this.ivColorPicker = ivColorPicker;
    this.ivLightBaoHe = ivLightBaoHe;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.tvColorTitle = tvColorTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static LightSceneAddColorSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightSceneAddColorSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching LayoutParams. Nothing is attached
    // here, because with true the inflater would return parent rather than the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.light_scene_add_color_seekbar, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightSceneAddColorSeekbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.acbvBaoHe;
      AllColorBarView acbvBaoHe = ViewBindings.findChildViewById(rootView, id);
      if (acbvBaoHe == null) {
        break missingId;
      }

      id = R.id.cbvColorPick;
      AllColorBarView cbvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (cbvColorPick == null) {
        break missingId;
      }

      id = R.id.cpvColorPicker;
      ColorPickerView cpvColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (cpvColorPicker == null) {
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

      id = R.id.tvColorTitle;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayoutCompat; any other root type makes
      // this throw ClassCastException.
      return new LightSceneAddColorSeekbarBinding((LinearLayoutCompat) rootView, acbvBaoHe,
          cbvColorPick, cpvColorPicker, ivColorPicker, ivLightBaoHe, ivLightStripBrightness,
          tvColorTitle);
    }
    // Reached only through a break, so id holds the first id not found. For example, if acbvBaoHe
    // and cbvColorPick resolve but cpvColorPicker does not, the message carries cpvColorPicker's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
