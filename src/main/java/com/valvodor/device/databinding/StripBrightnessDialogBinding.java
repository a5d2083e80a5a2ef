/*
 * Binds a brightness dialog layout: an ImageView, a SeekBar, four TextViews and three
 * RelativeLayouts, one of which is the root. bind resolves the children in field order with the
 * same first-missing-view exit used elsewhere, except for rlRootPart, which is the root itself
 * rather than a looked-up child. As a result rootView and rlRootPart always refer to the same
 * object, and getRoot returns exactly what the rlRootPart field holds. The inflate overloads
 * create the layout detached, optionally attach it to the parent, and then hand it to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class StripBrightnessDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLightStripBrightness;

  @NonNull
  public final RelativeLayout rlLightLevelPart;

  @NonNull
  public final RelativeLayout rlMainPart;

  /**
   * Never looked up by id; bind fills this with the same cast root it passes as rootView.
   */
  @NonNull
  public final RelativeLayout rlRootPart;

  @NonNull
  public final SeekBar sbSceneLightLevel;

  @NonNull
  public final TextView tvBrightCancel;

  @NonNull
  public final TextView tvBrightOk;

  @NonNull
  public final TextView tvLightLevel;

  @NonNull
  public final TextView tvWhiteTitle;

  private StripBrightnessDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLightStripBrightness, @NonNull RelativeLayout rlLightLevelPart,
      @NonNull RelativeLayout rlMainPart, @NonNull RelativeLayout rlRootPart,
      @NonNull SeekBar sbSceneLightLevel, @NonNull TextView tvBrightCancel,
      @NonNull TextView tvBrightOk, @NonNull TextView tvLightLevel, @NonNull TextView tvWhiteTitle) {
    this.rootView = rootView;
    this.ivLightStripBrightness = ivLightStripBrightness;
    this.rlLightLevelPart = rlLightLevelPart;
    this.rlMainPart = rlMainPart;
    this.rlRootPart = rlRootPart;
    this.sbSceneLightLevel = sbSceneLightLevel;
    this.tvBrightCancel = tvBrightCancel;
    this.tvBrightOk = tvBrightOk;
    this.tvLightLevel = tvLightLevel;
    this.tvWhiteTitle = tvWhiteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripBrightnessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripBrightnessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so the returned view is this layout's root, not
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.strip_brightness_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripBrightnessDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivLightStripBrightness;
      ImageView ivLightStripBrightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightStripBrightness == null) {
        break missingId;
      }

      id = R.id.rlLightLevelPart;
      RelativeLayout rlLightLevelPart = ViewBindings.findChildViewById(rootView, id);
      if (rlLightLevelPart == null) {
        break missingId;
      }

      id = R.id.rlMainPart;
      RelativeLayout rlMainPart = ViewBindings.findChildViewById(rootView, id);
      if (rlMainPart == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged; if the top element is not a
      // RelativeLayout this cast throws ClassCastException rather than the missing-view exception.
      RelativeLayout rlRootPart = (RelativeLayout) rootView;

      // Because the root step assigned no id, id moves straight from rlMainPart to the SeekBar's
      // id here.
      id = R.id.sbSceneLightLevel;
      SeekBar sbSceneLightLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbSceneLightLevel == null) {
        break missingId;
      }

      id = R.id.tvBrightCancel;
      TextView tvBrightCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightCancel == null) {
        break missingId;
      }

      id = R.id.tvBrightOk;
      TextView tvBrightOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightOk == null) {
        break missingId;
      }

      id = R.id.tvLightLevel;
      TextView tvLightLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLightLevel == null) {
        break missingId;
      }

      id = R.id.tvWhiteTitle;
      TextView tvWhiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteTitle == null) {
        break missingId;
      }

      // rlRootPart is passed twice, once as the binding root and once as the public field, which
      // is why the two stay identical.
      return new StripBrightnessDialogBinding(rlRootPart, ivLightStripBrightness, rlLightLevelPart,
          rlMainPart, rlRootPart, sbSceneLightLevel, tvBrightCancel, tvBrightOk, tvLightLevel,
          tvWhiteTitle);
    }
    // getResourceName converts the first failing id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
