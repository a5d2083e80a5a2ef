/*
 * Binds the views of the activity_meter_condition_select layout to typed fields: a
 * ConstraintLayout root holding two SettingItemView widgets, a FrameLayout and a QMUITopBarLayout.
 * The inflate overloads inflate the layout and pass its root to bind, which resolves each child by
 * id in a fixed order. An instance exists only once all four children have been found, otherwise
 * bind throws with the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivityMeterConditionSelectBinding implements ViewBinding {
  /**
   * Root of the layout, kept private; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView humiSt;

  @NonNull
  public final FrameLayout notifyLayout;

  @NonNull
  public final SettingItemView tempSt;

  @NonNull
  public final QMUITopBarLayout topbarAddBot;

  /**
   * Reachable only from bind, which supplies each argument after checking it is non-null.
   */
  private ActivityMeterConditionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingItemView humiSt, @NonNull FrameLayout notifyLayout,
      @NonNull SettingItemView tempSt, @NonNull QMUITopBarLayout topbarAddBot) {
    this.rootView = rootView;
    this.humiSt = humiSt;
    this.notifyLayout = notifyLayout;
    this.tempSt = tempSt;
    this.topbarAddBot = topbarAddBot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterConditionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterConditionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from inflate itself, so the returned view is always the layout
    // root that bind requires.
    View root = inflater.inflate(R.layout.activity_meter_condition_select, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterConditionSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is humiSt, notifyLayout, tempSt, topbarAddBot; for example, a layout lacking both
    // tempSt and topbarAddBot is reported only as missing tempSt.
    missingId: {
      id = R.id.humiSt;
      SettingItemView humiSt = ViewBindings.findChildViewById(rootView, id);
      if (humiSt == null) {
        break missingId;
      }

      id = R.id.notifyLayout;
      FrameLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.tempSt;
      SettingItemView tempSt = ViewBindings.findChildViewById(rootView, id);
      if (tempSt == null) {
        break missingId;
      }

      id = R.id.topbarAddBot;
      QMUITopBarLayout topbarAddBot = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddBot == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; passing any other view type to bind throws
      // ClassCastException here.
      return new ActivityMeterConditionSelectBinding((ConstraintLayout) rootView, humiSt,
          notifyLayout, tempSt, topbarAddBot);
    }
    // id holds the last lookup that failed, and getResourceName renders it as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
