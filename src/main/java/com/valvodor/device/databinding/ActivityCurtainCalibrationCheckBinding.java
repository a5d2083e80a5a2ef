/*
 * Binds layout activity_curtain_calibration_check, whose ConstraintLayout root holds two Barrier
 * helpers, a CircularProgressButton, a Lottie view, a nested ConstraintLayout, a top bar and nine
 * text views. Four of those text views each have a placeholder twin. inflate builds the tree and
 * hands it to bind, which resolves all fifteen children by id in field order. The first absent
 * child aborts with a NullPointerException naming it; otherwise the private constructor stores
 * every reference next to the root. Callers use getRoot for the content view and the final fields
 * for the children.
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

public final class ActivityCurtainCalibrationCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from referenced views. It is still
   * a View with an id, so bind requires it like any other child.
   */
  @NonNull
  public final Barrier barrierClose;

  @NonNull
  public final Barrier barrierOpen;

  @NonNull
  public final CircularProgressButton btnNext;

  @NonNull
  public final LottieAnimationView lvAnimation;

  /**
   * Views placed inside this nested container are still found by bind, since each lookup searches
   * the root's whole subtree.
   */
  @NonNull
  public final ConstraintLayout testCurtainCl;

  @NonNull
  public final AppCompatTextView testCurtainPositionTitle;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAdjustClosePosition;

  /**
   * Each placeholder field pairs with the text view declared just before it. Both must exist in
   * the layout, because bind treats them as separate required ids.
   */
  @NonNull
  public final AppCompatTextView tvAdjustClosePositionPlaceholder;

  @NonNull
  public final AppCompatTextView tvAdjustOpenPosition;

  @NonNull
  public final AppCompatTextView tvAdjustOpenPositionPlaceholder;

  @NonNull
  public final AppCompatTextView tvFullClose;

  @NonNull
  public final AppCompatTextView tvFullClosePlaceholder;

  @NonNull
  public final AppCompatTextView tvFullOpen;

  @NonNull
  public final AppCompatTextView tvFullOpenPlaceholder;

  /**
   * Takes the fifteen checked children in the same order bind looks them up. Many parameters share
   * the AppCompatTextView type, so swapping two of them would still compile but store the views
   * under the wrong fields.
   */
  private ActivityCurtainCalibrationCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierClose, @NonNull Barrier barrierOpen,
      @NonNull CircularProgressButton btnNext, @NonNull LottieAnimationView lvAnimation,
      @NonNull ConstraintLayout testCurtainCl,
      @NonNull AppCompatTextView testCurtainPositionTitle, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvAdjustClosePosition,
      @NonNull AppCompatTextView tvAdjustClosePositionPlaceholder,
      @NonNull AppCompatTextView tvAdjustOpenPosition,
      @NonNull AppCompatTextView tvAdjustOpenPositionPlaceholder,
      @NonNull AppCompatTextView tvFullClose, @NonNull AppCompatTextView tvFullClosePlaceholder,
      @NonNull AppCompatTextView tvFullOpen, @NonNull AppCompatTextView tvFullOpenPlaceholder) {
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

  @NonNull
  public static ActivityCurtainCalibrationCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainCalibrationCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. Inflating with attach set
    // returns the parent, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_curtain_calibration_check, parent, false);
    if (attachToParent) {
      // addView requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainCalibrationCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before every lookup, so after a break it holds the failing view's id. With
    // barrier_close found but barrier_open missing, the remaining thirteen lookups are skipped and
    // the exception names barrier_open. When several views are missing, they are reported one at a
    // time, in this order.
    missingId: {
      id = R.id.barrier_close;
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

      // findChildViewById searches the root's descendants at any depth, so this lookup succeeds
      // wherever test_curtain_cl sits in the tree.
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

      // If the layout root is not a ConstraintLayout, this cast fails with ClassCastException
      // rather than the missing-view error.
      return new ActivityCurtainCalibrationCheckBinding((ConstraintLayout) rootView, barrierClose,
          barrierOpen, btnNext, lvAnimation, testCurtainCl, testCurtainPositionTitle, topbar,
          tvAdjustClosePosition, tvAdjustClosePositionPlaceholder, tvAdjustOpenPosition,
          tvAdjustOpenPositionPlaceholder, tvFullClose, tvFullClosePlaceholder, tvFullOpen,
          tvFullOpenPlaceholder);
    }
    // getResourceName returns the package:type/entry form, so the message gives the missing id by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
