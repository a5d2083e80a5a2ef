/*
 * Binds the layout_wobutton_manage_device layout, a LinearLayout holding an add container and a
 * device RecyclerView. inflate creates the tree, attaches it only on request, and hands the root
 * to bind. bind resolves both children by id and either returns a filled binding or throws, naming
 * the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutWobuttonManageDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same R.id.btnAdd as the other manage layouts, but here the view must be a
   * LinearLayout, while the no-device layout's btnAdd is an ImageButton.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final RecyclerView rvDeviceList;

  private LayoutWobuttonManageDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull RecyclerView rvDeviceList) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.rvDeviceList = rvDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWobuttonManageDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, which is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWobuttonManageDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wobutton_manage_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWobuttonManageDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutWobuttonManageDeviceBinding((LinearLayout) rootView, btnAdd, rvDeviceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
