/*
 * Holds typed references to the activity_curtain_calibration_list_test layout: a
 * LinearLayoutCompat root, a top bar, six TextViews and an inner LinearLayoutCompat named
 * checkLayout. The inflate overloads create the tree and delegate to bind. bind is also the entry
 * point for a tree inflated elsewhere; it checks each required child by id and returns a holder
 * only when all are present.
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

public final class ActivityCurtainCalibrationListTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView autoGroup;

  @NonNull
  public final TextView autoSinge;

  @NonNull
  public final TextView check1;

  @NonNull
  public final TextView check2;

  @NonNull
  public final LinearLayoutCompat checkLayout;

  @NonNull
  public final TextView manualGroup;

  @NonNull
  public final TextView manualSinge;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so a holder can only come from bind, after every view has been found non-null.
   */
  private ActivityCurtainCalibrationListTestBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView autoGroup, @NonNull TextView autoSinge, @NonNull TextView check1,
      @NonNull TextView check2, @NonNull LinearLayoutCompat checkLayout,
      @NonNull TextView manualGroup, @NonNull TextView manualSinge,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.autoGroup = autoGroup;
    this.autoSinge = autoSinge;
    this.check1 = check1;
    this.check2 = check2;
    this.checkLayout = checkLayout;
    this.manualGroup = manualGroup;
    this.manualSinge = manualSinge;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainCalibrationListTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainCalibrationListTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done separately below so the returned View is
    // always this layout's root, which bind then casts.
    View root = inflater.inflate(R.layout.activity_curtain_calibration_list_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainCalibrationListTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the fixed order below, and only the first absent id is reported; for
      // example, with check1 and topbar both missing, the message names check1.
      id = R.id.autoGroup;
      TextView autoGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoGroup == null) {
        break missingId;
      }

      id = R.id.autoSinge;
      TextView autoSinge = ViewBindings.findChildViewById(rootView, id);
      if (autoSinge == null) {
        break missingId;
      }

      id = R.id.check1;
      TextView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      TextView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      // The local's declared type is enforced by a cast on assignment, so if the view under this
      // id is of another class, the result is a ClassCastException rather than the missing-view
      // message.
      id = R.id.checkLayout;
      LinearLayoutCompat checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.manualGroup;
      TextView manualGroup = ViewBindings.findChildViewById(rootView, id);
      if (manualGroup == null) {
        break missingId;
      }

      id = R.id.manualSinge;
      TextView manualSinge = ViewBindings.findChildViewById(rootView, id);
      if (manualSinge == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayoutCompat; bind on any other root
      // type fails here even when all children were found.
      return new ActivityCurtainCalibrationListTestBinding((LinearLayoutCompat) rootView, autoGroup,
          autoSinge, check1, check2, checkLayout, manualGroup, manualSinge, topbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
