/*
 * Wraps the inflated activity_motion_sensor_scene layout in an object that holds its root
 * RelativeLayout and nine descendant views as typed final fields. Both inflate overloads end in
 * bind, which looks up each view by id under the root and reaches the private constructor only
 * once all nine are found. The first absent id ends the lookups with a NullPointerException naming
 * that id, so a returned instance never holds a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.RecyclerViewEmptySupport;

public final class ActivityMotionSensorSceneBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the type that bind casts the passed view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivMotionMenuAdd;

  @NonNull
  public final ImageView ivMotionMenuBack;

  @NonNull
  public final AppCompatTextView motionToolbarTitle;

  @NonNull
  public final RelativeLayout rlSceneEmpty;

  @NonNull
  public final RecyclerViewEmptySupport rvMotionScene;

  @NonNull
  public final SwipeRefreshLayout srlSensorList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMotionSensorSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivEmptyIcon,
      @NonNull ImageView ivMotionMenuAdd, @NonNull ImageView ivMotionMenuBack,
      @NonNull AppCompatTextView motionToolbarTitle, @NonNull RelativeLayout rlSceneEmpty,
      @NonNull RecyclerViewEmptySupport rvMotionScene, @NonNull SwipeRefreshLayout srlSensorList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivMotionMenuAdd = ivMotionMenuAdd;
    this.ivMotionMenuBack = ivMotionMenuBack;
    this.motionToolbarTitle = motionToolbarTitle;
    this.rlSceneEmpty = rlSceneEmpty;
    this.rvMotionScene = rvMotionScene;
    this.srlSensorList = srlSensorList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionSensorSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return parent instead of the
    // layout root. Parent still supplies the root's layout params, and the addView below attaches
    // when asked. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_motion_sensor_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionSensorSceneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set to the failed lookup. Lookups run in field order, so when several
    // views are absent only the first is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivEmptyIcon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ivMotionMenuAdd;
      ImageView ivMotionMenuAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionMenuAdd == null) {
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

      id = R.id.rlSceneEmpty;
      RelativeLayout rlSceneEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlSceneEmpty == null) {
        break missingId;
      }

      id = R.id.rvMotionScene;
      RecyclerViewEmptySupport rvMotionScene = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionScene == null) {
        break missingId;
      }

      id = R.id.srlSensorList;
      SwipeRefreshLayout srlSensorList = ViewBindings.findChildViewById(rootView, id);
      if (srlSensorList == null) {
        break missingId;
      }

      // This id comes from another package's R class, so it must equal the id the layout gives its
      // toolbar or this lookup fails.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout, so bind must receive this
      // layout's own root, not a view inside it.
      return new ActivityMotionSensorSceneBinding((RelativeLayout) rootView, appbar, ivEmptyIcon,
          ivMotionMenuAdd, ivMotionMenuBack, motionToolbarTitle, rlSceneEmpty, rvMotionScene,
          srlSensorList, toolbar);
    }
    // Example: with ivEmptyIcon absent, id still equals R.id.ivEmptyIcon, getResourceName returns
    // a name of the form package:id/ivEmptyIcon, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
