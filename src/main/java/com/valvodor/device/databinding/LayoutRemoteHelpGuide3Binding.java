/*
 * Holds typed references to the views of one inflated help-guide layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It then either builds the binding or throws, naming the
 * first id that is absent. The binding stores only the references found at bind time and does not
 * query the tree again.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutRemoteHelpGuide3Binding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ConstraintLayout llCourse1;

  @NonNull
  public final NestedScrollView svCourse3;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvTip;

  private LayoutRemoteHelpGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPic,
      @NonNull ConstraintLayout llCourse1, @NonNull NestedScrollView svCourse3,
      @NonNull TextView tvContactUs, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.llCourse1 = llCourse1;
    this.svCourse3 = svCourse3;
    this.tvContactUs = tvContactUs;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteHelpGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so the root gets no container layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteHelpGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done below, so inflate returns the layout root itself, which bind
    // needs.
    View root = inflater.inflate(R.layout.layout_remote_help_guide3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteHelpGuide3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the absent view. If ivClose
    // is found but ivPic is not, the later lookups never run and the message names ivPic's
    // resource.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llCourse1;
      ConstraintLayout llCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse1 == null) {
        break missingId;
      }

      id = R.id.svCourse3;
      NestedScrollView svCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse3 == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new LayoutRemoteHelpGuide3Binding((ConstraintLayout) rootView, ivClose, ivPic,
          llCourse1, svCourse3, tvContactUs, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
