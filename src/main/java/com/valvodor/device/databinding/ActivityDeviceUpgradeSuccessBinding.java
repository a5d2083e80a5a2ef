/*
 * Gives typed access to the activity_device_upgrade_success layout: a ConstraintLayout root with
 * two AppCompatTextViews, an inner ConstraintLayout, a ContentLoadingProgressBar and an
 * AppCompatImageView. inflate creates the view tree and passes its root to bind. bind finds the
 * five children by ID in a fixed order and returns a binding only when all are present; otherwise
 * it throws an exception naming the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityDeviceUpgradeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  /**
   * next2Bt is an AppCompatTextView, not a Button type. Click handling is set on it as on any
   * view.
   */
  @NonNull
  public final AppCompatTextView next2Bt;

  /**
   * The progress bar is held as ContentLoadingProgressBar, so the view with ID progress_bar must
   * be of that class or a subclass.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatImageView step1Iv;

  private ActivityDeviceUpgradeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout buttonLayout,
      @NonNull AppCompatTextView next2Bt, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull AppCompatImageView step1Iv) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.buttonLayout = buttonLayout;
    this.next2Bt = next2Bt;
    this.progressBar = progressBar;
    this.step1Iv = step1Iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root instead of the parent. Passing the
    // parent still lets the root's layout params be built.
    View root = inflater.inflate(R.layout.activity_device_upgrade_success, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpgradeSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // appCompatTextView is checked first. If it is missing, no other child is looked up and its
      // ID is the one reported.
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.next_2_bt;
      AppCompatTextView next2Bt = ViewBindings.findChildViewById(rootView, id);
      if (next2Bt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step1_iv;
      AppCompatImageView step1Iv = ViewBindings.findChildViewById(rootView, id);
      if (step1Iv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException here, after
      // all five lookups have passed.
      return new ActivityDeviceUpgradeSuccessBinding((ConstraintLayout) rootView, appCompatTextView,
          buttonLayout, next2Bt, progressBar, step1Iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only step1_iv is missing, every earlier lookup succeeds, id ends as
    // R.id.step1_iv, and the message ends with <package>:id/step1_iv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
