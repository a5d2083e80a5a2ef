/*
 * Binds the activity_contact_course_install_guide_other layout and exposes six required child
 * views as non-null fields. Both inflate overloads end in bind, which finds the children one by
 * one and calls the private constructor only when none is missing. Otherwise it throws, naming the
 * first absent id.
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

public final class ActivityContactCourseInstallGuideOtherBinding implements ViewBinding {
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
   * Private, so instances exist only after bind has verified all six children.
   */
  private ActivityContactCourseInstallGuideOtherBinding(@NonNull RelativeLayout rootView,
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
   * Same as the three-argument form with no parent. The root comes back detached.
   */
  @NonNull
  public static ActivityContactCourseInstallGuideOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCourseInstallGuideOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below only if attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_course_install_guide_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCourseInstallGuideOtherBinding bind(@NonNull View rootView) {
    // Assigned before every find so that, after a break, it names the child that failed.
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

      // This lookup uses a different R class than the rest, so the layout's toolbar must use that
      // exact id or binding fails here.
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

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ActivityContactCourseInstallGuideOtherBinding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, motionToolbarTitle, toolbar, tvInstallGuideNext);
    }
    // Example: if motionToolbarTitle is absent, id holds R.id.motionToolbarTitle and the message
    // ends with "<package>:id/motionToolbarTitle". Later children are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
