/*
 * Holds typed references to the image view and two text views of the layout_cloud_service_no_hub
 * layout, so callers reach them without repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds each required child by ID, builds the binding only
 * when all three are present, and otherwise throws an exception naming the absent view. getRoot
 * returns the top-level ConstraintLayout that the caller places on screen.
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

public final class LayoutCloudServiceNoHubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHub;

  @NonNull
  public final TextView tvGetHubInfo;

  @NonNull
  public final TextView tvHubDesc;

  private LayoutCloudServiceNoHubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHub,
      @NonNull TextView tvGetHubInfo, @NonNull TextView tvHubDesc) {
    this.rootView = rootView;
    this.ivHub = ivHub;
    this.tvGetHubInfo = tvGetHubInfo;
    this.tvHubDesc = tvHubDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudServiceNoHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudServiceNoHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by addView below instead; parent, when given,
    // still supplies the layout params the root is measured with.
    View root = inflater.inflate(R.layout.layout_cloud_service_no_hub, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudServiceNoHubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id naming the first
    // absent view; for example, if ivHub is found but tvGetHubInfo is not, the message names
    // tvGetHubInfo and tvHubDesc is never searched.
    missingId: {
      id = R.id.ivHub;
      ImageView ivHub = ViewBindings.findChildViewById(rootView, id);
      if (ivHub == null) {
        break missingId;
      }

      id = R.id.tvGetHubInfo;
      TextView tvGetHubInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGetHubInfo == null) {
        break missingId;
      }

      id = R.id.tvHubDesc;
      TextView tvHubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHubDesc == null) {
        break missingId;
      }

      return new LayoutCloudServiceNoHubBinding((ConstraintLayout) rootView, ivHub, tvGetHubInfo,
          tvHubDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
