/*
 * Binds the views of the activity_add_device_index layout, whose root is a ConstraintLayout, to
 * fifteen public final fields so callers reach them without their own lookups. A caller either
 * inflates through one of the two inflate overloads, which build the layout and then hand it to
 * bind, or passes an already built view straight to bind. bind looks up every required id in a
 * fixed order and throws on the first one it cannot find. Only when all are present does it call
 * the private constructor. Nothing is reassigned after construction, so a binding keeps pointing
 * at the same view objects for its lifetime.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAddDeviceIndexBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the view it was given to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout btnShowMore;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView rvDeviceIndex;

  @NonNull
  public final RecyclerView rvDeviceNum;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final LottieAnimationView scanning;

  @NonNull
  public final RecyclerView topScannedList;

  @NonNull
  public final LinearLayout topScannedListLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvShowMore;

  private ActivityAddDeviceIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View bottomShadow,
      @NonNull LinearLayout btnShowMore, @NonNull ImageView ivDropDown,
      @NonNull FrameLayout progressLayout, @NonNull LottieAnimationView progressView,
      @NonNull RecyclerView rvDeviceIndex, @NonNull RecyclerView rvDeviceNum,
      @NonNull LinearLayout scanLayout, @NonNull TextView scanTitle,
      @NonNull LottieAnimationView scanning, @NonNull RecyclerView topScannedList,
      @NonNull LinearLayout topScannedListLayout, @NonNull TextView tvEmpty,
      @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomShadow = bottomShadow;
    this.btnShowMore = btnShowMore;
    this.ivDropDown = ivDropDown;
    this.progressLayout = progressLayout;
    this.progressView = progressView;
    this.rvDeviceIndex = rvDeviceIndex;
    this.rvDeviceNum = rvDeviceNum;
    this.scanLayout = scanLayout;
    this.scanTitle = scanTitle;
    this.scanning = scanning;
    this.topScannedList = topScannedList;
    this.topScannedListLayout = topScannedListLayout;
    this.tvEmpty = tvEmpty;
    this.tvShowMore = tvShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddDeviceIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can use it for layout params yet
    // return the layout's own root rather than the parent; attaching happens separately below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_add_device_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceIndexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is cast to the declared type on assignment.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.btnShowMore;
      LinearLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.ivDropDown;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rvDeviceIndex;
      RecyclerView rvDeviceIndex = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceIndex == null) {
        break missingId;
      }

      id = R.id.rvDeviceNum;
      RecyclerView rvDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceNum == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      LinearLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.scanTitle;
      TextView scanTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanTitle == null) {
        break missingId;
      }

      id = R.id.scanning;
      LottieAnimationView scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = R.id.topScannedList;
      RecyclerView topScannedList = ViewBindings.findChildViewById(rootView, id);
      if (topScannedList == null) {
        break missingId;
      }

      id = R.id.topScannedListLayout;
      LinearLayout topScannedListLayout = ViewBindings.findChildViewById(rootView, id);
      if (topScannedListLayout == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different view passed to bind
      // throws ClassCastException here, after every id lookup has succeeded.
      return new ActivityAddDeviceIndexBinding((ConstraintLayout) rootView, appbar, bottomShadow,
          btnShowMore, ivDropDown, progressLayout, progressView, rvDeviceIndex, rvDeviceNum,
          scanLayout, scanTitle, scanning, topScannedList, topScannedListLayout, tvEmpty,
          tvShowMore);
    }
    // Reached only through a break, with id holding the first id that failed; getResourceName
    // turns it into the package:id/entry form so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
