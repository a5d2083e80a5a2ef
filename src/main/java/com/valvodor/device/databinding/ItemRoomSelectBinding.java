/*
 * Binds a selectable room row: a check box and a room name inside a ConstraintLayout that is also
 * exposed as clSelectRoom. inflate creates the views and always finishes in bind. bind looks up
 * the two children by id and throws a NullPointerException that names the first one missing.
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

public final class ItemRoomSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelectRoom;

  /**
   * Refers to the root itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout clSelectRoom;

  @NonNull
  public final TextView tvRoomName;

  private ItemRoomSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelectRoom, @NonNull ConstraintLayout clSelectRoom,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.cbSelectRoom = cbSelectRoom;
    this.clSelectRoom = clSelectRoom;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned root is the row; parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSelectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cbSelectRoom;
      CheckBox cbSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectRoom == null) {
        break missingId;
      }

      // The root is reused instead of looked up. A root of another type throws ClassCastException
      // here, after cbSelectRoom was already found.
      ConstraintLayout clSelectRoom = (ConstraintLayout) rootView;

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ItemRoomSelectBinding((ConstraintLayout) rootView, cbSelectRoom, clSelectRoom,
          tvRoomName);
    }
    // id holds the child whose lookup returned null, and its resource name makes up the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
