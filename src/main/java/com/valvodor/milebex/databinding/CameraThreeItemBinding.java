/*
 * Binds the camera_three_item layout: three camera components inside a ConstraintLayout root. bind
 * looks them up in the order lCameraView, rbCameraView, rtCameraView, and wraps each in a
 * HomeCameraComponentBinding as soon as it is found. It stops at the first missing one with an
 * exception naming its id.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CameraThreeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding of the component with id lCameraView. This layout's bind looks up no
   * lbCameraView or ltCameraView, unlike the four-camera item.
   */
  @NonNull
  public final HomeCameraComponentBinding lCameraView;

  @NonNull
  public final HomeCameraComponentBinding rbCameraView;

  @NonNull
  public final HomeCameraComponentBinding rtCameraView;

  private CameraThreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCameraComponentBinding lCameraView,
      @NonNull HomeCameraComponentBinding rbCameraView,
      @NonNull HomeCameraComponentBinding rtCameraView) {
    this.rootView = rootView;
    this.lCameraView = lCameraView;
    this.rbCameraView = rbCameraView;
    this.rtCameraView = rtCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraThreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by an optional addView; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.camera_three_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraThreeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is set before every lookup, so a break lands at the throw with the failing id.
    missingId: {
      id = R.id.lCameraView;
      View lCameraView = ViewBindings.findChildViewById(rootView, id);
      if (lCameraView == null) {
        break missingId;
      }
      // Wrapped before the next lookup, so if a later view is missing, this nested binding has
      // already been created and is then dropped.
      HomeCameraComponentBinding binding_lCameraView = HomeCameraComponentBinding.bind(lCameraView);

      id = R.id.rbCameraView;
      View rbCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rbCameraView == null) {
        break missingId;
      }
      HomeCameraComponentBinding binding_rbCameraView = HomeCameraComponentBinding.bind(rbCameraView);

      id = R.id.rtCameraView;
      View rtCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rtCameraView == null) {
        break missingId;
      }
      HomeCameraComponentBinding binding_rtCameraView = HomeCameraComponentBinding.bind(rtCameraView);

      // Reached only after all three lookups succeed; the ConstraintLayout cast of the root
      // happens here.
      return new CameraThreeItemBinding((ConstraintLayout) rootView, binding_lCameraView,
          binding_rbCameraView, binding_rtCameraView);
    }
    // Converts the failing id to its full resource name. For example, the message names the
    // rbCameraView entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
