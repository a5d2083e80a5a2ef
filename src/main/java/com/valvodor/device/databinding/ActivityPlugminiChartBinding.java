/*
 * Gathers the views of the activity_plugmini_chart layout, including the app's own chart view,
 * into one object. inflate builds the view tree and hands the root to bind. bind looks up sixteen
 * child views by ID in a fixed order and either returns a binding whose fields are all non-null or
 * throws for the first view it cannot find. getRoot returns the inflated LinearLayoutCompat root,
 * which bind casts without looking it up.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.device.impl.plugmini.view.PlugTwoElecChartView;

public final class ActivityPlugminiChartBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is a different object from rootLl, because
   * ViewBindings.findChildViewById searches only below the root, so rootLl is a nested
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final FrameLayout chartLayout;

  /**
   * Typed as the app's own PlugTwoElecChartView, so its methods need no cast. bind throws
   * ClassCastException if the view with this ID is of another class.
   */
  @NonNull
  public final PlugTwoElecChartView chartView;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final TextView energyUnit;

  @NonNull
  public final TextView energyValue;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextView hourValue;

  @NonNull
  public final TextView minUnit;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final ImageView popImage;

  @NonNull
  public final ConstraintLayout popLayout;

  @NonNull
  public final TextView popText;

  @NonNull
  public final TextView powerOnText;

  @NonNull
  public final LinearLayoutCompat rootLl;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Private so that the only way to get an instance is bind, which has already checked all sixteen
   * views for null.
   */
  private ActivityPlugminiChartBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull FrameLayout chartLayout,
      @NonNull PlugTwoElecChartView chartView, @NonNull TextView energyText,
      @NonNull TextView energyUnit, @NonNull TextView energyValue, @NonNull TextView hourUnit,
      @NonNull TextView hourValue, @NonNull TextView minUnit, @NonNull TextView minValue,
      @NonNull ImageView popImage, @NonNull ConstraintLayout popLayout, @NonNull TextView popText,
      @NonNull TextView powerOnText, @NonNull LinearLayoutCompat rootLl,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chartLayout = chartLayout;
    this.chartView = chartView;
    this.energyText = energyText;
    this.energyUnit = energyUnit;
    this.energyValue = energyValue;
    this.hourUnit = hourUnit;
    this.hourValue = hourValue;
    this.minUnit = minUnit;
    this.minValue = minValue;
    this.popImage = popImage;
    this.popLayout = popLayout;
    this.popText = popText;
    this.powerOnText = powerOnText;
    this.rootLl = rootLl;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plugmini_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If popImage is absent, id is
    // R.id.popImage when the block is left, so the message names popImage and popLayout, popText
    // and the later views are never searched. Each assignment is an unchecked generic cast, so a
    // view of the wrong class fails with ClassCastException instead.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      FrameLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.chartView;
      PlugTwoElecChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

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

      id = R.id.popImage;
      ImageView popImage = ViewBindings.findChildViewById(rootView, id);
      if (popImage == null) {
        break missingId;
      }

      id = R.id.popLayout;
      ConstraintLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.popText;
      TextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      id = R.id.powerOnText;
      TextView powerOnText = ViewBindings.findChildViewById(rootView, id);
      if (powerOnText == null) {
        break missingId;
      }

      // The resource is named root_ll, so a missing view is reported under that name rather than
      // rootLl.
      id = R.id.root_ll;
      LinearLayoutCompat rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even after every child
      // was found.
      return new ActivityPlugminiChartBinding((LinearLayoutCompat) rootView, appbar, chartLayout,
          chartView, energyText, energyUnit, energyValue, hourUnit, hourValue, minUnit, minValue,
          popImage, popLayout, popText, powerOnText, rootLl, topLayout);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry form, so the
    // message ends with something like :id/popImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
