/*
 * Holds typed references to the divider, icon and two text views of the
 * item_layout_location_search layout. A caller inflates the layout through inflate or wraps an
 * existing view through bind. In both cases bind must find all four children, or it throws an
 * exception that names the first one it could not find.
 */
package com.valvodor.device.databinding;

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

public final class ItemLayoutLocationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameDetail;

  private ItemLayoutLocationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView icon, @NonNull TextView tvName,
      @NonNull TextView tvNameDetail) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.icon = icon;
    this.tvName = tvName;
    this.tvNameDetail = tvNameDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the row root; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_layout_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutLocationSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The XML id divider_view maps to the camel-case field dividerView.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Unlike the other ids in this file, this constant comes from another module's R class. The
      // layout's icon view must carry that module's id, and an error message for it would show
      // that module's package.
      id = com.tuya.ota.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Field order fixes the search order. With icon and tvName both absent, the icon id is the
      // one reported.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameDetail;
      TextView tvNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemLayoutLocationSearchBinding((ConstraintLayout) rootView, dividerView, icon,
          tvName, tvNameDetail);
    }
    // The numeric id is turned into its resource name so the exception shows a readable
    // package:id/entry string rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
