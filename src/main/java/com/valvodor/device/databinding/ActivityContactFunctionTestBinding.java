/*
 * Wraps the contact function test screen's view tree in an object holding a typed reference to
 * each required child view. Both inflate methods end in bind, and bind can also take a root that
 * is already inflated. bind looks up each id in a fixed order and stops at the first one it cannot
 * find. On success every field is non-null and never reassigned. On failure a NullPointerException
 * names the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityContactFunctionTestBinding implements ViewBinding {
  /**
   * Same object as rootLl: both are the inflated root, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvSomeonePassBy;

  @NonNull
  public final ImageView ivAcitonImg;

  @NonNull
  public final ImageView ivConditionIcon;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final RelativeLayout rootLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvConditionTitle;

  @NonNull
  public final TextView tvContactFunctionTestOK;

  @NonNull
  public final AppCompatTextView tvDoorStatus;

  @NonNull
  public final AppCompatTextView tvDoorStatusTime;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityContactFunctionTestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvSomeonePassBy, @NonNull ImageView ivAcitonImg,
      @NonNull ImageView ivConditionIcon, @NonNull ImageView ivMotionMenuBack,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull RelativeLayout rootLl,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvConditionTitle,
      @NonNull TextView tvContactFunctionTestOK, @NonNull AppCompatTextView tvDoorStatus,
      @NonNull AppCompatTextView tvDoorStatusTime) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvSomeonePassBy = cvSomeonePassBy;
    this.ivAcitonImg = ivAcitonImg;
    this.ivConditionIcon = ivConditionIcon;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.motionToolbarTitle = motionToolbarTitle;
    this.rootLl = rootLl;
    this.toolbar = toolbar;
    this.tvConditionTitle = tvConditionTitle;
    this.tvContactFunctionTestOK = tvContactFunctionTestOK;
    this.tvDoorStatus = tvDoorStatus;
    this.tvDoorStatusTime = tvDoorStatusTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFunctionTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFunctionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent. The parent, if given, only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_contact_function_test, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFunctionTestBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the constructor.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvSomeonePassBy;
      CardView cvSomeonePassBy = ViewBindings.findChildViewById(rootView, id);
      if (cvSomeonePassBy == null) {
        break missingId;
      }

      id = R.id.ivAcitonImg;
      ImageView ivAcitonImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAcitonImg == null) {
        break missingId;
      }

      id = R.id.ivConditionIcon;
      ImageView ivConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionIcon == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast. A root that is not a RelativeLayout throws
      // ClassCastException here, after the six lookups above have passed.
      RelativeLayout rootLl = (RelativeLayout) rootView;

      // Unlike the other ids, this one comes from a different package's R class, so the layout's
      // toolbar must carry that id.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      AppCompatTextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvContactFunctionTestOK;
      TextView tvContactFunctionTestOK = ViewBindings.findChildViewById(rootView, id);
      if (tvContactFunctionTestOK == null) {
        break missingId;
      }

      id = R.id.tvDoorStatus;
      AppCompatTextView tvDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorStatus == null) {
        break missingId;
      }

      id = R.id.tvDoorStatusTime;
      AppCompatTextView tvDoorStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorStatusTime == null) {
        break missingId;
      }

      return new ActivityContactFunctionTestBinding((RelativeLayout) rootView, appbar,
          cvSomeonePassBy, ivAcitonImg, ivConditionIcon, ivMotionMenuBack, motionToolbarTitle,
          rootLl, toolbar, tvConditionTitle, tvContactFunctionTestOK, tvDoorStatus,
          tvDoorStatusTime);
    }
    // Example: if every view through tvConditionTitle is found but tvContactFunctionTestOK is not,
    // id still holds R.id.tvContactFunctionTestOK. The message then ends with that id's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
