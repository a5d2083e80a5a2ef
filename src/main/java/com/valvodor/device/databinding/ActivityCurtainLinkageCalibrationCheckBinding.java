/*
 * Turns the curtain linkage calibration check layout into typed references to its root
 * ConstraintLayout and fifteen views inside it. Both inflate overloads end in bind, and an already
 * inflated view can also be passed to bind directly. bind looks up every child by ID before it
 * calls the private constructor. So a built instance always holds non-null references, and a
 * layout that lacks any of the IDs fails at bind time with a NullPointerException rather than at
 * first use.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.loadingbutton.customViews.CircularProgressButton;

public final class ActivityCurtainLinkageCalibrationCheckBinding implements ViewBinding {
  /**
   * Kept private, with getRoot as the only accessor, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierClose;

  @NonNull
  public final Barrier barrierOpen;

  @NonNull
  public final CircularProgressButton btnNext;

  @NonNull
  public final LottieAnimationView lvAnimation;

  @NonNull
  public final ConstraintLayout testCurtainCl;

  @NonNull
  public final AppCompatTextView testCurtainPositionTitle;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAdjustClosePosition;

  @NonNull
  public final AppCompatTextView tvAdjustClosePositionPlaceholder;

  @NonNull
  public final AppCompatTextView tvAdjustOpenPosition;

  @NonNull
  public final AppCompatTextView tvAdjustOpenPositionPlaceholder;

  /**
   * Each of these text views has a matching Placeholder view, and both views of a pair are
   * required: removing either one from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatTextView tvFullClose;

  @NonNull
  public final AppCompatTextView tvFullClosePlaceholder;

  @NonNull
  public final AppCompatTextView tvFullOpen;

  @NonNull
  public final AppCompatTextView tvFullOpenPlaceholder;

  /**
   * Private, so bind is its only caller. Most arguments share the type AppCompatTextView, so
   * swapping two of them in the call would still compile but wire fields to the wrong views.
   */
  private ActivityCurtainLinkageCalibrationCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierClose, @NonNull Barrier barrierOpen,
      @NonNull CircularProgressButton btnNext, @NonNull LottieAnimationView lvAnimation,
      @NonNull ConstraintLayout testCurtainCl, @NonNull AppCompatTextView testCurtainPositionTitle,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvAdjustClosePosition,
      @NonNull AppCompatTextView tvAdjustClosePositionPlaceholder,
      @NonNull AppCompatTextView tvAdjustOpenPosition,
      @NonNull AppCompatTextView tvAdjustOpenPositionPlaceholder,
      @NonNull AppCompatTextView tvFullClose,
      @NonNull AppCompatTextView tvFullClosePlaceholder,
      @NonNull AppCompatTextView tvFullOpen,
      @NonNull AppCompatTextView tvFullOpenPlaceholder) {
    this.rootView = rootView;
    this.barrierClose = barrierClose;
    this.barrierOpen = barrierOpen;
    this.btnNext = btnNext;
    this.lvAnimation = lvAnimation;
    this.testCurtainCl = testCurtainCl;
    this.testCurtainPositionTitle = testCurtainPositionTitle;
    this.topbar = topbar;
    this.tvAdjustClosePosition = tvAdjustClosePosition;
    this.tvAdjustClosePositionPlaceholder = tvAdjustClosePositionPlaceholder;
    this.tvAdjustOpenPosition = tvAdjustOpenPosition;
    this.tvAdjustOpenPositionPlaceholder = tvAdjustOpenPositionPlaceholder;
    this.tvFullClose = tvFullClose;
    this.tvFullClosePlaceholder = tvFullClosePlaceholder;
    this.tvFullOpen = tvFullOpen;
    this.tvFullOpenPlaceholder = tvFullOpenPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params;
   * the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static ActivityCurtainLinkageCalibrationCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainLinkageCalibrationCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true LayoutInflater returns the
    // parent rather than the inflated view, and bind needs the layout's own root. The parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_curtain_linkage_calibration_check, parent, false);
    // Attaching by hand after inflation gives the same tree, and root still points at the inflated
    // view; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainLinkageCalibrationCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order. If barrier_close and barrier_open are found but btnNext is
    // absent, id still holds R.id.btnNext when the block is left, so the exception names btnNext
    // even if later views are also missing.
    missingId: {
      id = R.id.barrier_close;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. The target type comes from the assignment, so a view of another
      // class under this ID fails here with a ClassCastException.
      Barrier barrierClose = ViewBindings.findChildViewById(rootView, id);
      if (barrierClose == null) {
        break missingId;
      }

      id = R.id.barrier_open;
      Barrier barrierOpen = ViewBindings.findChildViewById(rootView, id);
      if (barrierOpen == null) {
        break missingId;
      }

      id = R.id.btnNext;
      CircularProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lvAnimation;
      LottieAnimationView lvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvAnimation == null) {
        break missingId;
      }

      id = R.id.test_curtain_cl;
      ConstraintLayout testCurtainCl = ViewBindings.findChildViewById(rootView, id);
      if (testCurtainCl == null) {
        break missingId;
      }

      id = R.id.test_curtain_position_title;
      AppCompatTextView testCurtainPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (testCurtainPositionTitle == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAdjustClosePosition;
      AppCompatTextView tvAdjustClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustClosePosition == null) {
        break missingId;
      }

      id = R.id.tvAdjustClosePositionPlaceholder;
      AppCompatTextView tvAdjustClosePositionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustClosePositionPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvAdjustOpenPosition;
      AppCompatTextView tvAdjustOpenPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustOpenPosition == null) {
        break missingId;
      }

      id = R.id.tvAdjustOpenPositionPlaceholder;
      AppCompatTextView tvAdjustOpenPositionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustOpenPositionPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvFullClose;
      AppCompatTextView tvFullClose = ViewBindings.findChildViewById(rootView, id);
      if (tvFullClose == null) {
        break missingId;
      }

      id = R.id.tvFullClosePlaceholder;
      AppCompatTextView tvFullClosePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvFullClosePlaceholder == null) {
        break missingId;
      }

      id = R.id.tvFullOpen;
      AppCompatTextView tvFullOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullOpen == null) {
        break missingId;
      }

      id = R.id.tvFullOpenPlaceholder;
      AppCompatTextView tvFullOpenPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvFullOpenPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here.
      return new ActivityCurtainLinkageCalibrationCheckBinding((ConstraintLayout) rootView,
          barrierClose, barrierOpen, btnNext, lvAnimation, testCurtainCl, testCurtainPositionTitle,
          topbar, tvAdjustClosePosition, tvAdjustClosePositionPlaceholder, tvAdjustOpenPosition,
          tvAdjustOpenPositionPlaceholder, tvFullClose, tvFullClosePlaceholder, tvFullOpen,
          tvFullOpenPlaceholder);
    }
    // getResourceName turns the saved integer into the full package:type/entry name, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
