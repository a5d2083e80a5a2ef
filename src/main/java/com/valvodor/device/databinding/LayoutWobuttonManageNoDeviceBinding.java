/*
 * Binds the layout_wobutton_manage_no_device layout, a ConstraintLayout with an add button and an
 * image. inflate builds the tree and optionally attaches it, then bind fetches btnAdd and
 * ivControlImage by id and wraps them with the root. Any missing view stops binding with a
 * NullPointerException that names its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutWobuttonManageNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btnAdd is an ImageButton, unlike the LinearLayout of the same id in the device and pair
   * layouts, so code handling several of these bindings cannot use one field type for it.
   */
  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageView ivControlImage;

  private LayoutWobuttonManageNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageView ivControlImage) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivControlImage = ivControlImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWobuttonManageNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWobuttonManageNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root get that parent's layout params even when it is
    // not attached.
    View root = inflater.inflate(R.layout.layout_wobutton_manage_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWobuttonManageNoDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ivControlImage;
      ImageView ivControlImage = ViewBindings.findChildViewById(rootView, id);
      if (ivControlImage == null) {
        break missingId;
      }

      return new LayoutWobuttonManageNoDeviceBinding((ConstraintLayout) rootView, btnAdd,
          ivControlImage);
    }
    // id is the last lookup tried, which is the one that failed, e.g. R.id.ivControlImage when
    // btnAdd was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
