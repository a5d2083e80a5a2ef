/*
 * Gives typed access to the icon, count text and type-name text of the item_device_scan_num
 * layout. inflate builds the view tree and passes the root to bind. bind looks up each child by ID
 * and throws an exception naming the first missing one. The instance stores only the root and the
 * three views. Two of the fields are AppCompat types, so the layout must declare those exact
 * widget classes.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemDeviceScanNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceTypeIcon;

  @NonNull
  public final TextView tvDeviceNum;

  @NonNull
  public final AppCompatTextView tvDeviceTypeName;

  private ItemDeviceScanNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceTypeIcon, @NonNull TextView tvDeviceNum,
      @NonNull AppCompatTextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.tvDeviceNum = tvDeviceNum;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceScanNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScanNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent contributes only layout parameters; addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_scan_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScanNumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id is set before each of the three lookups, so after a break it identifies the view that was
    // absent. For example, a missing tvDeviceNum leaves id at R.id.tvDeviceNum.
    missingId: {
      id = R.id.ivDeviceTypeIcon;
      AppCompatImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceNum;
      TextView tvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNum == null) {
        break missingId;
      }

      id = R.id.tvDeviceTypeName;
      AppCompatTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ItemDeviceScanNumBinding((ConstraintLayout) rootView, ivDeviceTypeIcon,
          tvDeviceNum, tvDeviceTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
