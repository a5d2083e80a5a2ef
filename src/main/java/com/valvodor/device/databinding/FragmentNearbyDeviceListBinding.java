/*
 * Binds a layout rooted at a ConstraintLayout that contains an EditText, a SmartRefreshLayout and
 * a RecyclerView. The path is the same as in the sibling bindings: inflate without attaching,
 * attach to the parent if asked, then bind. bind fails with a NullPointerException naming the
 * first absent ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNearbyDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceList;

  private FragmentNearbyDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceList) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.refreshLayout = refreshLayout;
    this.rvDeviceList = rvDeviceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false gives the root parent-based layout params but keeps it
    // detached until the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_nearby_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyDeviceListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in field order and stop at the first miss, leaving that miss's ID in id. If both
    // refreshLayout and rvDeviceList are absent, only refreshLayout is reported.
    missingId: {
      id = R.id.editSearch;
      // The found view is cast to EditText on assignment, so a view of another type under this ID
      // throws ClassCastException instead of breaking out.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvDeviceList;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNearbyDeviceListBinding((ConstraintLayout) rootView, editSearch,
          refreshLayout, rvDeviceList);
    }
    // The resource name, in the form package:id/entry, makes the failure message point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
