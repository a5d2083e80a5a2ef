/*
 * Holds typed references to the views of the activity_scene3_curtain_action layout so callers
 * reach them through fields instead of repeated id lookups. Either inflate method builds the view
 * tree from that layout and hands its root to bind. bind looks up every required child by id and
 * only then calls the private constructor, so a returned object has all twenty public fields set.
 * If an id is absent, bind stops at the first missing one in lookup order and throws a
 * NullPointerException naming it. The fields are final and point into the same view tree the
 * caller displays.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;
import com.valvodor.common.ui.RCTSlider;

public final class ActivityScene3CurtainActionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final RCTSlider leftSeekbar;

  @NonNull
  public final ConstraintLayout llAction;

  /**
   * llyOptCurtain3 and llyoptCurtain differ only in letter case and suffix and are bound from
   * separate ids, so edits must keep the two apart.
   */
  @NonNull
  public final LinearLayout llyOptCurtain3;

  @NonNull
  public final LinearLayout llyoptCurtain;

  @NonNull
  public final LinearLayout multiSeekBar;

  @NonNull
  public final TextView prgState1;

  @NonNull
  public final TextView prgState2;

  @NonNull
  public final TextView prgState3;

  @NonNull
  public final RCTSlider rightSeekbar;

  @NonNull
  public final TextView saveTipText;

  @NonNull
  public final RCTSlider singleSeekbar;

  @NonNull
  public final SBTableView sivMotionMode;

  @NonNull
  public final SBTableView sivMotionModeCurtain3;

  @NonNull
  public final LinearLayout sivSlideValue;

  @NonNull
  public final FrameLayout sliderContainer;

  @NonNull
  public final TextView tvProgressVal;

  /**
   * Private so an instance can exist only after bind has found every view; each argument is stored
   * as given.
   */
  private ActivityScene3CurtainActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout clBtns,
      @NonNull AppCompatTextView confirmBtn, @NonNull View divider,
      @NonNull RCTSlider leftSeekbar, @NonNull ConstraintLayout llAction,
      @NonNull LinearLayout llyOptCurtain3, @NonNull LinearLayout llyoptCurtain,
      @NonNull LinearLayout multiSeekBar, @NonNull TextView prgState1, @NonNull TextView prgState2,
      @NonNull TextView prgState3, @NonNull RCTSlider rightSeekbar, @NonNull TextView saveTipText,
      @NonNull RCTSlider singleSeekbar, @NonNull SBTableView sivMotionMode,
      @NonNull SBTableView sivMotionModeCurtain3, @NonNull LinearLayout sivSlideValue,
      @NonNull FrameLayout sliderContainer, @NonNull TextView tvProgressVal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clBtns = clBtns;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.leftSeekbar = leftSeekbar;
    this.llAction = llAction;
    this.llyOptCurtain3 = llyOptCurtain3;
    this.llyoptCurtain = llyoptCurtain;
    this.multiSeekBar = multiSeekBar;
    this.prgState1 = prgState1;
    this.prgState2 = prgState2;
    this.prgState3 = prgState3;
    this.rightSeekbar = rightSeekbar;
    this.saveTipText = saveTipText;
    this.singleSeekbar = singleSeekbar;
    this.sivMotionMode = sivMotionMode;
    this.sivMotionModeCurtain3 = sivMotionModeCurtain3;
    this.sivSlideValue = sivSlideValue;
    this.sliderContainer = sliderContainer;
    this.tvProgressVal = tvProgressVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static ActivityScene3CurtainActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
   * parent while leaving attachment to the explicit addView below. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityScene3CurtainActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene3_curtain_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere. The root must be a ConstraintLayout, or
   * the cast in the final return throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static ActivityScene3CurtainActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the id that failed. Lookups after the first failure are
    // never attempted.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clBtns;
      ConstraintLayout clBtns = ViewBindings.findChildViewById(rootView, id);
      if (clBtns == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // This id comes from another package's R class, so the layout must give the divider exactly
      // that id rather than one from this app's R.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftSeekbar;
      RCTSlider leftSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekbar == null) {
        break missingId;
      }

      id = R.id.llAction;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llyOptCurtain3;
      LinearLayout llyOptCurtain3 = ViewBindings.findChildViewById(rootView, id);
      if (llyOptCurtain3 == null) {
        break missingId;
      }

      id = R.id.llyoptCurtain;
      LinearLayout llyoptCurtain = ViewBindings.findChildViewById(rootView, id);
      if (llyoptCurtain == null) {
        break missingId;
      }

      id = R.id.multiSeekBar;
      LinearLayout multiSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (multiSeekBar == null) {
        break missingId;
      }

      id = R.id.prgState1;
      TextView prgState1 = ViewBindings.findChildViewById(rootView, id);
      if (prgState1 == null) {
        break missingId;
      }

      id = R.id.prgState2;
      TextView prgState2 = ViewBindings.findChildViewById(rootView, id);
      if (prgState2 == null) {
        break missingId;
      }

      id = R.id.prgState3;
      TextView prgState3 = ViewBindings.findChildViewById(rootView, id);
      if (prgState3 == null) {
        break missingId;
      }

      id = R.id.rightSeekbar;
      RCTSlider rightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekbar == null) {
        break missingId;
      }

      id = R.id.saveTipText;
      TextView saveTipText = ViewBindings.findChildViewById(rootView, id);
      if (saveTipText == null) {
        break missingId;
      }

      id = R.id.singleSeekbar;
      RCTSlider singleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbar == null) {
        break missingId;
      }

      id = R.id.sivMotionMode;
      SBTableView sivMotionMode = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionMode == null) {
        break missingId;
      }

      id = R.id.sivMotionModeCurtain3;
      SBTableView sivMotionModeCurtain3 = ViewBindings.findChildViewById(rootView, id);
      if (sivMotionModeCurtain3 == null) {
        break missingId;
      }

      id = R.id.sivSlideValue;
      LinearLayout sivSlideValue = ViewBindings.findChildViewById(rootView, id);
      if (sivSlideValue == null) {
        break missingId;
      }

      id = R.id.sliderContainer;
      FrameLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.tvProgressVal;
      TextView tvProgressVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVal == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new ActivityScene3CurtainActionBinding((ConstraintLayout) rootView, appbar, clBtns,
          confirmBtn, divider, leftSeekbar, llAction, llyOptCurtain3, llyoptCurtain, multiSeekBar,
          prgState1, prgState2, prgState3, rightSeekbar, saveTipText, singleSeekbar, sivMotionMode,
          sivMotionModeCurtain3, sivSlideValue, sliderContainer, tvProgressVal);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so an absent
    // confirm_btn yields a message ending in id/confirm_btn rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
