/*
 * Gives typed access to the icon and type name of the item_device_type layout, rooted in a
 * LinearLayout. inflate builds the layout and passes it to bind. bind looks up both children and
 * throws an exception naming the first missing ID. The instance holds these three references only.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceTypeIcon;

  @NonNull
  public final AppCompatTextView tvDeviceTypeName;

  private ItemDeviceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDeviceTypeIcon, @NonNull AppCompatTextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached while still using parent for layout parameters;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTypeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // The icon is looked up first, so if both children are missing the message names
    // ivDeviceTypeIcon.
    missingId: {
      id = R.id.ivDeviceTypeIcon;
      AppCompatImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvDeviceTypeName;
      AppCompatTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDeviceTypeBinding((LinearLayout) rootView, ivDeviceTypeIcon, tvDeviceTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
