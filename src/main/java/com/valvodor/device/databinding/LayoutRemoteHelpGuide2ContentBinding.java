/*
 * Binds the content part of the second help guide, whose root is a NestedScrollView. bind looks up
 * five children by ID: the content image, the llCourse2 container and the tvCourseTip, tvTip and
 * tvTitle text views. svCourse2 is not looked up; it is the root itself. The binding is built only
 * when all five lookups succeed; otherwise bind throws, naming the first missing ID.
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

public final class LayoutRemoteHelpGuide2ContentBinding implements ViewBinding {
  /**
   * After bind, this field and svCourse2 refer to the same object, so getRoot and svCourse2 are
   * interchangeable.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ConstraintLayout llCourse2;

  /**
   * Filled from a cast of the root rather than from an ID lookup, so it can never be reported as a
   * missing view.
   */
  @NonNull
  public final NestedScrollView svCourse2;

  @NonNull
  public final TextView tvCourseTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies the root twice, once as rootView and once as svCourse2.
   */
  private LayoutRemoteHelpGuide2ContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivContent, @NonNull ConstraintLayout llCourse2,
      @NonNull NestedScrollView svCourse2, @NonNull TextView tvCourseTip, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.llCourse2 = llCourse2;
    this.svCourse2 = svCourse2;
    this.tvCourseTip = tvCourseTip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteHelpGuide2ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteHelpGuide2ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then attaches with addView when requested, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remote_help_guide2_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteHelpGuide2ContentBinding bind(@NonNull View rootView) {
    // id is not updated for svCourse2, since no lookup is done for it. A root that is not a
    // NestedScrollView fails at that cast with ClassCastException, before the remaining lookups
    // and without the missing-view message.
    int id;
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.llCourse2;
      ConstraintLayout llCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse2 == null) {
        break missingId;
      }

      // The root view itself is the svCourse2 scroll view
      NestedScrollView svCourse2 = (NestedScrollView) rootView;

      id = R.id.tvCourseTip;
      TextView tvCourseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root again here yields the same object already held in svCourse2.
      return new LayoutRemoteHelpGuide2ContentBinding((NestedScrollView) rootView, ivContent,
          llCourse2, svCourse2, tvCourseTip, tvTip, tvTitle);
    }
    // id holds the last ID tried, for example R.id.tvTip when ivContent, llCourse2 and tvCourseTip
    // were found but tvTip was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
