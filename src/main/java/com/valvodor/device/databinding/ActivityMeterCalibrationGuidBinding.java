/*
 * Binds the views of the activity_meter_calibration_guid layout to typed fields: a
 * ConstraintLayout root holding a QMUIButton, a QMUITopBarLayout and an AppCompatTextView. Both
 * inflate overloads end in bind, and callers that already hold an inflated root can call bind
 * directly. bind is the only way to get an instance, so the binding it returns has every field
 * set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMeterCalibrationGuidBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * Private so that instances come only from bind, after each child lookup has succeeded.
   */
  private ActivityMeterCalibrationGuidBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterCalibrationGuidBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the layout with no parent layout parameters and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterCalibrationGuidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_meter_calibration_guid, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterCalibrationGuidBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order btnNext, topbar, tvDesc, and the first null result skips the rest,
    // so one error names exactly one missing id.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityMeterCalibrationGuidBinding((ConstraintLayout) rootView, btnNext, topbar,
          tvDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a layout without
    // tvDesc yields a message ending in id/tvDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
