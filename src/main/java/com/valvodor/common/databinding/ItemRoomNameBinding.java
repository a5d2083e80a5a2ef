/*
 * Binds a room-name row whose FrameLayout root holds a check image, a divider, a name text and an
 * inner LinearLayoutCompat. The inflate overloads inflate the row and pass its root to bind, which
 * resolves the four children by id and throws with the first missing one. The public rootView
 * field is the inner container found by id, while getRoot returns the outer FrameLayout held in
 * rootLayout, so the two are different views.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemRoomNameBinding implements ViewBinding {
  /**
   * The outer row view that bind was given; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * The child found under the root_view id, not the view that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  private ItemRoomNameBinding(@NonNull FrameLayout rootLayout, @NonNull AppCompatImageView checkIv,
      @NonNull View dividerView, @NonNull AppCompatTextView nameTv,
      @NonNull LinearLayoutCompat rootView) {
    this.rootLayout = rootLayout;
    this.checkIv = checkIv;
    this.dividerView = dividerView;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the FrameLayout row itself; when
    // attachToParent is true, addView attaches it afterwards.
    View root = inflater.inflate(R.layout.item_room_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run check_iv, divider_view, name_tv, root_view; if name_tv were absent, the
    // exception would name it and root_view would never be searched.
    missingId: {
      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other three.
      id = com.tuya.ota.R.id.root_view;
      // The trailing underscore keeps this local distinct from the rootView parameter, which is
      // still needed as the search root and for the cast below.
      LinearLayoutCompat rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The outer rootView parameter is cast to FrameLayout for rootLayout, while rootView_
      // becomes the public rootView field.
      return new ItemRoomNameBinding((FrameLayout) rootView, checkIv, dividerView, nameTv,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
