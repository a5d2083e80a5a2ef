/*
 * Binds the activity_contact_course_install_guide_door layout and exposes six required child views
 * as non-null fields. Inflation and binding meet in bind, which checks each child in turn and
 * builds the object only when all six are present. Otherwise it throws with the resource name of
 * the first missing one.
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

public final class ActivityContactCourseInstallGuideDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvMotionInstallation;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInstallGuideNext;

  /**
   * Only bind calls this, after every view was found, so all fields are non-null.
   */
  private ActivityContactCourseInstallGuideDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull AppCompatTextView motionToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvInstallGuideNext) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvInstallGuideNext = tvInstallGuideNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static ActivityContactCourseInstallGuideDoorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCourseInstallGuideDoorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params. Attachment happens
    // below only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_contact_course_install_guide_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCourseInstallGuideDoorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the child that was missing.
    int id;
    missingId: {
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

      // The toolbar id comes from a different R class than the other ids, so it matches only if
      // that constant equals the id the layout gives its toolbar.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInstallGuideNext;
      TextView tvInstallGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallGuideNext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityContactCourseInstallGuideDoorBinding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, motionToolbarTitle, toolbar, tvInstallGuideNext);
    }
    // Example: when every child but tvInstallGuideNext is found, id equals R.id.tvInstallGuideNext
    // and the exception message ends with "<package>:id/tvInstallGuideNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
