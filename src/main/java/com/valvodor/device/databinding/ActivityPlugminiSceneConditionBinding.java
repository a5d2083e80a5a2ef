/*
 * Binds the scene-condition layout: a title bar, a power row holding on and off choices, and a
 * power value text. Inflate builds the tree, and bind finds the five children in a fixed order.
 * Bind constructs the binding only when all five are present, otherwise it throws naming the first
 * gap. Like the scene-action binding, it keeps the top view in both a private root, which getRoot
 * returns, and a public rootView field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiSceneConditionBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final QMUITopBarLayout appbar;

  /**
   * Container for the power choices. It is checked before powerOff and powerOn, so if the whole
   * row is missing its ID is reported first.
   */
  @NonNull
  public final LinearLayoutCompat powerLayout;

  @NonNull
  public final TextView powerOff;

  @NonNull
  public final TextView powerOn;

  @NonNull
  public final TextView powerValue;

  /**
   * Filled with a cast of the top view, not found by ID, so it always equals root.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  private ActivityPlugminiSceneConditionBinding(@NonNull LinearLayoutCompat root,
      @NonNull QMUITopBarLayout appbar, @NonNull LinearLayoutCompat powerLayout,
      @NonNull TextView powerOff, @NonNull TextView powerOn, @NonNull TextView powerValue,
      @NonNull LinearLayoutCompat rootView) {
    this.root = root;
    this.appbar = appbar;
    this.powerLayout = powerLayout;
    this.powerOff = powerOff;
    this.powerOn = powerOn;
    this.powerValue = powerValue;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPlugminiSceneConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false, so no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiSceneConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind gets the layout root itself. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_plugmini_scene_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiSceneConditionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with its ID; for example, a missing powerOn skips the
    // powerValue lookup and reports powerOn.
    missingId: {
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      LinearLayoutCompat powerLayout = ViewBindings.findChildViewById(rootView, R.id.powerLayout);
      if (powerLayout == null) {
        id = R.id.powerLayout;
        break missingId;
      }

      TextView powerOff = ViewBindings.findChildViewById(rootView, R.id.powerOff);
      if (powerOff == null) {
        id = R.id.powerOff;
        break missingId;
      }

      TextView powerOn = ViewBindings.findChildViewById(rootView, R.id.powerOn);
      if (powerOn == null) {
        id = R.id.powerOn;
        break missingId;
      }

      TextView powerValue = ViewBindings.findChildViewById(rootView, R.id.powerValue);
      if (powerValue == null) {
        id = R.id.powerValue;
        break missingId;
      }

      // Same top view passed as the constructor's first argument. The cast throws
      // ClassCastException if the top view is not a LinearLayoutCompat.
      LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

      return new ActivityPlugminiSceneConditionBinding((LinearLayoutCompat) rootView, appbar,
          powerLayout, powerOff, powerOn, powerValue, rootView_);
    }
    // Only reached via a break. The numeric ID becomes its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
