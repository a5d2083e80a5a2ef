/*
 * Wraps layout_osc_disconnect, which has a ConstraintLayout root, exposing the ImageView ivPlay
 * and the TextView tvDisconnectTitle. inflate builds the tree and defers to bind, which looks up
 * ivPlay, then tvDisconnectTitle. bind returns a binding only when both exist. Otherwise it throws
 * a NullPointerException carrying the resource name of the first id not found.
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

public final class LayoutOscDisconnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDisconnectTitle;

  private LayoutOscDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull TextView tvDisconnectTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvDisconnectTitle = tvDisconnectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOscDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOscDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. The manual addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_osc_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOscDisconnectBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // If ivPlay was found but this view is absent, id now equals tvDisconnectTitle, and
      // getResourceName below turns it into the name shown in the message.
      id = R.id.tvDisconnectTitle;
      TextView tvDisconnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout, and any other type throws
      // ClassCastException.
      return new LayoutOscDisconnectBinding((ConstraintLayout) rootView, ivPlay, tvDisconnectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
