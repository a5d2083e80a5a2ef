/*
 * Holds typed references to every bound view of dialog_scenes_valid_period under its FrameLayout
 * root. These include the cancel and confirm TextViews, all-day and custom choices (each a
 * FrameLayout button plus a TextView), start and end labels and times, and seven day TextViews
 * numbered 0 to 6. It also covers the container layouts, a mask view and a top line. inflate turns
 * the layout resource into a view tree and calls bind, which looks up all 23 ids in declaration
 * order. bind builds the holder only when every one is found. Nothing here sets text, selection or
 * visibility.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Each field is final and non-null, set once by the private constructor. The constructor is
 * reached only through bind after every lookup succeeds, so no instance exists with a missing
 * view.
 */
public final class DialogScenesValidPeriodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnAllDay;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout btnCustom;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * maskView and topLine are typed as plain View, so bind accepts any view class under those ids
   * without a cast failure.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvCustom;

  /**
   * The seven day views are separate fields, not an array. Code that walks the days has to gather
   * tvDay0 through tvDay6 itself, in whatever order it maps them to indices 0 to 6.
   */
  @NonNull
  public final TextView tvDay0;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvEndLabel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartLabel;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameter order must match the return statement in bind. Swapping two arguments of the same
   * type, such as tvStartTime and tvEndTime, would still compile but bind the wrong views.
   */
  private DialogScenesValidPeriodBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnAllDay, @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull FrameLayout btnCustom, @NonNull LinearLayout contentLayout, @NonNull View maskView,
      @NonNull ConstraintLayout repeatLayout, @NonNull ConstraintLayout timeLayout,
      @NonNull FrameLayout titleLayout, @NonNull View topLine, @NonNull TextView tvAllDay,
      @NonNull TextView tvCustom, @NonNull TextView tvDay0, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull TextView tvDay4,
      @NonNull TextView tvDay5, @NonNull TextView tvDay6, @NonNull TextView tvEndLabel,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartLabel, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnAllDay = btnAllDay;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnCustom = btnCustom;
    this.contentLayout = contentLayout;
    this.maskView = maskView;
    this.repeatLayout = repeatLayout;
    this.timeLayout = timeLayout;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.tvAllDay = tvAllDay;
    this.tvCustom = tvCustom;
    this.tvDay0 = tvDay0;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvEndLabel = tvEndLabel;
    this.tvEndTime = tvEndTime;
    this.tvStartLabel = tvStartLabel;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenesValidPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScenesValidPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, then added with addView. The
    // parent's layout parameters are still applied at inflation, and bind always receives this
    // layout's FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_scenes_valid_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScenesValidPeriodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the 23 lookups stops at the first null and jumps past the return with id still set
    // to that lookup's id. For example, a layout lacking both tvDay3 and tvEndLabel breaks at
    // tvDay3. tvDay4 onward are never searched, and the message ends in id/tvDay3. Once tvDay3 is
    // added, the next run reports tvEndLabel.
    missingId: {
      id = R.id.btnAllDay;
      // Assigning to FrameLayout makes the generic lookup cast its result. A btnAllDay of some
      // other view type throws ClassCastException here, not the missing-view exception.
      FrameLayout btnAllDay = ViewBindings.findChildViewById(rootView, id);
      if (btnAllDay == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      FrameLayout btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvAllDay;
      TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvDay0;
      TextView tvDay0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay0 == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tvEndLabel;
      TextView tvEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLabel == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartLabel;
      TextView tvStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLabel == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. bind on another root type finds
      // all children and then throws ClassCastException.
      return new DialogScenesValidPeriodBinding((FrameLayout) rootView, btnAllDay, btnCancel,
          btnConfirm, btnCustom, contentLayout, maskView, repeatLayout, timeLayout, titleLayout,
          topLine, tvAllDay, tvCustom, tvDay0, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6,
          tvEndLabel, tvEndTime, tvStartLabel, tvStartTime);
    }
    // Reached only after a break. getResourceName maps the numeric id to a package:type/entry name
    // for the message, and the failure surfaces as NullPointerException instead of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
