/*
 * Holds typed references to the views of the item_home_select layout. The inflate methods build
 * the view tree and hand it to bind, which looks up each required child by id and either returns a
 * binding holding those views or throws naming the first id it could not find. The root must be a
 * ConstraintLayout, and clSelectHome is that same root object rather than a separate child.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemHomeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectHome;

  /**
   * Same object that getRoot returns, because bind assigns it from the cast root instead of a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clSelectHome;

  @NonNull
  public final TextView tvDeviceSize;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvRoomSize;

  @NonNull
  public final View vDivider;

  private ItemHomeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectHome, @NonNull ConstraintLayout clSelectHome,
      @NonNull TextView tvDeviceSize, @NonNull TextView tvHomeName, @NonNull TextView tvRoomSize,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.cbSelectHome = cbSelectHome;
    this.clSelectHome = clSelectHome;
    this.tvDeviceSize = tvDeviceSize;
    this.tvHomeName = tvHomeName;
    this.tvRoomSize = tvRoomSize;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while leaving the add to the step below. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each lookup runs in order and breaks out of this block at the first absent view, which skips
    // the return so the code below reports that id. If both tvDeviceSize and tvRoomSize are
    // missing, only tvDeviceSize is named.
    missingId: {
      id = R.id.cbSelectHome;
      CheckBox cbSelectHome = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectHome == null) {
        break missingId;
      }

      ConstraintLayout clSelectHome = (ConstraintLayout) rootView;

      id = R.id.tvDeviceSize;
      TextView tvDeviceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSize == null) {
        break missingId;
      }

      id = R.id.tvHomeName;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tvRoomSize;
      TextView tvRoomSize = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSize == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemHomeSelectBinding((ConstraintLayout) rootView, cbSelectHome, clSelectHome,
          tvDeviceSize, tvHomeName, tvRoomSize, vDivider);
    }
    // getResourceName turns the int id into its package:id/name form, so the message ends in
    // something like id/tvHomeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
