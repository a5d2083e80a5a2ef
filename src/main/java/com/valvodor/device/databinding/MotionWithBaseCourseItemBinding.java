/*
 * Wraps the motion_with_base_course_item layout, whose root is a CardView, and exposes two scroll
 * views with their contents plus one RelativeLayout. Callers inflate through either inflate
 * overload or pass an existing root to bind directly. bind checks five children in order and
 * builds the binding only if all are found; otherwise it throws naming the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Fields are final and assigned only in the private constructor, so the binding never changes
 * which views it refers to.
 */
public final class MotionWithBaseCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llCourse1;

  @NonNull
  public final LinearLayout llCourse2;

  @NonNull
  public final RelativeLayout rlCourse2;

  @NonNull
  public final NestedScrollView svCourse1;

  @NonNull
  public final NestedScrollView svCourse2;

  /**
   * Only bind calls this, and only after each of the five lookups found its view.
   */
  private MotionWithBaseCourseItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llCourse1, @NonNull LinearLayout llCourse2,
      @NonNull RelativeLayout rlCourse2, @NonNull NestedScrollView svCourse1,
      @NonNull NestedScrollView svCourse2) {
    this.rootView = rootView;
    this.llCourse1 = llCourse1;
    this.llCourse2 = llCourse2;
    this.rlCourse2 = rlCourse2;
    this.svCourse1 = svCourse1;
    this.svCourse2 = svCourse2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionWithBaseCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionWithBaseCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the optional addView below is the only place the root is joined
    // to parent.
    View root = inflater.inflate(R.layout.motion_with_base_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionWithBaseCourseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null result from any lookup exits this block early, leaving id set to the missing view's
    // resource ID.
    missingId: {
      id = R.id.llCourse1;
      LinearLayout llCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse1 == null) {
        break missingId;
      }

      id = R.id.llCourse2;
      LinearLayout llCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse2 == null) {
        break missingId;
      }

      id = R.id.rlCourse2;
      RelativeLayout rlCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCourse2 == null) {
        break missingId;
      }

      id = R.id.svCourse1;
      NestedScrollView svCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse1 == null) {
        break missingId;
      }

      id = R.id.svCourse2;
      NestedScrollView svCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root class raises
      // ClassCastException here.
      return new MotionWithBaseCourseItemBinding((CardView) rootView, llCourse1, llCourse2,
          rlCourse2, svCourse1, svCourse2);
    }
    // For example, if svCourse2 is missing, id is R.id.svCourse2 and the message ends with
    // id/svCourse2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
