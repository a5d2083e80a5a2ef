/*
 * Binds the home_pro_camera_item layout, a ConstraintLayout root that holds the camera component
 * layout under the id cameraLayout. bind finds that view and delegates to
 * HomeCameraComponentBinding.bind. The outer binding therefore exposes the nested binding rather
 * than its individual views.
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

public final class HomeProCameraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding: its fields give the arrow, name, status, time and other views of the camera
   * component.
   */
  @NonNull
  public final HomeCameraComponentBinding cameraLayout;

  private HomeProCameraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCameraComponentBinding cameraLayout) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProCameraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_camera_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProCameraItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.cameraLayout;
      // Kept as a plain View, because its type is fixed only by the nested bind, which casts it to
      // ConstraintLayout.
      View cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups relative to this view and throws on its own missing
      // ids. A failure there passes through unchanged.
      HomeCameraComponentBinding binding_cameraLayout = HomeCameraComponentBinding.bind(cameraLayout);

      return new HomeProCameraItemBinding((ConstraintLayout) rootView, binding_cameraLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
