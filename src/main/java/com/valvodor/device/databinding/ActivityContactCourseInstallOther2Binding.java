/*
 * Wraps the activity_contact_course_install_other_2 layout, exposing its ten child views as typed,
 * non-null fields. Either inflate overload inflates the layout and hands the root to bind. bind
 * looks up every view by id in a fixed order and either returns a fully populated object or throws
 * with the name of the first id that is absent. The root view must be a RelativeLayout, because
 * bind casts it.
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

public final class ActivityContactCourseInstallOther2Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object bind was called with.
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
  public final TextView tvHowToUseContent1;

  @NonNull
  public final TextView tvHowToUseContent2;

  @NonNull
  public final TextView tvHowToUseTitle;

  @NonNull
  public final TextView tvInstallOtherNext;

  private ActivityContactCourseInstallOther2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHowToUseContent1, @NonNull TextView tvHowToUseContent2,
      @NonNull TextView tvHowToUseTitle, @NonNull TextView tvInstallOtherNext) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionUse = ivMotionUse;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvHowToUseContent1 = tvHowToUseContent1;
    this.tvHowToUseContent2 = tvHowToUseContent2;
    this.tvHowToUseTitle = tvHowToUseTitle;
    this.tvInstallOtherNext = tvInstallOtherNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactCourseInstallOther2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCourseInstallOther2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and addView
    // below does the attaching, so bind always sees the layout's own root.
    View root = inflater.inflate(R.layout.activity_contact_course_install_other_2, parent, false);
    // A true flag with a null parent fails at addView, so callers asking to attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers with an already-inflated view can call this directly; it either returns an object with
   * all fields set or throws, never returning null.
   */
  @NonNull
  public static ActivityContactCourseInstallOther2Binding bind(@NonNull View rootView) {
    // Each lookup records its id; the first missing view breaks out to the error below.
    int id;
    // Each break leaves this labeled block before the constructor call, so the error path below
    // runs with id naming the failed lookup.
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

      // Uses the toolbar id from another package's R class rather than the app's, so the layout's
      // toolbar must carry that id.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHowToUseContent1;
      TextView tvHowToUseContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseContent1 == null) {
        break missingId;
      }

      // tvHowToUseContent2 is checked after tvHowToUseContent1, so if both are absent only
      // tvHowToUseContent1 is reported.
      id = R.id.tvHowToUseContent2;
      TextView tvHowToUseContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseContent2 == null) {
        break missingId;
      }

      id = R.id.tvHowToUseTitle;
      TextView tvHowToUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallOtherNext;
      TextView tvInstallOtherNext = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallOtherNext == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned a view; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityContactCourseInstallOther2Binding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
          tvHowToUseContent1, tvHowToUseContent2, tvHowToUseTitle, tvInstallOtherNext);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tvInstallOtherNext gives a message ending in id/tvInstallOtherNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
