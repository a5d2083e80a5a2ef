/*
 * Holds typed references to eleven children of a ptwo_elec_statistics_today view tree, one of
 * which, topLayout, is a nested ConstraintLayout. inflate creates the tree without attaching it,
 * optionally adds it to the parent, and delegates to bind. bind is also the entry point for a tree
 * inflated elsewhere. It checks all eleven ids in field order and builds the instance only when
 * every lookup succeeds, so a returned binding never holds a null field.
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

public final class PtwoElecStatisticsTodayBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the inflated or passed view itself, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final TextView energyUnit;

  @NonNull
  public final TextView energyValue;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextView hourValue;

  @NonNull
  public final TextView minUnit;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final TextView powerOnText;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final ConstraintLayout topLayout;

  private PtwoElecStatisticsTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView energyText, @NonNull TextView energyUnit, @NonNull TextView energyValue,
      @NonNull TextView historyText, @NonNull TextView hourUnit, @NonNull TextView hourValue,
      @NonNull TextView minUnit, @NonNull TextView minValue, @NonNull TextView powerOnText,
      @NonNull TextView todayText, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.energyText = energyText;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.historyText = historyText;
    this.hourUnit = hourUnit;
    this.hourValue = hourValue;
    this.minUnit = minUnit;
    this.minValue = minValue;
    this.powerOnText = powerOnText;
    this.todayText = todayText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoElecStatisticsTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoElecStatisticsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing here; parent only supplies layout params. The addView below
    // does any attaching, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.ptwo_elec_statistics_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoElecStatisticsTodayBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each failed lookup leaves the block by break, with id set to the failed id. The success path
    // returns inside the block, so the lines after it handle only the failure case.
    missingId: {
      id = R.id.energyText;
      TextView energyText = ViewBindings.findChildViewById(rootView, id);
      if (energyText == null) {
        break missingId;
      }

      id = R.id.energyUnit;
      TextView energyUnit = ViewBindings.findChildViewById(rootView, id);
      if (energyUnit == null) {
        break missingId;
      }

      id = R.id.energyValue;
      TextView energyValue = ViewBindings.findChildViewById(rootView, id);
      if (energyValue == null) {
        break missingId;
      }

      id = R.id.historyText;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.hourUnit;
      TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.hourValue;
      TextView hourValue = ViewBindings.findChildViewById(rootView, id);
      if (hourValue == null) {
        break missingId;
      }

      id = R.id.minUnit;
      TextView minUnit = ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.minValue;
      TextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      id = R.id.powerOnText;
      TextView powerOnText = ViewBindings.findChildViewById(rootView, id);
      if (powerOnText == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // topLayout is searched for among the descendants of rootView only, so it must be a nested
      // view. A root that itself carried this id would not be found here.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new PtwoElecStatisticsTodayBinding((ConstraintLayout) rootView, energyText, energyUnit,
          energyValue, historyText, hourUnit, hourValue, minUnit, minValue, powerOnText, todayText,
          topLayout);
    }
    // Example: with energyText through hourValue found and minUnit absent, id equals R.id.minUnit
    // here. The remaining four ids go unchecked, and the message names minUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
