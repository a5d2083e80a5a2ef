/*
 * Gives typed, final references to twelve views inside a ConstraintLayout root: a top bar, image,
 * progress and text views, a Space, an inner ConstraintLayout and an included layout wrapped in
 * its own binding. inflate builds the tree from the layout resource, attaching it only when asked,
 * and hands it to bind. bind looks up each child by ID in a fixed order and stops at the first
 * null. Once bind returns, every field is non-null, so callers read views directly instead of
 * searching the tree again.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityRemoteCustomAirLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivClick;

  @NonNull
  public final AppCompatImageView ivWaiting;

  /**
   * This field holds a binding rather than a view, so the included layout's own children are
   * reached through layoutFail instead of being listed here.
   */
  @NonNull
  public final LayoutRemoteLearnFailBinding layoutFail;

  /**
   * This is a descendant found by ID, a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layoutLearning;

  @NonNull
  public final ProgressBar pbWaiting;

  @NonNull
  public final Space spaceCeiling;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWaitingSignal;

  private ActivityRemoteCustomAirLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivClick,
      @NonNull AppCompatImageView ivWaiting, @NonNull LayoutRemoteLearnFailBinding layoutFail,
      @NonNull ConstraintLayout layoutLearning, @NonNull ProgressBar pbWaiting,
      @NonNull Space spaceCeiling, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWaitingSignal) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivClick = ivClick;
    this.ivWaiting = ivWaiting;
    this.layoutFail = layoutFail;
    this.layoutLearning = layoutLearning;
    this.pbWaiting = pbWaiting;
    this.spaceCeiling = spaceCeiling;
    this.topbar = topbar;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWaitingSignal = tvWaitingSignal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the returned root has no parent layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityRemoteCustomAirLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCustomAirLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; the root is added to parent separately, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_custom_air_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCustomAirLearnBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivClick;
      AppCompatImageView ivClick = ViewBindings.findChildViewById(rootView, id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.ivWaiting;
      AppCompatImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.layoutFail;
      // The include is fetched as a plain View because only its ID is checked here; its root type
      // is left to the nested binding.
      View layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups,
      // and it works only inside the include's subtree.
      LayoutRemoteLearnFailBinding binding_layoutFail = LayoutRemoteLearnFailBinding.bind(layoutFail);

      id = R.id.layoutLearning;
      ConstraintLayout layoutLearning = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearning == null) {
        break missingId;
      }

      id = R.id.pbWaiting;
      ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      id = R.id.spaceCeiling;
      Space spaceCeiling = ViewBindings.findChildViewById(rootView, id);
      if (spaceCeiling == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWaitingSignal;
      AppCompatTextView tvWaitingSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingSignal == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRemoteCustomAirLearnBinding((ConstraintLayout) rootView, frameLayout,
          ivClick, ivWaiting, binding_layoutFail, layoutLearning, pbWaiting, spaceCeiling, topbar,
          tvContent, tvTip, tvTitle, tvWaitingSignal);
    }
    // id holds whichever lookup broke out. For example, if tvWaitingSignal were absent, the
    // message would end with its package:id/tvWaitingSignal resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
