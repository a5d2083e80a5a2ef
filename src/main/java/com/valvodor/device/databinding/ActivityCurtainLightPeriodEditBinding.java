/*
 * Holds the view tree built from the activity_curtain_light_period_edit layout and exposes its
 * named children as final fields, so callers never repeat lookups. Callers get an instance from
 * inflate, which builds the tree, or from bind, when the tree already exists; inflate always ends
 * in bind. bind finds each required child in a fixed order and throws as soon as one is absent.
 * The included repeat section is kept as its own nested binding, not as a bare view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;
import com.valvodor.common.databinding.IncludeRepeatLayoutBinding;

public final class ActivityCurtainLightPeriodEditBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type fixes the root as a
   * ConstraintLayout for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SBTableView allDayCheckItemView;

  @NonNull
  public final SBTableView endTimerSettingView;

  /**
   * A nested binding object, not a view, so the included section's children are reached through
   * it.
   */
  @NonNull
  public final IncludeRepeatLayoutBinding repeatLayout;

  @NonNull
  public final TextView repeatTv;

  @NonNull
  public final SBTableView startTimerSettingView;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so every instance comes from bind, which passes only non-null views found under one
   * root.
   */
  private ActivityCurtainLightPeriodEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull SBTableView allDayCheckItemView, @NonNull SBTableView endTimerSettingView,
      @NonNull IncludeRepeatLayoutBinding repeatLayout, @NonNull TextView repeatTv,
      @NonNull SBTableView startTimerSettingView, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.allDayCheckItemView = allDayCheckItemView;
    this.endTimerSettingView = endTimerSettingView;
    this.repeatLayout = repeatLayout;
    this.repeatTv = repeatTv;
    this.startTimerSettingView = startTimerSettingView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainLightPeriodEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have nothing to resolve against, and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainLightPeriodEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself, which bind
    // needs; with attach true it would return the parent. Passing the parent still lets the root
    // get matching layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_curtain_light_period_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainLightPeriodEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so after a break, id names the absent view. Only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.all_day_check_item_view;
      SBTableView allDayCheckItemView = ViewBindings.findChildViewById(rootView, id);
      if (allDayCheckItemView == null) {
        break missingId;
      }

      id = R.id.end_timer_setting_view;
      SBTableView endTimerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (endTimerSettingView == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      View repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }
      // A missing child inside the repeat section makes this nested bind throw before repeat_tv is
      // checked.
      IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

      id = R.id.repeat_tv;
      TextView repeatTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatTv == null) {
        break missingId;
      }

      id = R.id.start_timer_setting_view;
      SBTableView startTimerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (startTimerSettingView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityCurtainLightPeriodEditBinding((ConstraintLayout) rootView,
          allDayCheckItemView, endTimerSettingView, binding_repeatLayout, repeatTv,
          startTimerSettingView, topbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // repeat_tv is reported as …:id/repeat_tv rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
