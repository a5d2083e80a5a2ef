/*
 * Binds the item_room_device_list layout: a RelativeLayout root with nine required children. These
 * are text views for the room name, device count and selection, two divider Views, a LinearLayout,
 * two RelativeLayouts and an arrow ImageView. bind looks the children up by id in a fixed order
 * and throws on the first one missing. Only after all nine are found does it cast the root and
 * construct the binding. Both inflate overloads inflate the layout and then route its root through
 * bind.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemRoomDeviceListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the nine public fields are all views found beneath it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowDownMoreIv;

  @NonNull
  public final TextView deviceCount;

  /**
   * diviler and itemDiviler are separate children with distinct ids. Both are typed View, so any
   * view class carrying those ids is accepted.
   */
  @NonNull
  public final View diviler;

  @NonNull
  public final View itemDiviler;

  @NonNull
  public final LinearLayout llyRoom;

  @NonNull
  public final RelativeLayout rlArrowDownMore;

  @NonNull
  public final RelativeLayout roomDeviceListItem;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView selectText;

  private ItemRoomDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowDownMoreIv, @NonNull TextView deviceCount, @NonNull View diviler,
      @NonNull View itemDiviler, @NonNull LinearLayout llyRoom,
      @NonNull RelativeLayout rlArrowDownMore, @NonNull RelativeLayout roomDeviceListItem,
      @NonNull TextView roomName, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.arrowDownMoreIv = arrowDownMoreIv;
    this.deviceCount = deviceCount;
    this.diviler = diviler;
    this.itemDiviler = itemDiviler;
    this.llyRoom = llyRoom;
    this.rlArrowDownMore = rlArrowDownMore;
    this.roomDeviceListItem = roomDeviceListItem;
    this.roomName = roomName;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so parent only supplies layout params. The addView below does the
    // attaching and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_room_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomDeviceListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Order matters for the message: if arrow_down_more_iv and select_text are both absent, only
      // arrow_down_more_iv is named, since the search stops at the first failure.
      id = R.id.arrow_down_more_iv;
      ImageView arrowDownMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownMoreIv == null) {
        break missingId;
      }

      id = R.id.device_count;
      // Assigning to TextView throws ClassCastException if the view with this id is of another
      // class; the other typed lookups behave the same way.
      TextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.diviler;
      View diviler = ViewBindings.findChildViewById(rootView, id);
      if (diviler == null) {
        break missingId;
      }

      id = R.id.item_diviler;
      View itemDiviler = ViewBindings.findChildViewById(rootView, id);
      if (itemDiviler == null) {
        break missingId;
      }

      id = R.id.lly_room;
      LinearLayout llyRoom = ViewBindings.findChildViewById(rootView, id);
      if (llyRoom == null) {
        break missingId;
      }

      id = R.id.rlArrowDownMore;
      RelativeLayout rlArrowDownMore = ViewBindings.findChildViewById(rootView, id);
      if (rlArrowDownMore == null) {
        break missingId;
      }

      id = R.id.room_device_list_item;
      RelativeLayout roomDeviceListItem = ViewBindings.findChildViewById(rootView, id);
      if (roomDeviceListItem == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // All children were found by this point; the cast still throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemRoomDeviceListBinding((RelativeLayout) rootView, arrowDownMoreIv, deviceCount,
          diviler, itemDiviler, llyRoom, rlArrowDownMore, roomDeviceListItem, roomName, selectText);
    }
    // id still holds the last lookup tried, which is the one that failed. For example, if eight
    // children were found and room_name was not, the message names room_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
