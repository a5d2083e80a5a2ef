/*
 * Binds the item_scene_message layout to typed fields. A caller either inflates the layout through
 * one of the two inflate overloads or hands an already inflated view to bind, and both paths end
 * in bind. bind looks up nine child views by id in a fixed order, stops at the first absent one
 * and throws with its resource name, so a returned instance holds all nine children. The instance
 * keeps no other state: its fields are final, and getRoot returns the root FrameLayout the
 * children were found under.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemSceneMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to FrameLayout, so the layout's top
   * element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertTime;

  @NonNull
  public final FrameLayout endLayout;

  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final TextView messageSceneContent;

  @NonNull
  public final ConstraintLayout messageSceneInfoRl;

  @NonNull
  public final TextView messageSceneName;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView sceneStatus;

  /**
   * Typed only as View, so any widget class at this id satisfies the lookup.
   */
  @NonNull
  public final View viewRead;

  private ItemSceneMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView alertTime,
      @NonNull FrameLayout endLayout, @NonNull RelativeLayout itemCl,
      @NonNull TextView messageSceneContent, @NonNull ConstraintLayout messageSceneInfoRl,
      @NonNull TextView messageSceneName, @NonNull ImageView rightIcon,
      @NonNull TextView sceneStatus, @NonNull View viewRead) {
    this.rootView = rootView;
    this.alertTime = alertTime;
    this.endLayout = endLayout;
    this.itemCl = itemCl;
    this.messageSceneContent = messageSceneContent;
    this.messageSceneInfoRl = messageSceneInfoRl;
    this.messageSceneName = messageSceneName;
    this.rightIcon = rightIcon;
    this.sceneStatus = sceneStatus;
    this.viewRead = viewRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching here lets the inflater build layout params for the root
    // from that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_scene_message, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneMessageBinding bind(@NonNull View rootView) {
    // The first missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the child that
      // was not found.
      id = R.id.alert_time;
      TextView alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      id = R.id.endLayout;
      FrameLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.item_cl;
      RelativeLayout itemCl = ViewBindings.findChildViewById(rootView, id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.message_scene_content;
      TextView messageSceneContent = ViewBindings.findChildViewById(rootView, id);
      if (messageSceneContent == null) {
        break missingId;
      }

      id = R.id.message_scene_info_rl;
      ConstraintLayout messageSceneInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (messageSceneInfoRl == null) {
        break missingId;
      }

      id = R.id.message_scene_name;
      TextView messageSceneName = ViewBindings.findChildViewById(rootView, id);
      if (messageSceneName == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.scene_status;
      TextView sceneStatus = ViewBindings.findChildViewById(rootView, id);
      if (sceneStatus == null) {
        break missingId;
      }

      id = R.id.viewRead;
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout.
      return new ItemSceneMessageBinding((FrameLayout) rootView, alertTime, endLayout, itemCl,
          messageSceneContent, messageSceneInfoRl, messageSceneName, rightIcon, sceneStatus,
          viewRead);
    }
    // For example, if alert_time is found but endLayout is not, id still holds R.id.endLayout
    // here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
