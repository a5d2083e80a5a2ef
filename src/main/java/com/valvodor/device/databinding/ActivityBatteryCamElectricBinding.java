/*
 * Binds the battery camera electric screen's layout, whose root is a ConstraintLayout, to eleven
 * typed child references. Both inflate methods produce the root and pass it to bind. bind looks
 * the children up in field order and either returns a complete binding or throws with the resource
 * name of the first id not found. The references are final, so the binding stays tied to the one
 * view tree it was built from.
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

public final class ActivityBatteryCamElectricBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is typed as ConstraintLayout, which bind enforces by
   * casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null once constructed, because bind calls the constructor only after
   * all eleven lookups succeed.
   */
  @NonNull
  public final ConstraintLayout clBatteryRemain;

  @NonNull
  public final ConstraintLayout clRemainTimePart;

  @NonNull
  public final ConstraintLayout clSunPart;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvRemainTimeContent;

  @NonNull
  public final TextView tvRemainTimeTitle;

  @NonNull
  public final TextView tvSunStatus;

  @NonNull
  public final TextView tvSunStatusTip;

  @NonNull
  public final TextView tvSunTitle;

  /**
   * Reachable only from bind; it stores the references without checking them.
   */
  private ActivityBatteryCamElectricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBatteryRemain, @NonNull ConstraintLayout clRemainTimePart,
      @NonNull ConstraintLayout clSunPart, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvBatteryValue, @NonNull TextView tvRemainTime,
      @NonNull TextView tvRemainTimeContent, @NonNull TextView tvRemainTimeTitle,
      @NonNull TextView tvSunStatus, @NonNull TextView tvSunStatusTip,
      @NonNull TextView tvSunTitle) {
    this.rootView = rootView;
    this.clBatteryRemain = clBatteryRemain;
    this.clRemainTimePart = clRemainTimePart;
    this.clSunPart = clSunPart;
    this.topbar = topbar;
    this.tvBatteryValue = tvBatteryValue;
    this.tvRemainTime = tvRemainTime;
    this.tvRemainTimeContent = tvRemainTimeContent;
    this.tvRemainTimeTitle = tvRemainTimeTitle;
    this.tvSunStatus = tvSunStatus;
    this.tvSunStatusTip = tvSunStatusTip;
    this.tvSunTitle = tvSunTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCamElectricBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the returned root is
    // detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCamElectricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, the inflater would return
    // parent instead of the layout root, and bind would receive parent. The addView call below
    // does the attaching instead.
    View root = inflater.inflate(R.layout.activity_battery_cam_electric, parent, false);
    // If attachToParent is true and parent is null, NullPointerException is thrown here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source. A root that is not a ConstraintLayout fails with
   * ClassCastException, but only after every child has been found.
   */
  @NonNull
  public static ActivityBatteryCamElectricBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clBatteryRemain;
      // A view found under this id but of a different class fails the assignment with
      // ClassCastException, rather than taking the missing-view path below.
      ConstraintLayout clBatteryRemain = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryRemain == null) {
        break missingId;
      }

      id = R.id.clRemainTimePart;
      ConstraintLayout clRemainTimePart = ViewBindings.findChildViewById(rootView, id);
      if (clRemainTimePart == null) {
        break missingId;
      }

      id = R.id.clSunPart;
      ConstraintLayout clSunPart = ViewBindings.findChildViewById(rootView, id);
      if (clSunPart == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBatteryValue;
      TextView tvBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tvRemainTimeContent;
      TextView tvRemainTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeContent == null) {
        break missingId;
      }

      id = R.id.tvRemainTimeTitle;
      TextView tvRemainTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSunStatus;
      TextView tvSunStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSunStatus == null) {
        break missingId;
      }

      id = R.id.tvSunStatusTip;
      TextView tvSunStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSunStatusTip == null) {
        break missingId;
      }

      id = R.id.tvSunTitle;
      TextView tvSunTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSunTitle == null) {
        break missingId;
      }

      // Reached only by passing all eleven checks, so no argument here can be null.
      return new ActivityBatteryCamElectricBinding((ConstraintLayout) rootView, clBatteryRemain,
          clRemainTimePart, clSunPart, topbar, tvBatteryValue, tvRemainTime, tvRemainTimeContent,
          tvRemainTimeTitle, tvSunStatus, tvSunStatusTip, tvSunTitle);
    }
    // id holds the last value assigned, which is the failed lookup. For example, if tvRemainTime
    // is absent, the checks stop at the sixth lookup and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
