/*
 * Binds the seven child views of the activity_kvs_video_setting layout to final fields on a
 * LinearLayout root: three AppCompatImageView, three ItemViewEvo and a QMUITopBarLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves each view by ID in
 * field order and throws NullPointerException naming the first one absent. Only a complete set
 * reaches the private constructor, so no public field can hold null.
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

public final class ActivityKvsVideoSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts to LinearLayout, a layout root of another type ends in
   * ClassCastException, thrown only after all seven lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final QMUITopBarLayout topbar;

  /**
   * Reachable only through bind, which has already rejected every null, so the references are
   * stored without checks.
   */
  private ActivityKvsVideoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCamDisplay, @NonNull AppCompatImageView ivCamDisplayLogo,
      @NonNull AppCompatImageView ivCamDisplayTime, @NonNull ItemViewEvo sivAntiFlicker,
      @NonNull ItemViewEvo sivLogoWater, @NonNull ItemViewEvo sivPicFlip,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.ivCamDisplay = ivCamDisplay;
    this.ivCamDisplayLogo = ivCamDisplayLogo;
    this.ivCamDisplayTime = ivCamDisplayTime;
    this.sivAntiFlicker = sivAntiFlicker;
    this.sivLogoWater = sivLogoWater;
    this.sivPicFlip = sivPicFlip;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKvsVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView. attachToParent false with a
   * non-null parent still lets the inflater give the root layout params from parent without
   * attaching it.
   */
  @NonNull
  public static ActivityKvsVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kvs_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKvsVideoSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Example: if only sivLogoWater is missing, the first four lookups pass, id equals
      // R.id.sivLogoWater at the break, and that ID's resource name ends the exception message.
      id = R.id.ivCamDisplay;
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

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new ActivityKvsVideoSettingBinding((LinearLayout) rootView, ivCamDisplay,
          ivCamDisplayLogo, ivCamDisplayTime, sivAntiFlicker, sivLogoWater, sivPicFlip, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
