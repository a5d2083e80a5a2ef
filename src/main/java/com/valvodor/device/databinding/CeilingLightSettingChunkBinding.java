/*
 * Exposes the views of the ceiling_light_setting_chunk layout, including a nested
 * CeilingCommonPreviewLayoutBinding for the included preLayout view. bind looks up each child by
 * id in a fixed order. For preLayout it first finds the view, then hands it to
 * CeilingCommonPreviewLayoutBinding.bind, which runs its own check for the save button inside. A
 * missing id ends in a NullPointerException naming it. The LinearLayoutCompat root is both the
 * value of getRoot and the public swLayout field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.device.impl.striplight.view.ColorSeekBar;

public final class CeilingLightSettingChunkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView briIv;

  @NonNull
  public final SeekBar briSeekBar;

  @NonNull
  public final TextView briText;

  @NonNull
  public final ColorSeekBar cwSeekBar;

  @NonNull
  public final ImageView ivLightStripBrightness;

  @NonNull
  public final ItemViewEvo lightItem;

  @NonNull
  public final View line;

  /**
   * A child binding rather than a view. Use preLayout.getRoot() for the included view itself and
   * preLayout.saveBto for its button.
   */
  @NonNull
  public final CeilingCommonPreviewLayoutBinding preLayout;

  @NonNull
  public final RelativeLayout rlLightLevelPart;

  @NonNull
  public final LinearLayoutCompat swLayout;

  /**
   * Private, so every instance comes from bind with each argument already checked, the nested
   * binding included.
   */
  private CeilingLightSettingChunkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView briIv, @NonNull SeekBar briSeekBar, @NonNull TextView briText,
      @NonNull ColorSeekBar cwSeekBar, @NonNull ImageView ivLightStripBrightness,
      @NonNull ItemViewEvo lightItem, @NonNull View line,
      @NonNull CeilingCommonPreviewLayoutBinding preLayout,
      @NonNull RelativeLayout rlLightLevelPart, @NonNull LinearLayoutCompat swLayout) {
    this.rootView = rootView;
    this.briIv = briIv;
    this.briSeekBar = briSeekBar;
    this.briText = briText;
    this.cwSeekBar = cwSeekBar;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.lightItem = lightItem;
    this.line = line;
    this.preLayout = preLayout;
    this.rlLightLevelPart = rlLightLevelPart;
    this.swLayout = swLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CeilingLightSettingChunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingLightSettingChunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.ceiling_light_setting_chunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingLightSettingChunkBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the error path, and success returns from
    // inside.
    missingId: {
      id = R.id.briIv;
      ImageView briIv = ViewBindings.findChildViewById(rootView, id);
      if (briIv == null) {
        break missingId;
      }

      id = R.id.briSeekBar;
      SeekBar briSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (briSeekBar == null) {
        break missingId;
      }

      id = R.id.briText;
      TextView briText = ViewBindings.findChildViewById(rootView, id);
      if (briText == null) {
        break missingId;
      }

      id = R.id.cwSeekBar;
      ColorSeekBar cwSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cwSeekBar == null) {
        break missingId;
      }

      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      id = R.id.lightItem;
      ItemViewEvo lightItem = ViewBindings.findChildViewById(rootView, id);
      if (lightItem == null) {
        break missingId;
      }

      // Taken from the com.tuya.ota R class, as in CeilingAutoChunkBinding, so the divider must
      // carry the id defined there.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.preLayout;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View preLayout = ViewBindings.findChildViewById(rootView, id);
      if (preLayout == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayoutCompat and needs a saveBto child inside it.
      // If that child is missing, it throws its own NullPointerException, which propagates out of
      // this method instead of using the error path below.
      CeilingCommonPreviewLayoutBinding binding_preLayout = CeilingCommonPreviewLayoutBinding.bind(preLayout);

      id = R.id.rlLightLevelPart;
      RelativeLayout rlLightLevelPart = ViewBindings.findChildViewById(rootView, id);
      if (rlLightLevelPart == null) {
        break missingId;
      }

      // swLayout is the root itself, cast rather than looked up, so it adds no missing-id failure.
      LinearLayoutCompat swLayout = (LinearLayoutCompat) rootView;

      // Passes the nested binding, not the raw preLayout view, to the constructor. The root is
      // cast again, so getRoot and swLayout return the same view.
      return new CeilingLightSettingChunkBinding((LinearLayoutCompat) rootView, briIv, briSeekBar,
          briText, cwSeekBar, ivLightStripBrightness, lightItem, line, binding_preLayout, rlLightLevelPart,
          swLayout);
    }
    // id names whichever direct lookup failed. A failure inside the nested preLayout bind never
    // reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
