/*
 * Binds the activity_lock_guide_step layout, exposing a TabLayout, the top bar and a ViewPager as
 * typed fields. Inflating goes through bind, which requires all three children and fails on the
 * first one that is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockGuideStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this view and vpGuide; it does not connect the two to each other.
   */
  @NonNull
  public final TabLayout tlPageIndicator;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ViewPager vpGuide;

  private ActivityLockGuideStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tlPageIndicator, @NonNull QMUITopBarLayout topbar,
      @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.tlPageIndicator = tlPageIndicator;
    this.topbar = topbar;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGuideStepBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGuideStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, if requested, happens
    // below.
    View root = inflater.inflate(R.layout.activity_lock_guide_step, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGuideStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // With only three checks, a tree that holds topbar and vpGuide but not tlPageIndicator fails
      // here, and the message names tlPageIndicator.
      id = R.id.tlPageIndicator;
      TabLayout tlPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlPageIndicator == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.vpGuide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLockGuideStepBinding((ConstraintLayout) rootView, tlPageIndicator, topbar,
          vpGuide);
    }
    // This converts the value left in id into its resource name; an id missing from the resources
    // would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
