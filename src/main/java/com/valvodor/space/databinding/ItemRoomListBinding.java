/*
 * Wraps the item_room_list layout, whose single SettingItemView is also its root. bind does no id
 * search; it only checks rootView for null and casts it, so itemRoom and getRoot return the same
 * object.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.SettingItemView;

public final class ItemRoomListBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  /**
   * Same object as rootView; set by casting the root, not found by id.
   */
  @NonNull
  public final SettingItemView itemRoom;

  private ItemRoomListBinding(@NonNull SettingItemView rootView,
      @NonNull SettingItemView itemRoom) {
    this.rootView = rootView;
    this.itemRoom = itemRoom;
  }

  @Override
  @NonNull
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // Gives a null argument a clear NullPointerException naming rootView, since the annotation
    // does not stop a null value at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SettingItemView; this bind has no missing-id
    // path.
    SettingItemView itemRoom = (SettingItemView) rootView;
    return new ItemRoomListBinding((SettingItemView) rootView, itemRoom);
  }
}
