/*
 * Holds direct references to the fifteen child views of the activity_contact_door_choose_site
 * layout: an app bar and toolbar with title and back image, plus two card-and-RelativeLayout
 * groups, each with its own icon and title and status texts, and a next text view. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds each view by ID in a fixed
 * order, then builds the instance through the private constructor. No instance exists with a
 * missing view, so code using the public fields can read them without null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityContactDoorChooseSiteBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here. getRoot returns that type, and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvDoorFront;

  @NonNull
  public final CardView cvDoorSide;

  @NonNull
  public final ImageView ivDoorIcon;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final ImageView ivWindowIcon;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final RelativeLayout rlDoorFront;

  @NonNull
  public final RelativeLayout rlDoorSide;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContactDoorSiteNext;

  @NonNull
  public final TextView tvDoorStatus;

  @NonNull
  public final TextView tvDoorTitle;

  @NonNull
  public final TextView tvWindowStatus;

  @NonNull
  public final TextView tvWindowTitle;

  private ActivityContactDoorChooseSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvDoorFront, @NonNull CardView cvDoorSide,
      @NonNull ImageView ivDoorIcon, @NonNull ImageView ivMotionMenuBack,
      @NonNull ImageView ivWindowIcon, @NonNull AppCompatTextView motionToolbarTitle,
      @NonNull RelativeLayout rlDoorFront, @NonNull RelativeLayout rlDoorSide,
      @NonNull Toolbar toolbar, @NonNull TextView tvContactDoorSiteNext,
      @NonNull TextView tvDoorStatus, @NonNull TextView tvDoorTitle,
      @NonNull TextView tvWindowStatus, @NonNull TextView tvWindowTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvDoorFront = cvDoorFront;
    this.cvDoorSide = cvDoorSide;
    this.ivDoorIcon = ivDoorIcon;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.ivWindowIcon = ivWindowIcon;
    this.motionToolbarTitle = motionToolbarTitle;
    this.rlDoorFront = rlDoorFront;
    this.rlDoorSide = rlDoorSide;
    this.toolbar = toolbar;
    this.tvContactDoorSiteNext = tvContactDoorSiteNext;
    this.tvDoorStatus = tvDoorStatus;
    this.tvDoorTitle = tvDoorTitle;
    this.tvWindowStatus = tvWindowStatus;
    this.tvWindowTitle = tvWindowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDoorChooseSiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the returned
    // root sits outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDoorChooseSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view. Passing true would make
    // LayoutInflater return parent, which bind could not use.
    View root = inflater.inflate(R.layout.activity_contact_door_choose_site, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the add happens before any
      // view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root inflated from this layout by any means. The first ID in the sequence that cannot
   * be found decides the exception; later IDs are not checked.
   */
  @NonNull
  public static ActivityContactDoorChooseSiteBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvDoorFront;
      CardView cvDoorFront = ViewBindings.findChildViewById(rootView, id);
      if (cvDoorFront == null) {
        break missingId;
      }

      id = R.id.cvDoorSide;
      CardView cvDoorSide = ViewBindings.findChildViewById(rootView, id);
      if (cvDoorSide == null) {
        break missingId;
      }

      id = R.id.ivDoorIcon;
      ImageView ivDoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorIcon == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuBack;
      ImageView ivMotionMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuBack == null) {
        break missingId;
      }

      id = R.id.ivWindowIcon;
      ImageView ivWindowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowIcon == null) {
        break missingId;
      }

      id = R.id.motionToolbarTitle;
      AppCompatTextView motionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (motionToolbarTitle == null) {
        break missingId;
      }

      // The two RelativeLayout groups are looked up from the root like every other view,
      // regardless of how deeply they are nested under it.
      id = R.id.rlDoorFront;
      RelativeLayout rlDoorFront = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorFront == null) {
        break missingId;
      }

      id = R.id.rlDoorSide;
      RelativeLayout rlDoorSide = ViewBindings.findChildViewById(rootView, id);
      if (rlDoorSide == null) {
        break missingId;
      }

      // Unlike the other IDs in this method, this one is read from another package's R class, so
      // the layout's toolbar ID must match that constant.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContactDoorSiteNext;
      TextView tvContactDoorSiteNext = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDoorSiteNext == null) {
        break missingId;
      }

      id = R.id.tvDoorStatus;
      TextView tvDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorStatus == null) {
        break missingId;
      }

      id = R.id.tvDoorTitle;
      TextView tvDoorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorTitle == null) {
        break missingId;
      }

      id = R.id.tvWindowStatus;
      TextView tvWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowStatus == null) {
        break missingId;
      }

      id = R.id.tvWindowTitle;
      TextView tvWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowTitle == null) {
        break missingId;
      }

      // Reaching this line means all fifteen local views are non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityContactDoorChooseSiteBinding((ConstraintLayout) rootView, appbar,
          cvDoorFront, cvDoorSide, ivDoorIcon, ivMotionMenuBack, ivWindowIcon, motionToolbarTitle,
          rlDoorFront, rlDoorSide, toolbar, tvContactDoorSiteNext, tvDoorStatus, tvDoorTitle,
          tvWindowStatus, tvWindowTitle);
    }
    // The ID left in id after the break is the one that failed, so the message names the exact
    // absent view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
