/*
 * Binds the item_wobutton_lockpro_type layout, a ConstraintLayout root with seven required
 * children, among them a Guideline and a LinearLayout container. bind looks these up one by one in
 * declaration order, stops at the first missing id and reports it by resource name. It calls the
 * private constructor only when all seven are found. The inflate overloads pass their freshly
 * inflated root straight into bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemWobuttonLockproTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  /**
   * A Guideline draws nothing and only positions other views, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivBleSignal;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final TextView roomName;

  private ItemWobuttonLockproTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull Guideline guideline6, @NonNull ImageView icon,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivBleSignal,
      @NonNull ImageView ivCheckIcon, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.guideline6 = guideline6;
    this.icon = icon;
    this.infoLayout = infoLayout;
    this.ivBleSignal = ivBleSignal;
    this.ivCheckIcon = ivCheckIcon;
    this.roomName = roomName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWobuttonLockproTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWobuttonLockproTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent only provides layout params, so a
    // null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_wobutton_lockpro_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWobuttonLockproTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // both icon and roomName absent, the block breaks at icon, and roomName is never searched.
    missingId: {
      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's own, so the lookup
      // succeeds only if the inflated layout holds a view carrying that exact id value.
      id = com.tuya.ota.R.id.icon;
      // The generic result is assigned without a type check, so a view of another class under this
      // id throws ClassCastException on this line.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.ivBleSignal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
        break missingId;
      }

      id = R.id.ivCheckIcon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. A root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new ItemWobuttonLockproTypeBinding((ConstraintLayout) rootView, deviceName, guideline6,
          icon, infoLayout, ivBleSignal, ivCheckIcon, roomName);
    }
    // The message uses the last id assigned above, which is the missing view's id, resolved to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
