/*
 * Gives typed access to the views of the motion sensor distance test layout. These are an app bar
 * with toolbar, a distance chooser with short, middle and long options, and the text views for
 * test area, time, light status and sensor details. The inflate overloads build the view tree from
 * the layout and pass its root to bind. bind checks each required view by id in a fixed order and
 * reports the first absent one. The root itself is not looked up: it fills rootLl directly. The
 * private constructor gets every view only after all checks pass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMotionSensorDistanceTestBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, and getRoot returns that type, so the layout's outermost element
   * must be a RelativeLayout for bind's casts to succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clChooseDistance;

  @NonNull
  public final ImageView ivDistanceHelp;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final ImageView ivMotionTextIcon;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final RelativeLayout rlDitanceTest;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChooseDistanceTitle;

  @NonNull
  public final TextView tvCourceDistanceOK;

  @NonNull
  public final AppCompatTextView tvLongDistance;

  @NonNull
  public final AppCompatTextView tvMiddleDistance;

  /**
   * Holds an ImageView although its name starts like the text view fields; bind looks it up with
   * the same ImageView type.
   */
  @NonNull
  public final ImageView tvMotionIcon;

  @NonNull
  public final TextView tvMotionMeter;

  @NonNull
  public final TextView tvMotionTestArea;

  @NonNull
  public final TextView tvMotionTestLightStatus;

  @NonNull
  public final TextView tvMotionTestTime;

  @NonNull
  public final TextView tvSensorMove;

  @NonNull
  public final TextView tvSensorName;

  @NonNull
  public final AppCompatTextView tvShortDistance;

  /**
   * Private so instances only come from bind, after every looked-up view has been checked
   * non-null.
   */
  private ActivityMotionSensorDistanceTestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView,
      @NonNull ConstraintLayout clChooseDistance, @NonNull ImageView ivDistanceHelp,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionTextIcon,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull RelativeLayout rlDitanceTest,
      @NonNull RelativeLayout rootLl, @NonNull Toolbar toolbar,
      @NonNull TextView tvChooseDistanceTitle, @NonNull TextView tvCourceDistanceOK,
      @NonNull AppCompatTextView tvLongDistance, @NonNull AppCompatTextView tvMiddleDistance,
      @NonNull ImageView tvMotionIcon, @NonNull TextView tvMotionMeter,
      @NonNull TextView tvMotionTestArea, @NonNull TextView tvMotionTestLightStatus,
      @NonNull TextView tvMotionTestTime, @NonNull TextView tvSensorMove,
      @NonNull TextView tvSensorName, @NonNull AppCompatTextView tvShortDistance) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.clChooseDistance = clChooseDistance;
    this.ivDistanceHelp = ivDistanceHelp;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionTextIcon = ivMotionTextIcon;
    this.motionToolbarTitle = motionToolbarTitle;
    this.rlDitanceTest = rlDitanceTest;
    this.rootLl = rootLl;
    this.toolbar = toolbar;
    this.tvChooseDistanceTitle = tvChooseDistanceTitle;
    this.tvCourceDistanceOK = tvCourceDistanceOK;
    this.tvLongDistance = tvLongDistance;
    this.tvMiddleDistance = tvMiddleDistance;
    this.tvMotionIcon = tvMotionIcon;
    this.tvMotionMeter = tvMotionMeter;
    this.tvMotionTestArea = tvMotionTestArea;
    this.tvMotionTestLightStatus = tvMotionTestLightStatus;
    this.tvMotionTestTime = tvMotionTestTime;
    this.tvSensorMove = tvSensorMove;
    this.tvSensorName = tvSensorName;
    this.tvShortDistance = tvShortDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is inflated with no container layout parameters until a ViewGroup
   * adds it.
   */
  @NonNull
  public static ActivityMotionSensorDistanceTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorDistanceTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point; adding the root happens below
    // and only when requested.
    View root = inflater.inflate(R.layout.activity_motion_sensor_distance_test, parent, false);
    // Needs a non-null parent when attachToParent is true; the root is added before bind, so a
    // later missing-view error leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree containing these ids, from inflate or elsewhere; the final casts also
   * require the root itself to be a RelativeLayout.
   */
  @NonNull
  public static ActivityMotionSensorDistanceTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search so a break carries out the first failing id. For example, if
    // both ivDistanceHelp and tvSensorName were absent, the message would name ivDistanceHelp
    // because it is checked earlier.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clChooseDistance;
      ConstraintLayout clChooseDistance = ViewBindings.findChildViewById(rootView, id);
      if (clChooseDistance == null) {
        break missingId;
      }

      id = R.id.ivDistanceHelp;
      ImageView ivDistanceHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceHelp == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMotionTextIcon;
      ImageView ivMotionTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionTextIcon == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rlDitanceTest;
      RelativeLayout rlDitanceTest = ViewBindings.findChildViewById(rootView, id);
      if (rlDitanceTest == null) {
        break missingId;
      }

      // The root is taken as it is, not searched for, so this step can never lead to a break; it
      // fails instead with a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLl = (RelativeLayout) rootView;

      // Unlike every other lookup here, this id comes from another package's R class, so the
      // layout must use that same id on its toolbar or this check breaks out.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChooseDistanceTitle;
      TextView tvChooseDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCourceDistanceOK;
      TextView tvCourceDistanceOK = ViewBindings.findChildViewById(rootView, id);
      if (tvCourceDistanceOK == null) {
        break missingId;
      }

      id = R.id.tvLongDistance;
      AppCompatTextView tvLongDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvLongDistance == null) {
        break missingId;
      }

      id = R.id.tvMiddleDistance;
      AppCompatTextView tvMiddleDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleDistance == null) {
        break missingId;
      }

      id = R.id.tvMotionIcon;
      ImageView tvMotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionIcon == null) {
        break missingId;
      }

      id = R.id.tvMotionMeter;
      TextView tvMotionMeter = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionMeter == null) {
        break missingId;
      }

      id = R.id.tvMotionTestArea;
      TextView tvMotionTestArea = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTestArea == null) {
        break missingId;
      }

      id = R.id.tvMotionTestLightStatus;
      TextView tvMotionTestLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTestLightStatus == null) {
        break missingId;
      }

      id = R.id.tvMotionTestTime;
      TextView tvMotionTestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionTestTime == null) {
        break missingId;
      }

      id = R.id.tvSensorMove;
      TextView tvSensorMove = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorMove == null) {
        break missingId;
      }

      id = R.id.tvSensorName;
      TextView tvSensorName = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorName == null) {
        break missingId;
      }

      id = R.id.tvShortDistance;
      AppCompatTextView tvShortDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDistance == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through rootLl, as a named field, so both refer
      // to one object.
      return new ActivityMotionSensorDistanceTestBinding((RelativeLayout) rootView, appbar, cardView,
          clChooseDistance, ivDistanceHelp, ivMotionMenuBack, ivMotionTextIcon, motionToolbarTitle,
          rlDitanceTest, rootLl, toolbar, tvChooseDistanceTitle, tvCourceDistanceOK,
          tvLongDistance, tvMiddleDistance, tvMotionIcon, tvMotionMeter, tvMotionTestArea,
          tvMotionTestLightStatus, tvMotionTestTime, tvSensorMove, tvSensorName, tvShortDistance);
    }
    // Reached only via a break, so id names the first absent view; getResourceName renders it as
    // "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
