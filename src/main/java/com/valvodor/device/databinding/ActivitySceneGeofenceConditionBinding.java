/*
 * Binds the views of the activity_scene_geofence_condition layout to typed public fields, so
 * callers don't look them up by hand. A caller uses an inflate overload, which inflates the layout
 * and passes its root to bind, or calls bind on a view that already holds this layout. bind finds
 * each required child by ID in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find. The two tip sections become nested ItemGeofenceConditionBinding
 * objects, so their inner views come from that class's own bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivitySceneGeofenceConditionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it gets to LinearLayout, so a layout whose root
   * is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final LinearLayout contentLy;

  @NonNull
  public final LinearLayout currentLy;

  @NonNull
  public final View divider;

  /**
   * Nested binding built from the child found under R.id.enterTipLy; exitTipLy is built the same
   * way from R.id.exitTipLy.
   */
  @NonNull
  public final ItemGeofenceConditionBinding enterTipLy;

  @NonNull
  public final ItemGeofenceConditionBinding exitTipLy;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button save;

  @NonNull
  public final FrameLayout saveLy;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView simpleIntroduce;

  @NonNull
  public final TextView type;

  @NonNull
  public final ItemViewEvo validPeriod;

  private ActivitySceneGeofenceConditionBinding(@NonNull LinearLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayout contentLy,
      @NonNull LinearLayout currentLy, @NonNull View divider,
      @NonNull ItemGeofenceConditionBinding enterTipLy,
      @NonNull ItemGeofenceConditionBinding exitTipLy, @NonNull TextView info, @NonNull Button save,
      @NonNull FrameLayout saveLy, @NonNull TextView select, @NonNull TextView simpleIntroduce,
      @NonNull TextView type, @NonNull ItemViewEvo validPeriod) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contentLy = contentLy;
    this.currentLy = currentLy;
    this.divider = divider;
    this.enterTipLy = enterTipLy;
    this.exitTipLy = exitTipLy;
    this.info = info;
    this.save = save;
    this.saveLy = saveLy;
    this.select = select;
    this.simpleIntroduce = simpleIntroduce;
    this.type = type;
    this.validPeriod = validPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneGeofenceConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done afterwards with addView. That
   * way bind gets the layout's own root and not the parent, which inflate returns when asked to
   * attach. If attachToParent is true, parent must not be null or addView throws.
   */
  @NonNull
  public static ActivitySceneGeofenceConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_geofence_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneGeofenceConditionBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID that failed, and the message
    // names that view.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the constructor and falls through
    // to the throw below. Reaching the return means all thirteen children were found.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contentLy;
      LinearLayout contentLy = ViewBindings.findChildViewById(rootView, R.id.contentLy);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.currentLy;
      LinearLayout currentLy = ViewBindings.findChildViewById(rootView, R.id.currentLy);
      if (currentLy == null) {
        break missingId;
      }

      // divider and info use IDs from another package's R class, so the layout must declare those
      // same resource IDs for these lookups to succeed.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, com.tuya.ota.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.enterTipLy;
      View enterTipLy = ViewBindings.findChildViewById(rootView, R.id.enterTipLy);
      if (enterTipLy == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and it can throw on its own if the
      // included layout lacks one of its required children.
      ItemGeofenceConditionBinding binding_enterTipLy = ItemGeofenceConditionBinding.bind(enterTipLy);

      id = R.id.exitTipLy;
      View exitTipLy = ViewBindings.findChildViewById(rootView, R.id.exitTipLy);
      if (exitTipLy == null) {
        break missingId;
      }
      ItemGeofenceConditionBinding binding_exitTipLy = ItemGeofenceConditionBinding.bind(exitTipLy);

      id = com.tuya.ota.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, com.tuya.ota.R.id.info);
      if (info == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, R.id.save);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveLy;
      FrameLayout saveLy = ViewBindings.findChildViewById(rootView, R.id.saveLy);
      if (saveLy == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, R.id.select);
      if (select == null) {
        break missingId;
      }

      id = R.id.simpleIntroduce;
      TextView simpleIntroduce = ViewBindings.findChildViewById(rootView, R.id.simpleIntroduce);
      if (simpleIntroduce == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        break missingId;
      }

      id = R.id.validPeriod;
      ItemViewEvo validPeriod = ViewBindings.findChildViewById(rootView, R.id.validPeriod);
      if (validPeriod == null) {
        break missingId;
      }

      return new ActivitySceneGeofenceConditionBinding((LinearLayout) rootView, appbar, contentLy,
          currentLy, divider, binding_enterTipLy, binding_exitTipLy, info, save, saveLy, select,
          simpleIntroduce, type, validPeriod);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. The
    // error is a NullPointerException, so a caller can't tell it apart from other null faults by
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
