/*
 * Binds the nine views of the activity_motion_course_without_base layout. These are the app bar,
 * back icon, toolbar title, toolbar and a card, plus two numbered images and two numbered content
 * texts. Both inflate methods end in bind. bind resolves the ids in a fixed order and throws a
 * NullPointerException naming the first view it cannot find. Otherwise it stores all nine with the
 * RelativeLayout root in final fields, which stay valid as long as that view tree is in use.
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

public final class ActivityMotionCourseWithoutBaseBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to RelativeLayout, and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvMotionInstallation;

  @NonNull
  public final ImageView ivMotionMenuBack;

  /**
   * The two numbered images are distinct ids, each checked on its own. bind looks up both images
   * before either content text, so a layout missing image 2 and text 1 reports image 2.
   */
  @NonNull
  public final ImageView ivMotionWithoutBase1;

  @NonNull
  public final ImageView ivMotionWithoutBase2;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMotionWithoutBaseContent1;

  @NonNull
  public final TextView tvMotionWithoutBaseContent2;

  /**
   * Private, so every instance has passed bind's null checks for all nine views.
   */
  private ActivityMotionCourseWithoutBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionWithoutBase1,
      @NonNull ImageView ivMotionWithoutBase2, @NonNull AppCompatTextView motionToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvMotionWithoutBaseContent1,
      @NonNull TextView tvMotionWithoutBaseContent2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionWithoutBase1 = ivMotionWithoutBase1;
    this.ivMotionWithoutBase2 = ivMotionWithoutBase2;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvMotionWithoutBaseContent1 = tvMotionWithoutBaseContent1;
    this.tvMotionWithoutBaseContent2 = tvMotionWithoutBaseContent2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionCourseWithoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionCourseWithoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent.
    // Attaching is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_course_without_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionCourseWithoutBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view. Example: if
      // only tvMotionWithoutBaseContent2 is absent, all eight earlier checks pass, and the last
      // one breaks with that id.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvMotionInstallation;
      // findChildViewById returns null when no descendant of rootView has the id. A found view of
      // the wrong class throws ClassCastException at this assignment instead.
      CardView cvMotionInstallation = ViewBindings.findChildViewById(rootView, id);
      if (cvMotionInstallation == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.ivMotionWithoutBase1;
      ImageView ivMotionWithoutBase1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionWithoutBase1 == null) {
        break missingId;
      }

      id = R.id.ivMotionWithoutBase2;
      ImageView ivMotionWithoutBase2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionWithoutBase2 == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      // This id comes from another package's R class, not from the R used for the other eight
      // views.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMotionWithoutBaseContent1;
      TextView tvMotionWithoutBaseContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionWithoutBaseContent1 == null) {
        break missingId;
      }

      id = R.id.tvMotionWithoutBaseContent2;
      TextView tvMotionWithoutBaseContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionWithoutBaseContent2 == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityMotionCourseWithoutBaseBinding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionWithoutBase1, ivMotionWithoutBase2,
          motionToolbarTitle, toolbar, tvMotionWithoutBaseContent1, tvMotionWithoutBaseContent2);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
