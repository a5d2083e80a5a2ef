/*
 * Gives typed access to the views of the activity_meter_calibration_action layout, under a
 * ConstraintLayout root. Both inflate overloads build the tree and call bind. bind finds the eight
 * required children by id in a fixed order and passes them to the private constructor. If one is
 * missing, bind throws with the resource name of the first one not found, so a returned binding
 * never holds a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMeterCalibrationActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView currentTv;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSub;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView rangeTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvCalibration;

  @NonNull
  public final AppCompatTextView tvCurrentVal;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityMeterCalibrationActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView currentTv, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivSub, @NonNull View line, @NonNull AppCompatTextView rangeTv,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvCalibration,
      @NonNull AppCompatTextView tvCurrentVal) {
    this.rootView = rootView;
    this.currentTv = currentTv;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.line = line;
    this.rangeTv = rangeTv;
    this.topbar = topbar;
    this.tvCalibration = tvCalibration;
    this.tvCurrentVal = tvCurrentVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterCalibrationActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterCalibrationActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root that bind expects. The
    // parent, when given, only shapes layout parameters, and a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_meter_calibration_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterCalibrationActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup; a null result jumps past the constructor call
    // with id still naming the view that failed.
    missingId: {
      id = R.id.current_tv;
      AppCompatTextView currentTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      AppCompatImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other ids; the view must still
      // be present in this layout for bind to succeed.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.range_tv;
      AppCompatTextView rangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rangeTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCalibration;
      AppCompatTextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.tvCurrentVal;
      AppCompatTextView tvCurrentVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVal == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityMeterCalibrationActionBinding((ConstraintLayout) rootView, currentTv,
          ivAdd, ivSub, line, rangeTv, topbar, tvCalibration, tvCurrentVal);
    }
    // For example, if tvCurrentVal is the only missing view, the seven earlier lookups pass and id
    // is left at R.id.tvCurrentVal. The message then ends with "id/tvCurrentVal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
