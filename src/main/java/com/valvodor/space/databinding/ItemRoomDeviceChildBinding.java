/*
 * Binds the item_room_device_child layout: a RelativeLayout root with eight required children.
 * These are three nested RelativeLayouts, two image views, two text views and a plain View. bind
 * searches for each child by id in a fixed order, stops at the first one missing and throws an
 * exception naming it. When all eight are present it casts the root and returns the binding. Both
 * inflate overloads end in bind, so a layout lacking any child fails at inflation rather than when
 * a field is first used.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemRoomDeviceChildBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUpMoreIv;

  @NonNull
  public final RelativeLayout childRl;

  /**
   * Typed as a plain View, so any view class with this id is accepted. The typed fields throw
   * ClassCastException in bind if the found view is of another class.
   */
  @NonNull
  public final View diviler;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final RelativeLayout rlArrowUpMore;

  @NonNull
  public final RelativeLayout roomInfoChildItemRl;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMoveOutIn;

  private ItemRoomDeviceChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUpMoreIv, @NonNull RelativeLayout childRl, @NonNull View diviler,
      @NonNull ImageView ivDeviceIcon, @NonNull RelativeLayout rlArrowUpMore,
      @NonNull RelativeLayout roomInfoChildItemRl, @NonNull TextView tvDeviceName,
      @NonNull TextView tvMoveOutIn) {
    this.rootView = rootView;
    this.arrowUpMoreIv = arrowUpMoreIv;
    this.childRl = childRl;
    this.diviler = diviler;
    this.ivDeviceIcon = ivDeviceIcon;
    this.rlArrowUpMore = rlArrowUpMore;
    this.roomInfoChildItemRl = roomInfoChildItemRl;
    this.tvDeviceName = tvDeviceName;
    this.tvMoveOutIn = tvMoveOutIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomDeviceChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomDeviceChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only lends layout params. The addView below
    // attaches it and throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_room_device_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomDeviceChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both arrow_up_more_iv and tvMoveOutIn
      // are missing, the message names arrow_up_more_iv, because the later lookups never run.
      id = R.id.arrow_up_more_iv;
      ImageView arrowUpMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpMoreIv == null) {
        break missingId;
      }

      id = R.id.child_rl;
      RelativeLayout childRl = ViewBindings.findChildViewById(rootView, id);
      if (childRl == null) {
        break missingId;
      }

      id = R.id.diviler;
      View diviler = ViewBindings.findChildViewById(rootView, id);
      if (diviler == null) {
        break missingId;
      }

      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.rlArrowUpMore;
      RelativeLayout rlArrowUpMore = ViewBindings.findChildViewById(rootView, id);
      if (rlArrowUpMore == null) {
        break missingId;
      }

      id = R.id.room_info_child_item_rl;
      RelativeLayout roomInfoChildItemRl = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoChildItemRl == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvMoveOutIn;
      TextView tvMoveOutIn = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveOutIn == null) {
        break missingId;
      }

      // The cast comes after all eight lookups, so a missing child is reported even when the root
      // is also of the wrong type. A root that is not a RelativeLayout throws ClassCastException
      // here.
      return new ItemRoomDeviceChildBinding((RelativeLayout) rootView, arrowUpMoreIv, childRl,
          diviler, ivDeviceIcon, rlArrowUpMore, roomInfoChildItemRl, tvDeviceName, tvMoveOutIn);
    }
    // Only reached through a break, so id is the child that was not found. getResourceName
    // converts it into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
