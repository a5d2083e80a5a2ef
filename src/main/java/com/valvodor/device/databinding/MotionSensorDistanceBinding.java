/*
 * Wraps the motion_sensor_distance layout, a RelativeLayout holding three checkbox rows plus a
 * card and two text views, and exposes those views as typed fields. The two inflate overloads
 * inflate the layout and then call bind, which can also be applied directly to an existing root.
 * bind checks nine required children in order and uses the root itself for rlRemoteMenu. It
 * returns a binding only when all nine are found and throws with the first missing ID otherwise.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * The three numbered checkboxes and their three row layouts are paired by suffix 1, 2 and 3.
 * rootView and rlRemoteMenu hold the same object.
 */
public final class MotionSensorDistanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbDetectiveDistance1;

  @NonNull
  public final CheckBox cbDetectiveDistance2;

  @NonNull
  public final CheckBox cbDetectiveDistance3;

  @NonNull
  public final AppCompatTextView ivDistanceTestName;

  @NonNull
  public final RelativeLayout rlDetectiveDistance1;

  @NonNull
  public final RelativeLayout rlDetectiveDistance2;

  @NonNull
  public final RelativeLayout rlDetectiveDistance3;

  @NonNull
  public final RelativeLayout rlRemoteMenu;

  @NonNull
  public final AppCompatTextView tvMotionHome;

  /**
   * Private so that instances come only from bind, which has already confirmed that each view
   * exists.
   */
  private MotionSensorDistanceBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CheckBox cbDetectiveDistance1,
      @NonNull CheckBox cbDetectiveDistance2, @NonNull CheckBox cbDetectiveDistance3,
      @NonNull AppCompatTextView ivDistanceTestName,
      @NonNull RelativeLayout rlDetectiveDistance1,
      @NonNull RelativeLayout rlDetectiveDistance2,
      @NonNull RelativeLayout rlDetectiveDistance3, @NonNull RelativeLayout rlRemoteMenu,
      @NonNull AppCompatTextView tvMotionHome) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbDetectiveDistance1 = cbDetectiveDistance1;
    this.cbDetectiveDistance2 = cbDetectiveDistance2;
    this.cbDetectiveDistance3 = cbDetectiveDistance3;
    this.ivDistanceTestName = ivDistanceTestName;
    this.rlDetectiveDistance1 = rlDetectiveDistance1;
    this.rlDetectiveDistance2 = rlDetectiveDistance2;
    this.rlDetectiveDistance3 = rlDetectiveDistance3;
    this.rlRemoteMenu = rlRemoteMenu;
    this.tvMotionHome = tvMotionHome;
  }

  /**
   * Gives back the RelativeLayout root used to build this binding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionSensorDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is not added anywhere and gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionSensorDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens explicitly below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.motion_sensor_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionSensorDistanceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here and lands on the throw below, carrying the ID of the view that
    // was missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbDetectiveDistance1;
      CheckBox cbDetectiveDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (cbDetectiveDistance1 == null) {
        break missingId;
      }

      id = R.id.cbDetectiveDistance2;
      CheckBox cbDetectiveDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (cbDetectiveDistance2 == null) {
        break missingId;
      }

      id = R.id.cbDetectiveDistance3;
      CheckBox cbDetectiveDistance3 = ViewBindings.findChildViewById(rootView, id);
      if (cbDetectiveDistance3 == null) {
        break missingId;
      }

      id = R.id.ivDistanceTestName;
      AppCompatTextView ivDistanceTestName = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceTestName == null) {
        break missingId;
      }

      // The three row layouts use snake_case IDs (rl_detective_distance1 to 3) while their fields
      // are camelCase; the ID, not the field name, must match the layout.
      id = R.id.rl_detective_distance1;
      RelativeLayout rlDetectiveDistance1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDetectiveDistance1 == null) {
        break missingId;
      }

      id = R.id.rl_detective_distance2;
      RelativeLayout rlDetectiveDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDetectiveDistance2 == null) {
        break missingId;
      }

      id = R.id.rl_detective_distance3;
      RelativeLayout rlDetectiveDistance3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDetectiveDistance3 == null) {
        break missingId;
      }

      // Taken by cast, since the root is not one of its own children. id is not updated, so it
      // still names the last checked child, rl_detective_distance3, until the next lookup
      // reassigns it.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      id = R.id.tvMotionHome;
      AppCompatTextView tvMotionHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionHome == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; the root is cast to RelativeLayout a second time
      // for the rootView field.
      return new MotionSensorDistanceBinding((RelativeLayout) rootView, cardView,
          cbDetectiveDistance1, cbDetectiveDistance2, cbDetectiveDistance3, ivDistanceTestName,
          rlDetectiveDistance1, rlDetectiveDistance2, rlDetectiveDistance3, rlRemoteMenu,
          tvMotionHome);
    }
    // For example, if rl_detective_distance2 is absent, id equals R.id.rl_detective_distance2 and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
