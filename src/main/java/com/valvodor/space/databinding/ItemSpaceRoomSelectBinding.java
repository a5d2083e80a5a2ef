/*
 * Wraps the item_space_room_select layout, whose only view is a CheckBox that is also the root.
 * bind checks rootView for null and casts it without any id search, so cbRoom and getRoot refer to
 * the same object.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class ItemSpaceRoomSelectBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Same object as rootView; set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CheckBox cbRoom;

  private ItemSpaceRoomSelectBinding(@NonNull CheckBox rootView, @NonNull CheckBox cbRoom) {
    this.rootView = rootView;
    this.cbRoom = cbRoom;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_space_room_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceRoomSelectBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView; the annotation alone does not block a
    // null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox.
    CheckBox cbRoom = (CheckBox) rootView;
    return new ItemSpaceRoomSelectBinding((CheckBox) rootView, cbRoom);
  }
}
