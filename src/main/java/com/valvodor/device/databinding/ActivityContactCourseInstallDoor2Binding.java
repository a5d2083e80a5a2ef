/*
 * Wraps the view tree of the activity_contact_course_install_door_2 layout and exposes ten of its
 * child views as typed, non-null fields. Callers either inflate the layout with one of the inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds each
 * required child by id and only then calls the private constructor. A root that is not a
 * RelativeLayout, or that lacks any of the ten ids, never yields an instance, so callers can use
 * every field without a null check.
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

public final class ActivityContactCourseInstallDoor2Binding implements ViewBinding {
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
  public final TextView tvInstallDoor2Next;

  /**
   * Private so that instances come only from bind, after every child has been found; it only
   * stores the references.
   */
  private ActivityContactCourseInstallDoor2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvMotionInstallation,
      @NonNull ImageView ivMotionMenuBack, @NonNull ImageView ivMotionUse,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView tvHowToUseContent1, @NonNull TextView tvHowToUseContent2,
      @NonNull TextView tvHowToUseTitle, @NonNull TextView tvInstallDoor2Next) {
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
    this.tvInstallDoor2Next = tvInstallDoor2Next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityContactCourseInstallDoor2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactCourseInstallDoor2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // refused here and done below instead. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_contact_course_install_door_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactCourseInstallDoor2Binding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the child that was not
    // found.
    int id;
    // Children are looked up in a fixed order, and the first null result breaks out of this block,
    // which skips the constructor.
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

      // This id is read from a different R class than the others, so the lookup succeeds only when
      // that constant matches the id the layout gives its toolbar.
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

      id = R.id.tvInstallDoor2Next;
      TextView tvInstallDoor2Next = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallDoor2Next == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // all ten children were found.
      return new ActivityContactCourseInstallDoor2Binding((RelativeLayout) rootView, appbar,
          cvMotionInstallation, ivMotionMenuBack, ivMotionUse, motionToolbarTitle, toolbar,
          tvHowToUseContent1, tvHowToUseContent2, tvHowToUseTitle, tvInstallDoor2Next);
    }
    // Example: if appbar and cvMotionInstallation are found but ivMotionMenuBack is not, id holds
    // R.id.ivMotionMenuBack and the message reads "Missing required view with ID:
    // <package>:id/ivMotionMenuBack". Only the first missing child is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
