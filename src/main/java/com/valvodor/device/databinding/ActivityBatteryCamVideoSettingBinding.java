/*
 * Binds the battery camera video setting screen's layout to eight typed children: three image
 * views, four item views and the top bar. Both inflate methods end in bind, which resolves the
 * children in field order. It constructs the binding only when all of them are present; otherwise
 * it throws a NullPointerException carrying the missing id's resource name. The fields are final,
 * so a binding always refers to the one view tree it was bound to.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityBatteryCamVideoSettingBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public references are non-null after construction, so callers can read them directly
   * without further lookups.
   */
  @NonNull
  public final AppCompatImageView ivCamDisplay;

  @NonNull
  public final AppCompatImageView ivCamDisplayLogo;

  @NonNull
  public final AppCompatImageView ivCamDisplayTime;

  @NonNull
  public final ItemViewEvo sivAntiFlicker;

  @NonNull
  public final ItemViewEvo sivLogoWater;

  @NonNull
  public final ItemViewEvo sivPicFlip;

  @NonNull
  public final ItemViewEvo sivTimeWater;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so instances come only from bind, which has already checked each argument.
   */
  private ActivityBatteryCamVideoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCamDisplay, @NonNull AppCompatImageView ivCamDisplayLogo,
      @NonNull AppCompatImageView ivCamDisplayTime, @NonNull ItemViewEvo sivAntiFlicker,
      @NonNull ItemViewEvo sivLogoWater, @NonNull ItemViewEvo sivPicFlip,
      @NonNull ItemViewEvo sivTimeWater, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.ivCamDisplay = ivCamDisplay;
    this.ivCamDisplayLogo = ivCamDisplayLogo;
    this.ivCamDisplayTime = ivCamDisplayTime;
    this.sivAntiFlicker = sivAntiFlicker;
    this.sivLogoWater = sivLogoWater;
    this.sivPicFlip = sivPicFlip;
    this.sivTimeWater = sivTimeWater;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCamVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCamVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the inflater returns the layout root. With true
    // it would return parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_battery_cam_video_setting, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it dereferences parent, so a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryCamVideoSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block sends each failed lookup to the single throw below it.
    missingId: {
      id = R.id.ivCamDisplay;
      // A view with this id but of another class throws ClassCastException here, rather than being
      // reported as missing.
      AppCompatImageView ivCamDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivCamDisplay == null) {
        break missingId;
      }

      id = R.id.ivCamDisplayLogo;
      AppCompatImageView ivCamDisplayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCamDisplayLogo == null) {
        break missingId;
      }

      id = R.id.ivCamDisplayTime;
      AppCompatImageView ivCamDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (ivCamDisplayTime == null) {
        break missingId;
      }

      id = R.id.sivAntiFlicker;
      ItemViewEvo sivAntiFlicker = ViewBindings.findChildViewById(rootView, id);
      if (sivAntiFlicker == null) {
        break missingId;
      }

      id = R.id.sivLogoWater;
      ItemViewEvo sivLogoWater = ViewBindings.findChildViewById(rootView, id);
      if (sivLogoWater == null) {
        break missingId;
      }

      id = R.id.sivPicFlip;
      ItemViewEvo sivPicFlip = ViewBindings.findChildViewById(rootView, id);
      if (sivPicFlip == null) {
        break missingId;
      }

      id = R.id.sivTimeWater;
      ItemViewEvo sivTimeWater = ViewBindings.findChildViewById(rootView, id);
      if (sivTimeWater == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups have passed. The root cast is checked here, after the
      // children.
      return new ActivityBatteryCamVideoSettingBinding((LinearLayout) rootView, ivCamDisplay,
          ivCamDisplayLogo, ivCamDisplayTime, sivAntiFlicker, sivLogoWater, sivPicFlip,
          sivTimeWater, topbar);
    }
    // id is the last one assigned, that is, the one that failed. For example, a missing sivPicFlip
    // stops the checks at the sixth lookup, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
