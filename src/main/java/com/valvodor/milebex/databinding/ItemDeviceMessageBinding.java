/*
 * Wraps the item_device_message layout. Its FrameLayout root holds an alert section (title,
 * message, time, type icon) and a device section (icon, status icon, name, home and room names),
 * plus two plain View markers. inflate builds the tree and hands it to bind, which resolves all
 * fourteen children in a fixed order and throws on the first one absent. The class only keeps the
 * references and sets no text or images itself. Callers reach the root through getRoot.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemDeviceMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final ImageView alertTypeIc;

  /**
   * Typed as RelativeLayout, so the view with id item_cl in the layout must be one, or bind fails
   * at the assignment.
   */
  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final RelativeLayout messageDeviceAlertRl;

  @NonNull
  public final TextView messageDeviceHomeName;

  @NonNull
  public final ImageView messageDeviceIcon;

  @NonNull
  public final LinearLayout messageDeviceInfoRl;

  @NonNull
  public final TextView messageDeviceName;

  @NonNull
  public final TextView messageDeviceRoomName;

  @NonNull
  public final ImageView messageDeviceStatusIcon;

  /**
   * Held as a plain View, so only View methods such as visibility or background can be used
   * without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Held as a plain View, like viewLine; this id is shared with ItemFamilyMessageBinding's layout.
   */
  @NonNull
  public final View viewRead;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have returned non-null
   * views.
   */
  private ItemDeviceMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView alertMessage,
      @NonNull TextView alertTime, @NonNull TextView alertTitleTv, @NonNull ImageView alertTypeIc,
      @NonNull RelativeLayout itemCl, @NonNull RelativeLayout messageDeviceAlertRl,
      @NonNull TextView messageDeviceHomeName, @NonNull ImageView messageDeviceIcon,
      @NonNull LinearLayout messageDeviceInfoRl, @NonNull TextView messageDeviceName,
      @NonNull TextView messageDeviceRoomName, @NonNull ImageView messageDeviceStatusIcon,
      @NonNull View viewLine, @NonNull View viewRead) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTime = alertTime;
    this.alertTitleTv = alertTitleTv;
    this.alertTypeIc = alertTypeIc;
    this.itemCl = itemCl;
    this.messageDeviceAlertRl = messageDeviceAlertRl;
    this.messageDeviceHomeName = messageDeviceHomeName;
    this.messageDeviceIcon = messageDeviceIcon;
    this.messageDeviceInfoRl = messageDeviceInfoRl;
    this.messageDeviceName = messageDeviceName;
    this.messageDeviceRoomName = messageDeviceRoomName;
    this.messageDeviceStatusIcon = messageDeviceStatusIcon;
    this.viewLine = viewLine;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done by hand below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search so that, on any break, it holds the id that was not
    // found. For example, if the first eleven views exist but message_device_status_icon does not,
    // the exception names that id, and view_line and viewRead are never searched.
    missingId: {
      id = R.id.alert_message;
      // findChildViewById is generic, so this assignment casts; a view of another class under this
      // id throws ClassCastException instead of breaking out.
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_time;
      TextView alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.alert_type_ic;
      ImageView alertTypeIc = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeIc == null) {
        break missingId;
      }

      id = R.id.item_cl;
      RelativeLayout itemCl = ViewBindings.findChildViewById(rootView, id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.message_device_alert_rl;
      RelativeLayout messageDeviceAlertRl = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceAlertRl == null) {
        break missingId;
      }

      id = R.id.message_device_home_name;
      TextView messageDeviceHomeName = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceHomeName == null) {
        break missingId;
      }

      id = R.id.message_device_icon;
      ImageView messageDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceIcon == null) {
        break missingId;
      }

      id = R.id.message_device_info_rl;
      LinearLayout messageDeviceInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceInfoRl == null) {
        break missingId;
      }

      id = R.id.message_device_name;
      TextView messageDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceName == null) {
        break missingId;
      }

      id = R.id.message_device_room_name;
      TextView messageDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceRoomName == null) {
        break missingId;
      }

      id = R.id.message_device_status_icon;
      ImageView messageDeviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceStatusIcon == null) {
        break missingId;
      }

      // This id is read from a library's R class rather than the app's, so the layout's line view
      // must carry that same id value for the lookup to find it.
      id = com.tuya.ota.R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another root type throws ClassCastException here.
      return new ItemDeviceMessageBinding((FrameLayout) rootView, alertMessage, alertTime,
          alertTitleTv, alertTypeIc, itemCl, messageDeviceAlertRl, messageDeviceHomeName,
          messageDeviceIcon, messageDeviceInfoRl, messageDeviceName, messageDeviceRoomName,
          messageDeviceStatusIcon, viewLine, viewRead);
    }
    // Runs only after a break; getResourceName maps the stored id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
