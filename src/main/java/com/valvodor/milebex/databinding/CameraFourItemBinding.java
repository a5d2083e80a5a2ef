/*
 * Binds the camera_four_item layout, which contains four copies of the same camera component. bind
 * finds each copy by id and immediately wraps it in a HomeCameraComponentBinding, so the fields
 * expose nested bindings rather than raw views. The copies are handled in the order lbCameraView,
 * ltCameraView, rbCameraView, rtCameraView. The first missing copy stops binding with an exception
 * that names its id.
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

public final class CameraFourItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id lbCameraView. That component's own children are
   * reached through this object, not through this class.
   */
  @NonNull
  public final HomeCameraComponentBinding lbCameraView;

  @NonNull
  public final HomeCameraComponentBinding ltCameraView;

  @NonNull
  public final HomeCameraComponentBinding rbCameraView;

  @NonNull
  public final HomeCameraComponentBinding rtCameraView;

  private CameraFourItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCameraComponentBinding lbCameraView,
      @NonNull HomeCameraComponentBinding ltCameraView,
      @NonNull HomeCameraComponentBinding rbCameraView,
      @NonNull HomeCameraComponentBinding rtCameraView) {
    this.rootView = rootView;
    this.lbCameraView = lbCameraView;
    this.ltCameraView = ltCameraView;
    this.rbCameraView = rbCameraView;
    this.rtCameraView = rtCameraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item's root. The explicit addView below
    // attaches it when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.camera_four_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFourItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out sends control to the throw, with id still set to the camera id that was not
    // found.
    missingId: {
      id = R.id.lbCameraView;
      View lbCameraView = ViewBindings.findChildViewById(rootView, id);
      if (lbCameraView == null) {
        break missingId;
      }
      // Built right after its lookup and before the next id is searched. This nested bind
      // therefore runs even if a later camera view turns out to be missing.
      HomeCameraComponentBinding binding_lbCameraView = HomeCameraComponentBinding.bind(lbCameraView);

      id = R.id.ltCameraView;
      View ltCameraView = ViewBindings.findChildViewById(rootView, id);
      if (ltCameraView == null) {
        break missingId;
      }
      HomeCameraComponentBinding binding_ltCameraView = HomeCameraComponentBinding.bind(ltCameraView);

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

      // All four nested bindings exist by this point, and the root is cast to ConstraintLayout
      // last.
      return new CameraFourItemBinding((ConstraintLayout) rootView, binding_lbCameraView,
          binding_ltCameraView, binding_rbCameraView, binding_rtCameraView);
    }
    // If only rtCameraView is absent, three nested bindings were already created and are
    // discarded, and the message names rtCameraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
