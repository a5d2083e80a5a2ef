/*
 * Binds the curtain manual calibration layout: a ConstraintLayout root and twelve required views,
 * among them a ScrollView, three images, a button and seven text views. Inflation always goes
 * through bind, which resolves every ID, throws on the first one it cannot find, and only then
 * builds the immutable holder. Callers reach the inflated tree through getRoot and the views
 * through the public final fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainManualCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ScrollView flContent;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivToLeft;

  @NonNull
  public final ImageView ivToRight;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvReInstall;

  @NonNull
  public final TextView tvToLeft;

  @NonNull
  public final TextView tvToRight;

  /**
   * Only bind constructs instances, after each argument has been checked against null. The
   * argument order must match the call in bind, because several TextView arguments are
   * interchangeable to the compiler.
   */
  private ActivityCurtainManualCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ScrollView flContent, @NonNull ImageView ivPic,
      @NonNull ImageView ivToLeft, @NonNull ImageView ivToRight,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvCurrentStep, @NonNull TextView tvDesc,
      @NonNull TextView tvPage, @NonNull TextView tvReInstall, @NonNull TextView tvToLeft,
      @NonNull TextView tvToRight) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flContent = flContent;
    this.ivPic = ivPic;
    this.ivToLeft = ivToLeft;
    this.ivToRight = ivToRight;
    this.topbar = topbar;
    this.tvCurrentStep = tvCurrentStep;
    this.tvDesc = tvDesc;
    this.tvPage = tvPage;
    this.tvReInstall = tvReInstall;
    this.tvToLeft = tvToLeft;
    this.tvToRight = tvToRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainManualCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainManualCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root; when
    // attachToParent is true it is added to parent in the next step, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_curtain_manual_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainManualCalibrationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The checks follow the order of the fields. If ivToLeft is the only view missing, the first
    // four lookups succeed, id holds R.id.ivToLeft at the break, and nothing after it is looked
    // up.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.flContent;
      // A view found under flContent must be a ScrollView; if the layout declares another class,
      // the assignment throws ClassCastException instead of breaking out.
      ScrollView flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivToLeft;
      ImageView ivToLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToLeft == null) {
        break missingId;
      }

      id = R.id.ivToRight;
      ImageView ivToRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToRight == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCurrentStep;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvReInstall;
      TextView tvReInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvReInstall == null) {
        break missingId;
      }

      id = R.id.tvToLeft;
      TextView tvToLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvToLeft == null) {
        break missingId;
      }

      id = R.id.tvToRight;
      TextView tvToRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToRight == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityCurtainManualCalibrationBinding((ConstraintLayout) rootView, btnNext,
          flContent, ivPic, ivToLeft, ivToRight, topbar, tvCurrentStep, tvDesc, tvPage, tvReInstall,
          tvToLeft, tvToRight);
    }
    // The integer kept in id becomes a readable resource name, so the failure points at the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
