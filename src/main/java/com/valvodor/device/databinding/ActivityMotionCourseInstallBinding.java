/*
 * Binds the activity_motion_course_install layout to final fields for its nine required child
 * views. The inflate overloads create the view tree and delegate to bind. Bind resolves every
 * child by id in declaration order and throws a NullPointerException naming the first id it cannot
 * find. Its action view is tvInstallationNext, and it is looked up last.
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

public final class ActivityMotionCourseInstallBinding implements ViewBinding {
  /**
   * The root returned by getRoot, typed as RelativeLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvMotionInstallation;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final ImageView ivMotionUse;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHowToUseContent;

  @NonNull
  public final TextView tvHowToUseTitle;

  @NonNull
  public final TextView tvInstallationNext;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityMotionCourseInstallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHowToUseContent, @NonNull TextView tvHowToUseTitle,
      @NonNull TextView tvInstallationNext) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionUse = ivMotionUse;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvHowToUseContent = tvHowToUseContent;
    this.tvHowToUseTitle = tvHowToUseTitle;
    this.tvInstallationNext = tvInstallationNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the result is a detached tree sized without a container's
   * layout params.
   */
  @NonNull
  public static ActivityMotionCourseInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, and then added by hand only when
   * attachToParent is true. With a null parent that flag must be false, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityMotionCourseInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motion_course_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses one shared id variable and a labelled block in place of nested ifs. Any null lookup
   * breaks out with id still set to the view that failed, and the code after the block turns it
   * into the error.
   */
  @NonNull
  public static ActivityMotionCourseInstallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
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

      id = R.id.ivMotionUse;
      ImageView ivMotionUse = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionUse == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      // This lookup is the only one that takes its id from a separate package's R class.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHowToUseContent;
      TextView tvHowToUseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseContent == null) {
        break missingId;
      }

      id = R.id.tvHowToUseTitle;
      TextView tvHowToUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseTitle == null) {
        break missingId;
      }

      // Looked up last, so if it is the only missing view, the eight earlier lookups succeed and
      // only then does the exception report tvInstallationNext.
      id = R.id.tvInstallationNext;
      TextView tvInstallationNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationNext == null) {
        break missingId;
      }

      // Built only after every lookup succeeded. The cast fails with a ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMotionCourseInstallBinding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
          tvHowToUseContent, tvHowToUseTitle, tvInstallationNext);
    }
    // Only reachable by break. The package:type/entry resource name makes the failure message
    // point at the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
