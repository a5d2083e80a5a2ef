/*
 * Wraps the activity_motion_course_base_choose layout, whose root is a RelativeLayout, exposing
 * its app bar, toolbar, a card, three images and eight text views as fourteen typed fields. The
 * two inflate overloads read the layout without letting the inflater attach it, attach it
 * themselves on request, and pass the root to bind. bind resolves each child by id in a fixed
 * order, casting it to its declared type, and builds the binding only when all are present. A
 * missing child stops the search and raises an exception naming that id.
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

public final class ActivityMotionCourseBaseChooseBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; callers reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvMotionInstallation;

  @NonNull
  public final ImageView ivInstallWithBase;

  @NonNull
  public final ImageView ivInstallWithoutBase;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  /**
   * This is the AndroidX Toolbar, so the layout must use that class here; a framework Toolbar
   * under the same id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChooseBaseNext;

  @NonNull
  public final TextView tvInstallWithBaseContent1;

  @NonNull
  public final TextView tvInstallWithBaseContent2;

  @NonNull
  public final TextView tvInstallWithoutBaseContent1;

  @NonNull
  public final TextView tvInstallWithoutBaseContent2;

  @NonNull
  public final TextView tvWithBaseTitle;

  @NonNull
  public final TextView tvWithoutBaseTitle;

  private ActivityMotionCourseBaseChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivInstallWithBase, @NonNull ImageView ivInstallWithoutBase,
      @NonNull ImageView ivMotionMenuBack, @NonNull AppCompatTextView motionToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvChooseBaseNext,
      @NonNull TextView tvInstallWithBaseContent1, @NonNull TextView tvInstallWithBaseContent2,
      @NonNull TextView tvInstallWithoutBaseContent1,
      @NonNull TextView tvInstallWithoutBaseContent2, @NonNull TextView tvWithBaseTitle,
      @NonNull TextView tvWithoutBaseTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivInstallWithBase = ivInstallWithBase;
    this.ivInstallWithoutBase = ivInstallWithoutBase;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvChooseBaseNext = tvChooseBaseNext;
    this.tvInstallWithBaseContent1 = tvInstallWithBaseContent1;
    this.tvInstallWithBaseContent2 = tvInstallWithBaseContent2;
    this.tvInstallWithoutBaseContent1 = tvInstallWithoutBaseContent1;
    this.tvInstallWithoutBaseContent2 = tvInstallWithoutBaseContent2;
    this.tvWithBaseTitle = tvWithBaseTitle;
    this.tvWithoutBaseTitle = tvWithoutBaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityMotionCourseBaseChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; with no parent, the root's layout_ attributes
    // are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionCourseBaseChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root even when a parent is given; the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_motion_course_base_choose, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionCourseBaseChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The label marks the block that every failed lookup breaks out of, skipping the constructor;
    // the later String of the same name is legal because labels and variables do not share a
    // namespace.
    missingId: {
      // Lookups stop at the first null, so with several children missing, only the earliest in
      // this order is named in the exception.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvMotionInstallation;
      CardView cvMotionInstallation = ViewBindings.findChildViewById(rootView, id);
      if (cvMotionInstallation == null) {
        break missingId;
      }

      id = R.id.ivInstallWithBase;
      ImageView ivInstallWithBase = ViewBindings.findChildViewById(rootView, id);
      if (ivInstallWithBase == null) {
        break missingId;
      }

      id = R.id.ivInstallWithoutBase;
      ImageView ivInstallWithoutBase = ViewBindings.findChildViewById(rootView, id);
      if (ivInstallWithoutBase == null) {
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

      // Unlike most lookups here, this id is taken from another package's R class, so the layout's
      // toolbar must use that id resource for the lookup to find it.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChooseBaseNext;
      TextView tvChooseBaseNext = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBaseNext == null) {
        break missingId;
      }

      // Resource ids with underscores are referenced as they stand, while the field uses a
      // camel-case name; renaming the id in the layout means changing this reference, not the
      // field.
      id = R.id.tvInstall_with_base_content1;
      TextView tvInstallWithBaseContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWithBaseContent1 == null) {
        break missingId;
      }

      id = R.id.tvInstall_with_base_content2;
      TextView tvInstallWithBaseContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWithBaseContent2 == null) {
        break missingId;
      }

      id = R.id.tvInstall_without_base_content1;
      TextView tvInstallWithoutBaseContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWithoutBaseContent1 == null) {
        break missingId;
      }

      id = R.id.tvInstall_without_base_content2;
      TextView tvInstallWithoutBaseContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWithoutBaseContent2 == null) {
        break missingId;
      }

      id = R.id.tvWithBaseTitle;
      TextView tvWithBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithBaseTitle == null) {
        break missingId;
      }

      id = R.id.tvWithoutBaseTitle;
      TextView tvWithoutBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutBaseTitle == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityMotionCourseBaseChooseBinding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivInstallWithBase, ivInstallWithoutBase, ivMotionMenuBack,
          motionToolbarTitle, toolbar, tvChooseBaseNext, tvInstallWithBaseContent1,
          tvInstallWithBaseContent2, tvInstallWithoutBaseContent1, tvInstallWithoutBaseContent2,
          tvWithBaseTitle, tvWithoutBaseTitle);
    }
    // Runs only after a break, so id is the lookup that returned null; getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rules out a partly built binding; callers get either all fourteen views or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
