/*
 * Binds the home_pro_item_highlight layout: a ConstraintLayout root with two ImageViews and three
 * TextViews, exposed as final fields. inflate creates the tree from the layout resource and hands
 * it to bind, and bind can also be given an existing tree. Lookups stop at the first missing child
 * and raise a NullPointerException carrying its resource name.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeProItemHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvRoom;

  private HomeProItemHighlightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivEndIcon, @NonNull TextView tvDesc, @NonNull TextView tvDevName,
      @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivEndIcon = ivEndIcon;
    this.tvDesc = tvDesc;
    this.tvDevName = tvDevName;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProItemHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProItemHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent; passing
    // true would hand back parent, which bind would then try to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_pro_item_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProItemHighlightBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Unlike the other IDs, this one comes from another package's R class rather than the app's,
      // so the child must carry that exact ID value for the lookup to succeed.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivEndIcon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDevName;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tvRoom;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded, so no field of the result is null.
      return new HomeProItemHighlightBinding((ConstraintLayout) rootView, icon, ivEndIcon, tvDesc,
          tvDevName, tvRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
