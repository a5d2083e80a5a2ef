/*
 * Wraps one inflated recylerview_remote_type layout in typed references: inflate loads the layout
 * and passes the new view to bind. bind resolves the icon and name children by id and either
 * returns a binding or throws, naming the first id it failed to find. The LinearLayout root serves
 * both as getRoot() and as llDeviceTypePart.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewRemoteTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceTypeIcon;

  /**
   * Same object as rootView, taken from the root in bind rather than found as a separate child.
   */
  @NonNull
  public final LinearLayout llDeviceTypePart;

  @NonNull
  public final AppCompatTextView tvDeviceTypeName;

  private RecylerviewRemoteTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDeviceTypeIcon, @NonNull LinearLayout llDeviceTypePart,
      @NonNull AppCompatTextView tvDeviceTypeName) {
    this.rootView = rootView;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.llDeviceTypePart = llDeviceTypePart;
    this.tvDeviceTypeName = tvDeviceTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewRemoteTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewRemoteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recylerview_remote_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewRemoteTypeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivDeviceTypeIcon;
      AppCompatImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      // The root itself doubles as llDeviceTypePart; a root that is not a LinearLayout throws
      // ClassCastException here, before the name lookup runs.
      LinearLayout llDeviceTypePart = (LinearLayout) rootView;

      id = R.id.tvDeviceTypeName;
      AppCompatTextView tvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTypeName == null) {
        break missingId;
      }

      return new RecylerviewRemoteTypeBinding((LinearLayout) rootView, ivDeviceTypeIcon,
          llDeviceTypePart, tvDeviceTypeName);
    }
    // Reached only through a break; turns the failed id into its package:type/entry resource name
    // for the message, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
