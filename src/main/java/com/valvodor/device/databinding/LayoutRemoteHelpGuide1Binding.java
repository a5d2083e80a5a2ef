/*
 * Binds the first help-guide layout, whose root is a FrameLayout. Inside it are a close image, a
 * content image, title and content text views, the ConstraintLayout llCourse1 and the
 * NestedScrollView svCourse1. inflate hands the inflated root to bind, which looks up all six
 * children by ID in a fixed order and builds the binding only if none is missing. If one is
 * missing, it throws, naming the first absent ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutRemoteHelpGuide1Binding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns it without callers having to cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  /**
   * The two container views are bound like any other child, by ID lookup under the root, so each
   * must carry its ID in the layout or bind throws.
   */
  @NonNull
  public final ConstraintLayout llCourse1;

  @NonNull
  public final NestedScrollView svCourse1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every reference has been checked for null.
   */
  private LayoutRemoteHelpGuide1Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivContent, @NonNull ConstraintLayout llCourse1,
      @NonNull NestedScrollView svCourse1, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.llCourse1 = llCourse1;
    this.svCourse1 = svCourse1;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteHelpGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteHelpGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, which
    // requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.layout_remote_help_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteHelpGuide1Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it identifies the missing view. For example,
    // if ivClose, ivContent and llCourse1 are found but svCourse1 is not, the message names
    // R.id.svCourse1.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.llCourse1;
      ConstraintLayout llCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse1 == null) {
        break missingId;
      }

      id = R.id.svCourse1;
      NestedScrollView svCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse1 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only when all six children were found; a root of another
      // type fails here with ClassCastException.
      return new LayoutRemoteHelpGuide1Binding((FrameLayout) rootView, ivClose, ivContent, llCourse1,
          svCourse1, tvContent, tvTitle);
    }
    // The failure path converts the ID still held in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
