/*
 * Wraps the item_lock_slave_device layout, giving typed access to a logo image, a second image and
 * a name text beside the ConstraintLayout root. Either inflate overload creates the row and hands
 * it to bind, which resolves all three children before constructing the object. If any child is
 * absent, bind throws before the constructor runs.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemLockSlaveDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDeviceName;

  private ItemLockSlaveDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivMore, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivMore = ivMore;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockSlaveDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockSlaveDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the value handed to bind is always the inflated row
    // root.
    View root = inflater.inflate(R.layout.item_lock_slave_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockSlaveDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order ivDeviceLogo, ivMore, tvDeviceName. If only tvDeviceName is absent, the
    // first two lookups succeed, and the exception names tvDeviceName.
    missingId: {
      id = R.id.ivDeviceLogo;
      // The assignment casts whatever view carries this id to ImageView, so a different view class
      // throws ClassCastException here.
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ItemLockSlaveDeviceBinding((ConstraintLayout) rootView, ivDeviceLogo, ivMore,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
