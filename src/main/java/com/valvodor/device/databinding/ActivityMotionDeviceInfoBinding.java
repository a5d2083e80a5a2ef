/*
 * Gives typed access to the two views of the motion device info layout. The inflate overloads
 * build the view tree from the layout resource and pass its root to bind. bind finds the top bar
 * and the MAC text view by id and creates the binding only when both are present. If either view
 * is absent, bind throws a NullPointerException naming that view's resource, so a caller gets
 * either both fields set or no binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMotionDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvDeviceMac;

  private ActivityMotionDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDeviceMac) {
    this.rootView = rootView;
    this.topbar = topbar;
    this.tvDeviceMac = tvDeviceMac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionDeviceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionDeviceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here; attaching is left to addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, after every id lookup has already succeeded.
      return new ActivityMotionDeviceInfoBinding((ConstraintLayout) rootView, topbar, tvDeviceMac);
    }
    // getResourceName gives the full "package:type/entry" form, so the message ends in something
    // like ":id/tvDeviceMac" after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
