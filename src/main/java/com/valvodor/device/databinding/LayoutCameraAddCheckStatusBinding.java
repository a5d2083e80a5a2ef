/*
 * Gives typed access to the views of the layout_camera_add_check_status resource: a PAGImageView
 * from libpag and two text views. inflate builds the tree and passes its root to bind. bind looks
 * up each child in order, throws on the first one missing, and otherwise constructs the binding
 * with final fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import org.libpag.PAGImageView;

public final class LayoutCameraAddCheckStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGImageView ivIpc;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Called only from bind, after every view has been found.
   */
  private LayoutCameraAddCheckStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGImageView ivIpc, @NonNull TextView loadingTv, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivIpc = ivIpc;
    this.loadingTv = loadingTv;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraAddCheckStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraAddCheckStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. A given parent only supplies layout
    // params, unless attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_camera_add_check_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraAddCheckStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivIpc;
      // The generic lookup casts to PAGImageView, so a view of another class under this id throws
      // ClassCastException here.
      PAGImageView ivIpc = ViewBindings.findChildViewById(rootView, id);
      if (ivIpc == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new LayoutCameraAddCheckStatusBinding((ConstraintLayout) rootView, ivIpc, loadingTv,
          tvCountDown);
    }
    // Reached only through a break; id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
