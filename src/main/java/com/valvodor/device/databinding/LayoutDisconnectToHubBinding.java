/*
 * Gives typed access to the close icon and the view-detail text of the layout_disconnect_to_hub
 * layout, whose root is a LinearLayout. inflate builds the tree and calls bind. bind finds ivClose
 * and then tvViewDetail by id, and throws a NullPointerException naming the first absent one. A
 * successful bind keeps all three views in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutDisconnectToHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvViewDetail;

  private LayoutDisconnectToHubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisconnectToHubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisconnectToHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when asked to; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_disconnect_to_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisconnectToHubBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so id holds the id that the
      // message reports.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvViewDetail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children were found, and it throws
      // ClassCastException for any other root type.
      return new LayoutDisconnectToHubBinding((LinearLayout) rootView, ivClose, tvViewDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
