/*
 * Binds the views of the activity_meter_calibration_item layout to typed fields: a
 * ConstraintLayout root holding a description text view, two ItemViewEvo widgets and a
 * QMUITopBarLayout. Inflation through either inflate overload finishes in bind, which looks up
 * each child by id and builds the binding only when all four are found. A missing child stops
 * construction with a NullPointerException that names the absent id.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityMeterCalibrationItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which a caller can pass to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView calibrationDescTv;

  @NonNull
  public final ItemViewEvo sivHumi;

  @NonNull
  public final ItemViewEvo sivTemp;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private so that the only route to an instance is bind, after every lookup has returned a view.
   */
  private ActivityMeterCalibrationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView calibrationDescTv, @NonNull ItemViewEvo sivHumi,
      @NonNull ItemViewEvo sivTemp, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.calibrationDescTv = calibrationDescTv;
    this.sivHumi = sivHumi;
    this.sivTemp = sivTemp;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterCalibrationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root's layout parameters
    // are not built against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterCalibrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is left false so inflate returns
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_meter_calibration_item, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterCalibrationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if sivTemp is absent, calibration_desc_tv and sivHumi are found first, id is left
    // at R.id.sivTemp, and topbar is never searched.
    missingId: {
      id = R.id.calibration_desc_tv;
      AppCompatTextView calibrationDescTv = ViewBindings.findChildViewById(rootView, id);
      if (calibrationDescTv == null) {
        break missingId;
      }

      id = R.id.sivHumi;
      ItemViewEvo sivHumi = ViewBindings.findChildViewById(rootView, id);
      if (sivHumi == null) {
        break missingId;
      }

      id = R.id.sivTemp;
      ItemViewEvo sivTemp = ViewBindings.findChildViewById(rootView, id);
      if (sivTemp == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityMeterCalibrationItemBinding((ConstraintLayout) rootView,
          calibrationDescTv, sivHumi, sivTemp, topbar);
    }
    // Converts the id kept at the break into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
