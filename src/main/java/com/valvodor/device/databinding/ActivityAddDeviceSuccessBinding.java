/*
 * Binds the activity_add_device_success layout, rooted in a ConstraintLayout, to five fields: an
 * image, a QMUITopBarLayout top bar and three text views. Callers get an instance from inflate,
 * which builds the layout and forwards it to bind, or from bind directly on an existing view. bind
 * checks ids in declaration order and throws for the first absent one. Otherwise the private
 * constructor stores the views, and getRoot hands back the root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddDeviceSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRemoteSuccessIcon;

  @NonNull
  public final QMUITopBarLayout topbarAddDevSuccess;

  /**
   * tvSaveRemoteSuccess is an AppCompatTextView while tvSkip and tvStartUseView are plain
   * TextView. Each lookup casts to the declared type, so the layout's views must match these
   * classes.
   */
  @NonNull
  public final AppCompatTextView tvSaveRemoteSuccess;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStartUseView;

  private ActivityAddDeviceSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRemoteSuccessIcon,
      @NonNull QMUITopBarLayout topbarAddDevSuccess,
      @NonNull AppCompatTextView tvSaveRemoteSuccess, @NonNull TextView tvSkip,
      @NonNull TextView tvStartUseView) {
    this.rootView = rootView;
    this.ivRemoteSuccessIcon = ivRemoteSuccessIcon;
    this.topbarAddDevSuccess = topbarAddDevSuccess;
    this.tvSaveRemoteSuccess = tvSaveRemoteSuccess;
    this.tvSkip = tvSkip;
    this.tvStartUseView = tvStartUseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false. Parent only supplies
    // layout params, and addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_add_device_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Order matters only for which id the exception reports: with tvSkip and tvStartUseView both
    // missing, the message names tvSkip.
    missingId: {
      id = R.id.ivRemoteSuccessIcon;
      AppCompatImageView ivRemoteSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteSuccessIcon == null) {
        break missingId;
      }

      id = R.id.topbarAddDevSuccess;
      QMUITopBarLayout topbarAddDevSuccess = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddDevSuccess == null) {
        break missingId;
      }

      id = R.id.tvSaveRemoteSuccess;
      AppCompatTextView tvSaveRemoteSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveRemoteSuccess == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStartUseView;
      TextView tvStartUseView = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUseView == null) {
        break missingId;
      }

      // Every lookup has passed, but the ConstraintLayout cast still throws ClassCastException if
      // bind was given a root of another type.
      return new ActivityAddDeviceSuccessBinding((ConstraintLayout) rootView, ivRemoteSuccessIcon,
          topbarAddDevSuccess, tvSaveRemoteSuccess, tvSkip, tvStartUseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
