/*
 * Binds the remote-device card layout: a device icon, an enter icon, a row container and texts for
 * the device and room names. inflate creates the views from the layout resource, optionally adds
 * the root to a parent, and always finishes in bind. bind resolves the five children by id in
 * field order and builds the binding with final fields. It throws a NullPointerException that
 * names the first child not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemRemoteDeviceBinding implements ViewBinding {
  /**
   * The card at the top of the layout, which getRoot returns with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivEnterIcon;

  /**
   * A container found by id inside the card, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlHubRemoteItem;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvRoomName;

  private ItemRemoteDeviceBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull ImageView ivEnterIcon,
      @NonNull RelativeLayout rlHubRemoteItem, @NonNull AppCompatTextView tvDeviceName,
      @NonNull AppCompatTextView tvRoomName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivEnterIcon = ivEnterIcon;
    this.rlHubRemoteItem = rlHubRemoteItem;
    this.tvDeviceName = tvDeviceName;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when no parent is known; the root then has no parent layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding after inflation, rather than passing attachToParent on, keeps the return value the
    // item root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_remote_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // If all five lookups succeed, the return inside this block exits the method, so only a break
    // reaches the error code below.
    missingId: {
      id = R.id.ivDeviceIcon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivEnterIcon;
      ImageView ivEnterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterIcon == null) {
        break missingId;
      }

      id = R.id.rlHubRemoteItem;
      RelativeLayout rlHubRemoteItem = ViewBindings.findChildViewById(rootView, id);
      if (rlHubRemoteItem == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      AppCompatTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ItemRemoteDeviceBinding((CardView) rootView, ivDeviceIcon, ivEnterIcon,
          rlHubRemoteItem, tvDeviceName, tvRoomName);
    }
    // Converts the numeric id to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
