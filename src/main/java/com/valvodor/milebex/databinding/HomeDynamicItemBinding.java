/*
 * Wraps the home_dynamic_item layout, a FrameLayout root holding a status image and a plain View
 * border, and exposes both as typed fields. bind checks ivStatus first and then viewBorder, so
 * when both are absent the error names ivStatus.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeDynamicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as a plain View, so any view class under this id in the layout is accepted.
   */
  @NonNull
  public final View viewBorder;

  private HomeDynamicItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStatus,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to true would return parent instead of the new view.
    // Attaching is therefore done by hand, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.home_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDynamicItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.viewBorder;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new HomeDynamicItemBinding((FrameLayout) rootView, ivStatus, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
