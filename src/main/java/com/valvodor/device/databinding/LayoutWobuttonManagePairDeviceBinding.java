/*
 * Binds the layout_wobutton_manage_pair_device layout, whose views match the device binding: a
 * LinearLayout root, an add container and a RecyclerView for the device list. inflate creates the
 * tree and optionally attaches it, and bind resolves the two children by id, returning a binding
 * only if both exist.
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

public final class LayoutWobuttonManagePairDeviceBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final RecyclerView rvDeviceList;

  private LayoutWobuttonManagePairDeviceBinding(@NonNull LinearLayout rootView,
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
  public static LayoutWobuttonManagePairDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWobuttonManagePairDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the pair_device layout resource; every id looked up in bind must exist in that layout,
    // or binding fails at runtime.
    View root = inflater.inflate(R.layout.layout_wobutton_manage_pair_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWobuttonManagePairDeviceBinding bind(@NonNull View rootView) {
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

      return new LayoutWobuttonManagePairDeviceBinding((LinearLayout) rootView, btnAdd,
          rvDeviceList);
    }
    // When btnAdd is present but rvDeviceList is not, id is R.id.rvDeviceList and the thrown
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
