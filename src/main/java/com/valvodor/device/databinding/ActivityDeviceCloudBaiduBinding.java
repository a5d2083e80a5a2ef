/*
 * Binds the activity_device_cloud_baidu layout, a ConstraintLayout root with two ImageView
 * children, to typed fields. Both inflate overloads hand the new root to bind. bind finds each
 * child by ID and builds the holder only when both exist; otherwise it throws, naming the absent
 * ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityDeviceCloudBaiduBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivPlaceholder;

  private ActivityDeviceCloudBaiduBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGuide, @NonNull ImageView ivPlaceholder) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivPlaceholder = ivPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceCloudBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceCloudBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, addView below attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_cloud_baidu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceCloudBaiduBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivGuide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      // Reached only after ivGuide was found. If both images are absent, the exception names
      // ivGuide alone, because the first break leaves id at that value.
      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      return new ActivityDeviceCloudBaiduBinding((ConstraintLayout) rootView, ivGuide,
          ivPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
