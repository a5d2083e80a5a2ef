/*
 * Holds typed references to the views of the view_title_right_text_and_arrow_mutil_line layout,
 * whose root is a ConstraintLayout. Both inflate overloads end in bind, which looks up six child
 * ids in a fixed order and stops at the first one that is absent, so a binding that is returned
 * has every field non-null. The root is exposed twice, through getRoot and through rootCardView,
 * and both refer to the same object.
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

public final class ViewTitleRightTextAndArrowMutilLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final AppCompatImageView rightIv;

  @NonNull
  public final SwitchCompat rightSwitch;

  @NonNull
  public final ConstraintLayout rootCardView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvRight;

  /**
   * Private, so instances come only from bind, which has already checked each argument.
   */
  private ViewTitleRightTextAndArrowMutilLineBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewTitleRightTextAndArrowMutilLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleRightTextAndArrowMutilLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind receives the
    // inflated root rather than the parent that LayoutInflater returns when it attaches; a given
    // parent still supplies layout params. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_title_right_text_and_arrow_mutil_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleRightTextAndArrowMutilLineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each lookup stores its id before searching, so on a break id names exactly
    // the view not found. For example, if arrow_iv is present but icon_iv is not, id holds
    // R.id.icon_iv when the exception is built.
    missingId: {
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

      // No lookup here, because the root itself is the card view; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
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

      return new ViewTitleRightTextAndArrowMutilLineBinding((ConstraintLayout) rootView, arrowIv,
          iconIv, llButton, rightIv, rightSwitch, rootCardView, titleTv, tvRight);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
