/*
 * Binds the customize_remote_use_course_item layout, whose root is a RelativeLayout, to four
 * LinearLayouts and four NestedScrollViews, each numbered 1 to 4. inflate inflates the layout and
 * calls bind. bind resolves the eight children by ID in a fixed order and passes them to the
 * private constructor. If any child is absent, bind throws a NullPointerException naming the first
 * absent ID instead of returning a partial binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CustomizeRemoteUseCourseItemBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package with a ConstraintLayout root, this root is a
   * RelativeLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCourse1;

  @NonNull
  public final LinearLayout llCourse2;

  @NonNull
  public final LinearLayout llCourse3;

  @NonNull
  public final LinearLayout llCourse4;

  @NonNull
  public final NestedScrollView svCourse1;

  @NonNull
  public final NestedScrollView svCourse2;

  @NonNull
  public final NestedScrollView svCourse3;

  @NonNull
  public final NestedScrollView svCourse4;

  /**
   * Only bind calls this, with all eight views already checked for null.
   */
  private CustomizeRemoteUseCourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCourse1, @NonNull LinearLayout llCourse2,
      @NonNull LinearLayout llCourse3, @NonNull LinearLayout llCourse4,
      @NonNull NestedScrollView svCourse1, @NonNull NestedScrollView svCourse2,
      @NonNull NestedScrollView svCourse3, @NonNull NestedScrollView svCourse4) {
    this.rootView = rootView;
    this.llCourse1 = llCourse1;
    this.llCourse2 = llCourse2;
    this.llCourse3 = llCourse3;
    this.llCourse4 = llCourse4;
    this.svCourse1 = svCourse1;
    this.svCourse2 = svCourse2;
    this.svCourse3 = svCourse3;
    this.svCourse4 = svCourse4;
  }

  /**
   * Returns the exact view given to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), which leaves the root detached and without
   * parent-supplied layout params.
   */
  @NonNull
  public static CustomizeRemoteUseCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeRemoteUseCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps LayoutInflater from attaching; when attachToParent is true, the
    // following addView needs a non-null parent.
    View root = inflater.inflate(R.layout.customize_remote_use_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeRemoteUseCourseItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block with id naming the failure; the block can only
    // end by returning or breaking.
    missingId: {
      // All four LinearLayouts are checked before any NestedScrollView, so if llCourse4 and
      // svCourse1 are both absent, the message names llCourse4.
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

      id = R.id.llCourse3;
      LinearLayout llCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse3 == null) {
        break missingId;
      }

      id = R.id.llCourse4;
      LinearLayout llCourse4 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse4 == null) {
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

      id = R.id.svCourse3;
      NestedScrollView svCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse3 == null) {
        break missingId;
      }

      id = R.id.svCourse4;
      NestedScrollView svCourse4 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse4 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // after every child lookup has succeeded.
      return new CustomizeRemoteUseCourseItemBinding((RelativeLayout) rootView, llCourse1, llCourse2,
          llCourse3, llCourse4, svCourse1, svCourse2, svCourse3, svCourse4);
    }
    // Builds the error message from the qualified resource name of the ID that failed, which is
    // more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
