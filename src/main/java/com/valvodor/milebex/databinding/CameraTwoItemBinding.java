/*
 * Wraps the camera_two_item layout, whose root is a ConstraintLayout holding two child views with
 * ids lCameraView and rCameraView. Both inflate overloads end in bind, and bind is the only code
 * that calls the private constructor. bind passes each found child to
 * HomeCameraComponentBinding.bind and stores the two nested bindings next to the root. If either
 * child is absent, bind throws a NullPointerException naming the first missing id in lookup order.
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

public final class CameraTwoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeCameraComponentBinding lCameraView;

  @NonNull
  public final HomeCameraComponentBinding rCameraView;

  private CameraTwoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCameraComponentBinding lCameraView,
      @NonNull HomeCameraComponentBinding rCameraView) {
    this.rootView = rootView;
    this.lCameraView = lCameraView;
    this.rCameraView = rCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true, parent must not be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.camera_two_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTwoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. After a break out of this block it therefore holds the
    // id that was not found; for example, it is rCameraView when only the left view exists.
    missingId: {
      id = R.id.lCameraView;
      View lCameraView = ViewBindings.findChildViewById(rootView, id);
      if (lCameraView == null) {
        break missingId;
      }
      HomeCameraComponentBinding binding_lCameraView = HomeCameraComponentBinding.bind(lCameraView);

      id = R.id.rCameraView;
      View rCameraView = ViewBindings.findChildViewById(rootView, id);
      if (rCameraView == null) {
        break missingId;
      }
      HomeCameraComponentBinding binding_rCameraView = HomeCameraComponentBinding.bind(rCameraView);

      // The cast requires the layout root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new CameraTwoItemBinding((ConstraintLayout) rootView, binding_lCameraView,
          binding_rCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
