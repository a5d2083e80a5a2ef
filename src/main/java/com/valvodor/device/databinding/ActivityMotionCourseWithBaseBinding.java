/*
 * Binds the six views of the activity_motion_course_with_base layout: the app bar, back icon,
 * toolbar title and toolbar, plus a CardSlideView and a MyBGABanner. Both inflate methods end in
 * bind, which looks each view up by id. bind throws for the first view missing; otherwise it wraps
 * all six with the RelativeLayout root in final fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.crazysunj.cardslideview.CardSlideView;
import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.widget.MyBGABanner;

public final class ActivityMotionCourseWithBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * bind only locates this view; any adapter or items must be supplied by the caller.
   */
  @NonNull
  public final CardSlideView csvWithBaseCourse;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyBGABanner withBaseCourseBanner;

  /**
   * Private, so the only way to get an instance is through bind's checks.
   */
  private ActivityMotionCourseWithBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardSlideView csvWithBaseCourse,
      @NonNull ImageView ivMotionMenuBack, @NonNull AppCompatTextView motionToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull MyBGABanner withBaseCourseBanner) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.csvWithBaseCourse = csvWithBaseCourse;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.withBaseCourseBanner = withBaseCourseBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionCourseWithBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionCourseWithBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_motion_course_with_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionCourseWithBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Example of the stop-at-first-miss rule: if csvWithBaseCourse is absent, id already holds
      // its value when the break happens, and the four later lookups are skipped.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.csvWithBaseCourse;
      // The found view is cast to CardSlideView; a different class under this id throws
      // ClassCastException rather than reporting a missing view.
      CardSlideView csvWithBaseCourse = ViewBindings.findChildViewById(rootView, id);
      if (csvWithBaseCourse == null) {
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

      // The toolbar id is read from another package's R class, unlike the rest. The layout must
      // use that id.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.withBaseCourseBanner;
      MyBGABanner withBaseCourseBanner = ViewBindings.findChildViewById(rootView, id);
      if (withBaseCourseBanner == null) {
        break missingId;
      }

      // Requires a RelativeLayout as the layout's top element; any other root fails this cast with
      // ClassCastException.
      return new ActivityMotionCourseWithBaseBinding((RelativeLayout) rootView, appbar,
          csvWithBaseCourse, ivMotionMenuBack, motionToolbarTitle, toolbar, withBaseCourseBanner);
    }
    // Only reached after a break; getResourceName gives the full resource name for the message, or
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
