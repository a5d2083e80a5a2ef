/*
 * Binds the air_remote_use_course_item layout: five LinearLayout sections and five
 * NestedScrollView containers, all found under a RelativeLayout root. inflate creates the tree and
 * delegates to bind. bind looks up each view by id, the llCourse ones first and then svCourse1 to
 * svCourse5, and either returns a holder with all ten references or throws naming the first id not
 * found. The fields are final and set once in the private constructor, so a holder never has a
 * partial set of views.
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

public final class AirRemoteUseCourseItemBinding implements ViewBinding {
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
  public final LinearLayout llCourse5;

  /**
   * Kept separate from the llCourse layouts. bind does not check how the two sets relate in the
   * tree, only that each id exists.
   */
  @NonNull
  public final NestedScrollView svCourse1;

  @NonNull
  public final NestedScrollView svCourse2;

  @NonNull
  public final NestedScrollView svCourse3;

  @NonNull
  public final NestedScrollView svCourse4;

  @NonNull
  public final NestedScrollView svCourse5;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private AirRemoteUseCourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCourse1, @NonNull LinearLayout llCourse2,
      @NonNull LinearLayout llCourse3, @NonNull LinearLayout llCourse4,
      @NonNull LinearLayout llCourse5, @NonNull NestedScrollView svCourse1,
      @NonNull NestedScrollView svCourse2, @NonNull NestedScrollView svCourse3,
      @NonNull NestedScrollView svCourse4, @NonNull NestedScrollView svCourse5) {
    this.rootView = rootView;
    this.llCourse1 = llCourse1;
    this.llCourse2 = llCourse2;
    this.llCourse3 = llCourse3;
    this.llCourse4 = llCourse4;
    this.llCourse5 = llCourse5;
    this.svCourse1 = svCourse1;
    this.svCourse2 = svCourse2;
    this.svCourse3 = svCourse3;
    this.svCourse4 = svCourse4;
    this.svCourse5 = svCourse5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirRemoteUseCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not applied, since there
    // is no container to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirRemoteUseCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives correct layout parameters without adding the
    // view twice. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.air_remote_use_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirRemoteUseCourseItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The order of lookups decides which id is reported when several are missing: with both
    // llCourse3 and svCourse2 absent, the error names llCourse3.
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

      id = R.id.llCourse5;
      LinearLayout llCourse5 = ViewBindings.findChildViewById(rootView, id);
      if (llCourse5 == null) {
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

      id = R.id.svCourse5;
      NestedScrollView svCourse5 = ViewBindings.findChildViewById(rootView, id);
      if (svCourse5 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new AirRemoteUseCourseItemBinding((RelativeLayout) rootView, llCourse1, llCourse2,
          llCourse3, llCourse4, llCourse5, svCourse1, svCourse2, svCourse3, svCourse4, svCourse5);
    }
    // getResourceName maps the failing id to a package:id/entry name, so the thrown message
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
