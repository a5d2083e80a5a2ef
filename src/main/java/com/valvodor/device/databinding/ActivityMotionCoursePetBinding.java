/*
 * Gives typed access to the views of the activity_motion_course_pet layout. Both inflate methods
 * end in bind, and bind can also be called directly on a tree that is already inflated. bind looks
 * up eleven child views by id in a fixed order. It throws a NullPointerException naming the first
 * view it cannot find; otherwise it stores all eleven, with the root, in final fields of a new
 * instance.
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

public final class ActivityMotionCoursePetBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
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
  public final TextView tvHowToUseTip;

  @NonNull
  public final TextView tvHowToUseTitle;

  @NonNull
  public final AppCompatTextView tvPetNo;

  @NonNull
  public final AppCompatTextView tvPetYes;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ActivityMotionCoursePetBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHowToUseContent, @NonNull TextView tvHowToUseTip,
      @NonNull TextView tvHowToUseTitle, @NonNull AppCompatTextView tvPetNo,
      @NonNull AppCompatTextView tvPetYes) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvMotionInstallation = cvMotionInstallation;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivMotionUse = ivMotionUse;
    this.motionToolbarTitle = motionToolbarTitle;
    this.toolbar = toolbar;
    this.tvHowToUseContent = tvHowToUseContent;
    this.tvHowToUseTip = tvHowToUseTip;
    this.tvHowToUseTitle = tvHowToUseTitle;
    this.tvPetNo = tvPetNo;
    this.tvPetYes = tvPetYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionCoursePetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached; the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionCoursePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent, while parent is still used to build the root's layout params.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_motion_course_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionCoursePetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id still names the view that failed.
      // Example: if the layout has every view up to tvHowToUseTitle but no tvPetNo, the break
      // happens at the tvPetNo check, tvPetYes is never looked up, and the message names tvPetNo.
      id = R.id.appbar;
      // findChildViewById searches rootView's descendants and returns null when none has the id.
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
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

      // This id comes from another package's R class, not from the R that the other ids use. The
      // toolbar is found only if the layout gives it that id.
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

      id = R.id.tvHowToUseTip;
      TextView tvHowToUseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseTip == null) {
        break missingId;
      }

      id = R.id.tvHowToUseTitle;
      TextView tvHowToUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToUseTitle == null) {
        break missingId;
      }

      id = R.id.tvPetNo;
      AppCompatTextView tvPetNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetNo == null) {
        break missingId;
      }

      id = R.id.tvPetYes;
      AppCompatTextView tvPetYes = ViewBindings.findChildViewById(rootView, id);
      if (tvPetYes == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout. Any other root throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ActivityMotionCoursePetBinding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
          tvHowToUseContent, tvHowToUseTip, tvHowToUseTitle, tvPetNo, tvPetYes);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
