/*
 * Binds the item_family_message layout: a FrameLayout root with title, message and time TextViews,
 * two RelativeLayouts and a plain View for read state. inflate creates the tree and passes it to
 * bind. bind checks six ids in turn and builds the binding only if all are present; otherwise it
 * throws naming the first missing one. It uses several of the same ids as ItemDeviceMessageBinding
 * but has no device section or line view.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemFamilyMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final TextView alertTitleTv;

  /**
   * Typed as RelativeLayout, so the item_cl view in this layout must be that class or bind fails
   * at the assignment.
   */
  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final RelativeLayout messageFamilyAlertRl;

  /**
   * A plain View, so callers can change only View-level properties such as visibility without
   * casting.
   */
  @NonNull
  public final View viewRead;

  /**
   * Private, so every instance goes through bind and its null checks.
   */
  private ItemFamilyMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView alertMessage,
      @NonNull TextView alertTime, @NonNull TextView alertTitleTv, @NonNull RelativeLayout itemCl,
      @NonNull RelativeLayout messageFamilyAlertRl, @NonNull View viewRead) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertTime = alertTime;
    this.alertTitleTv = alertTitleTv;
    this.itemCl = itemCl;
    this.messageFamilyAlertRl = messageFamilyAlertRl;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens separately below; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_family_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup keeps the failing id available after the break. For example,
    // if the first four views exist but message_family_alert_rl is absent, the exception names
    // that id and viewRead is never looked up.
    missingId: {
      id = R.id.alert_message;
      // The generic lookup result is cast by this assignment, so a view of the wrong class under
      // this id throws ClassCastException rather than breaking out.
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

      id = R.id.item_cl;
      RelativeLayout itemCl = ViewBindings.findChildViewById(rootView, id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.message_family_alert_rl;
      RelativeLayout messageFamilyAlertRl = ViewBindings.findChildViewById(rootView, id);
      if (messageFamilyAlertRl == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      // The cast expects the layout root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemFamilyMessageBinding((FrameLayout) rootView, alertMessage, alertTime,
          alertTitleTv, itemCl, messageFamilyAlertRl, viewRead);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
