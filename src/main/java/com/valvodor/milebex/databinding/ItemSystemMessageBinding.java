/*
 * Binds the item_system_message layout to seven typed child fields plus its FrameLayout root. Both
 * inflate overloads inflate the layout and pass the result to bind, which can also be called
 * directly on an existing view. bind checks the children in declaration order and throws
 * NullPointerException naming the first one it cannot find, so a constructed instance never has a
 * null field.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final TextView alertTitleTv;

  @NonNull
  public final ImageView alertTypeIc;

  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final RelativeLayout messageDeviceAlertLl;

  @NonNull
  public final TextView systemAlertMessage;

  @NonNull
  public final View viewRead;

  /**
   * Private, so bind is the only way an instance is built, and its null checks cannot be skipped.
   */
  private ItemSystemMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView alertTime,
      @NonNull TextView alertTitleTv, @NonNull ImageView alertTypeIc,
      @NonNull RelativeLayout itemCl, @NonNull RelativeLayout messageDeviceAlertLl,
      @NonNull TextView systemAlertMessage, @NonNull View viewRead) {
    this.rootView = rootView;
    this.alertTime = alertTime;
    this.alertTitleTv = alertTitleTv;
    this.alertTypeIc = alertTypeIc;
    this.itemCl = itemCl;
    this.messageDeviceAlertLl = messageDeviceAlertLl;
    this.systemAlertMessage = systemAlertMessage;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens in the next step only when asked for,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Each lookup writes its id first, so on a break id identifies the missing child; any later
      // children are not looked up at all.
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

      id = R.id.message_device_alert_ll;
      RelativeLayout messageDeviceAlertLl = ViewBindings.findChildViewById(rootView, id);
      if (messageDeviceAlertLl == null) {
        break missingId;
      }

      id = R.id.system_alert_message;
      TextView systemAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemAlertMessage == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemSystemMessageBinding((FrameLayout) rootView, alertTime, alertTitleTv,
          alertTypeIc, itemCl, messageDeviceAlertLl, systemAlertMessage, viewRead);
    }
    // If only system_alert_message were absent, the first five lookups pass, id holds
    // R.id.system_alert_message, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
