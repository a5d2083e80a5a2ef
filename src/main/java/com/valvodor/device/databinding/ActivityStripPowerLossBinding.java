/*
 * Holds typed references to the views of the strip power-loss layout: a top bar, a radio group,
 * three radio buttons and a text view. A binding is built either by inflating that layout or by
 * binding an existing root. Both paths end in bind, which looks up each child by id and either
 * returns a complete binding or throws, so a returned instance never holds a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Fields are final and set once in the private constructor, so a binding always reflects the views
 * found when bind ran.
 */
public final class ActivityStripPowerLossBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final RadioGroup behavioGroupId;

  @NonNull
  public final RadioButton powerOffButtonId;

  @NonNull
  public final RadioButton powerOnButtonId;

  @NonNull
  public final RadioButton previousButtonId;

  @NonNull
  public final AppCompatTextView tvButton;

  private ActivityStripPowerLossBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull RadioGroup behavioGroupId,
      @NonNull RadioButton powerOffButtonId, @NonNull RadioButton powerOnButtonId,
      @NonNull RadioButton previousButtonId, @NonNull AppCompatTextView tvButton) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.behavioGroupId = behavioGroupId;
    this.powerOffButtonId = powerOffButtonId;
    this.powerOnButtonId = powerOnButtonId;
    this.previousButtonId = previousButtonId;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripPowerLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripPowerLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only supplies layout params, and
    // attachment happens through addView when requested.
    View root = inflater.inflate(R.layout.activity_strip_power_loss, parent, false);
    // A null parent is only valid when attachToParent is false, since this branch calls addView on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripPowerLossBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so when a lookup returns null and the code breaks out
    // of the block, id identifies the missing view for the message below.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The radio group and its three buttons are resolved separately by id; nothing here checks
      // that the buttons are children of that group.
      id = R.id.behavioGroupId;
      RadioGroup behavioGroupId = ViewBindings.findChildViewById(rootView, id);
      if (behavioGroupId == null) {
        break missingId;
      }

      id = R.id.powerOffButtonId;
      RadioButton powerOffButtonId = ViewBindings.findChildViewById(rootView, id);
      if (powerOffButtonId == null) {
        break missingId;
      }

      id = R.id.powerOnButtonId;
      RadioButton powerOnButtonId = ViewBindings.findChildViewById(rootView, id);
      if (powerOnButtonId == null) {
        break missingId;
      }

      id = R.id.previousButtonId;
      RadioButton previousButtonId = ViewBindings.findChildViewById(rootView, id);
      if (previousButtonId == null) {
        break missingId;
      }

      id = R.id.tvButton;
      AppCompatTextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded; the root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityStripPowerLossBinding((RelativeLayout) rootView, appbar, behavioGroupId,
          powerOffButtonId, powerOnButtonId, previousButtonId, tvButton);
    }
    // getResourceName converts the numeric id into its package, type and entry name; for example,
    // a missing tvButton produces a message ending in its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
