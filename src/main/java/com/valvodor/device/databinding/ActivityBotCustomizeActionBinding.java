/*
 * Binds the activity_bot_customize_action layout, rooted in a ConstraintLayout, to typed fields
 * for nine required children, among them a nested ConstraintLayout and a NestedScrollView.
 * Inflation and binding follow one path. inflate builds the tree without letting the inflater
 * attach it and optionally adds it to the parent. bind then resolves every id in a fixed order and
 * either throws, naming the first absent view, or returns an instance of final references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBotCustomizeActionBinding implements ViewBinding {
  /**
   * Unlike the fields below, the root is not looked up by id; it is the view passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView asShowBelowTv;

  @NonNull
  public final AppCompatImageView descIv;

  @NonNull
  public final AppCompatButton newStepBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton stopTestBtn;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final AppCompatButton testBtn;

  @NonNull
  public final ConstraintLayout testConstrainLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityBotCustomizeActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView asShowBelowTv, @NonNull AppCompatImageView descIv,
      @NonNull AppCompatButton newStepBtn, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton stopTestBtn, @NonNull NestedScrollView svContent,
      @NonNull AppCompatButton testBtn, @NonNull ConstraintLayout testConstrainLayout,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.asShowBelowTv = asShowBelowTv;
    this.descIv = descIv;
    this.newStepBtn = newStepBtn;
    this.recyclerView = recyclerView;
    this.stopTestBtn = stopTestBtn;
    this.svContent = svContent;
    this.testBtn = testBtn;
    this.testConstrainLayout = testConstrainLayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBotCustomizeActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container LayoutParams are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBotCustomizeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through; false here leaves attaching to the step below, while
    // the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_bot_customize_action, parent, false);
    // A true flag with a null parent fails on addView; with a valid parent the root is attached
    // before bind, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBotCustomizeActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root element would count as missing.
      id = R.id.as_show_below_tv;
      AppCompatTextView asShowBelowTv = ViewBindings.findChildViewById(rootView, id);
      if (asShowBelowTv == null) {
        break missingId;
      }

      id = R.id.desc_iv;
      AppCompatImageView descIv = ViewBindings.findChildViewById(rootView, id);
      if (descIv == null) {
        break missingId;
      }

      id = R.id.new_step_btn;
      AppCompatButton newStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (newStepBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stop_test_btn;
      AppCompatButton stopTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopTestBtn == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.test_btn;
      AppCompatButton testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      // The nested ConstraintLayout is required like the rest; removing it from the XML makes bind
      // throw with test_constrain_layout in the message.
      id = R.id.test_constrain_layout;
      ConstraintLayout testConstrainLayout = ViewBindings.findChildViewById(rootView, id);
      if (testConstrainLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityBotCustomizeActionBinding((ConstraintLayout) rootView, asShowBelowTv,
          descIv, newStepBtn, recyclerView, stopTestBtn, svContent, testBtn, testConstrainLayout,
          topbar);
    }
    // id still holds the failing constant. For example, if recycler_view is absent after three
    // passing checks, the message ends in id/recycler_view and any later gaps go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
