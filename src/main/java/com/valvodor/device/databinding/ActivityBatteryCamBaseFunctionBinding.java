/*
 * Gathers the views of R.layout.activity_battery_cam_base_function into one object: nine
 * SBTableView views, a ConstraintLayout, a top bar and a tip text under a LinearLayout root.
 * Callers get it from inflate, which inflates the layout and hands the root to bind, or by calling
 * bind directly on an existing tree. bind checks the twelve ids one at a time in the same order as
 * the fields and stops at the first id it cannot find. In that case it throws a
 * NullPointerException carrying that id's resource name; otherwise it passes all the views to the
 * private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

/**
 * Constructed only inside bind, so each public field is final and was checked non-null there.
 */
public final class ActivityBatteryCamBaseFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEnergyPart;

  /**
   * This field has a different prefix from the other SBTableView fields, but bind looks it up and
   * requires it in the same way.
   */
  @NonNull
  public final SBTableView sbTvEnergyMode;

  @NonNull
  public final SBTableView sivAlarm;

  @NonNull
  public final SBTableView sivCalibrate;

  @NonNull
  public final SBTableView sivIndicator;

  @NonNull
  public final SBTableView sivNightMode;

  @NonNull
  public final SBTableView sivTalkMode;

  @NonNull
  public final SBTableView sivTalkValue;

  @NonNull
  public final SBTableView sivVideoShow;

  @NonNull
  public final SBTableView sivWorkMode;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvEnergyModeTip;

  /**
   * Assigns the references as given, with no checks repeated, because bind has already rejected
   * every null.
   */
  private ActivityBatteryCamBaseFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEnergyPart, @NonNull SBTableView sbTvEnergyMode,
      @NonNull SBTableView sivAlarm, @NonNull SBTableView sivCalibrate,
      @NonNull SBTableView sivIndicator, @NonNull SBTableView sivNightMode,
      @NonNull SBTableView sivTalkMode, @NonNull SBTableView sivTalkValue,
      @NonNull SBTableView sivVideoShow, @NonNull SBTableView sivWorkMode,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvEnergyModeTip) {
    this.rootView = rootView;
    this.clEnergyPart = clEnergyPart;
    this.sbTvEnergyMode = sbTvEnergyMode;
    this.sivAlarm = sivAlarm;
    this.sivCalibrate = sivCalibrate;
    this.sivIndicator = sivIndicator;
    this.sivNightMode = sivNightMode;
    this.sivTalkMode = sivTalkMode;
    this.sivTalkValue = sivTalkValue;
    this.sivVideoShow = sivVideoShow;
    this.sivWorkMode = sivWorkMode;
    this.topbar = topbar;
    this.tvEnergyModeTip = tvEnergyModeTip;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout because bind casts it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCamBaseFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCamBaseFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the next lines, so the root is bound the same way whether
    // or not it is attached; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_battery_cam_base_function, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryCamBaseFunctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each null lookup breaks out of the block with id still set to the failing id, and leaving
    // the block leads only to the throw below.
    missingId: {
      id = R.id.clEnergyPart;
      ConstraintLayout clEnergyPart = ViewBindings.findChildViewById(rootView, id);
      if (clEnergyPart == null) {
        break missingId;
      }

      id = R.id.sbTvEnergyMode;
      // findChildViewById returns null for an id absent from the tree; a layout without
      // sivCalibrate, for example, leaves id at R.id.sivCalibrate and ends in the throw.
      SBTableView sbTvEnergyMode = ViewBindings.findChildViewById(rootView, id);
      if (sbTvEnergyMode == null) {
        break missingId;
      }

      id = R.id.sivAlarm;
      SBTableView sivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (sivAlarm == null) {
        break missingId;
      }

      id = R.id.sivCalibrate;
      SBTableView sivCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (sivCalibrate == null) {
        break missingId;
      }

      id = R.id.sivIndicator;
      SBTableView sivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sivIndicator == null) {
        break missingId;
      }

      id = R.id.sivNightMode;
      SBTableView sivNightMode = ViewBindings.findChildViewById(rootView, id);
      if (sivNightMode == null) {
        break missingId;
      }

      id = R.id.sivTalkMode;
      SBTableView sivTalkMode = ViewBindings.findChildViewById(rootView, id);
      if (sivTalkMode == null) {
        break missingId;
      }

      id = R.id.sivTalkValue;
      SBTableView sivTalkValue = ViewBindings.findChildViewById(rootView, id);
      if (sivTalkValue == null) {
        break missingId;
      }

      id = R.id.sivVideoShow;
      SBTableView sivVideoShow = ViewBindings.findChildViewById(rootView, id);
      if (sivVideoShow == null) {
        break missingId;
      }

      id = R.id.sivWorkMode;
      SBTableView sivWorkMode = ViewBindings.findChildViewById(rootView, id);
      if (sivWorkMode == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvEnergyModeTip;
      TextView tvEnergyModeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergyModeTip == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast assumes a LinearLayout root.
      return new ActivityBatteryCamBaseFunctionBinding((LinearLayout) rootView, clEnergyPart,
          sbTvEnergyMode, sivAlarm, sivCalibrate, sivIndicator, sivNightMode, sivTalkMode,
          sivTalkValue, sivVideoShow, sivWorkMode, topbar, tvEnergyModeTip);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
