/*
 * Wraps the view_title_right_text_and_arrow layout, whose root must be a ConstraintLayout. inflate
 * builds the tree and passes its root to bind. bind finds seven required children: three image
 * views, a LinearLayout, a SwitchCompat and two text views. It stores them with the root, which is
 * also published as rootCardView. A missing child or a root of the wrong type stops binding with
 * an exception before any binding object exists.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * binding for view_title_right_text_and_arrow
 */
public final class ViewTitleRightTextAndArrowBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as rootCardView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  /**
   * Typed as a LinearLayout, so the view with id llButton in the layout must be a LinearLayout or
   * a subclass of it.
   */
  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final AppCompatImageView rightIv;

  @NonNull
  public final SwitchCompat rightSwitch;

  /**
   * The root itself cast to ConstraintLayout, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootCardView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvRight;

  private ViewTitleRightTextAndArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull AppCompatImageView iconIv,
      @NonNull LinearLayout llButton, @NonNull AppCompatImageView rightIv,
      @NonNull SwitchCompat rightSwitch, @NonNull ConstraintLayout rootCardView,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView tvRight) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.llButton = llButton;
    this.rightIv = rightIv;
    this.rightSwitch = rightSwitch;
    this.rootCardView = rootCardView;
    this.titleTv = titleTv;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleRightTextAndArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleRightTextAndArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only gives layout params; addView attaches when asked, and a
    // null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.view_title_right_text_and_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleRightTextAndArrowBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves the failing id in it; only the first
      // missing child in this order is reported.
      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.right_iv;
      AppCompatImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.right_switch;
      SwitchCompat rightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rightSwitch == null) {
        break missingId;
      }

      // The cast falls between lookups, so a root of another type throws ClassCastException before
      // title_tv and tvRight are checked.
      ConstraintLayout rootCardView = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // One root object fills both rootView and rootCardView.
      return new ViewTitleRightTextAndArrowBinding((ConstraintLayout) rootView, arrowIv, iconIv,
          llButton, rightIv, rightSwitch, rootCardView, titleTv, tvRight);
    }
    // Resolves the failing id to a name such as package:id/tvRight for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
