/*
 * Wraps the inflated activity_motion_sensor_show layout, holding as final fields its root
 * ConstraintLayout and fourteen descendant views, one of them a ViewStub. Both inflate overloads
 * end in bind, which finds each view by id under the root in field order. It builds the instance
 * through the private constructor only after all fourteen are found. The first missing id stops
 * binding with a NullPointerException naming it, so no field of a returned instance is null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMotionSensorShowBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout, the type that bind casts the given view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvActionTrigger;

  @NonNull
  public final CardView cvLogRecords;

  @NonNull
  public final CardView cvMotionLight;

  @NonNull
  public final CardView cvMotionView;

  @NonNull
  public final ImageView ivMotionSensorMove;

  /**
   * Refers to the stub as found at bind time. Once inflated, a ViewStub removes itself from its
   * parent and cannot be inflated again, so this field never points at the inflated content; that
   * content must be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub tipDisconnectHub;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvActionTrigger;

  @NonNull
  public final AppCompatTextView tvLightStatus;

  @NonNull
  public final AppCompatTextView tvLightStatusTitle;

  @NonNull
  public final AppCompatTextView tvLogRecords;

  @NonNull
  public final AppCompatTextView tvMotionActiveTime;

  @NonNull
  public final AppCompatTextView tvMotionDurationTime;

  @NonNull
  public final AppCompatTextView tvMotionMoveStatus;

  private ActivityMotionSensorShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvActionTrigger, @NonNull CardView cvLogRecords,
      @NonNull CardView cvMotionLight, @NonNull CardView cvMotionView,
      @NonNull ImageView ivMotionSensorMove, @NonNull ViewStub tipDisconnectHub,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvActionTrigger,
      @NonNull AppCompatTextView tvLightStatus, @NonNull AppCompatTextView tvLightStatusTitle,
      @NonNull AppCompatTextView tvLogRecords, @NonNull AppCompatTextView tvMotionActiveTime,
      @NonNull AppCompatTextView tvMotionDurationTime,
      @NonNull AppCompatTextView tvMotionMoveStatus) {
    this.rootView = rootView;
    this.cvActionTrigger = cvActionTrigger;
    this.cvLogRecords = cvLogRecords;
    this.cvMotionLight = cvMotionLight;
    this.cvMotionView = cvMotionView;
    this.ivMotionSensorMove = ivMotionSensorMove;
    this.tipDisconnectHub = tipDisconnectHub;
    this.topbar = topbar;
    this.tvActionTrigger = tvActionTrigger;
    this.tvLightStatus = tvLightStatus;
    this.tvLightStatusTitle = tvLightStatusTitle;
    this.tvLogRecords = tvLogRecords;
    this.tvMotionActiveTime = tvMotionActiveTime;
    this.tvMotionDurationTime = tvMotionDurationTime;
    this.tvMotionMoveStatus = tvMotionMoveStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionSensorShowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and its layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, since it would then return parent instead of the
    // layout root. Parent still shapes the root's layout params, and addView attaches on request,
    // which needs a non-null parent. If bind then throws, the root stays added to parent.
    View root = inflater.inflate(R.layout.activity_motion_sensor_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionSensorShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labeled block past the return to the throw, with id left
    // at the failing lookup. Later ids are never tried, so only the first absent view is named.
    missingId: {
      id = R.id.cvActionTrigger;
      CardView cvActionTrigger = ViewBindings.findChildViewById(rootView, id);
      if (cvActionTrigger == null) {
        break missingId;
      }

      id = R.id.cvLogRecords;
      CardView cvLogRecords = ViewBindings.findChildViewById(rootView, id);
      if (cvLogRecords == null) {
        break missingId;
      }

      id = R.id.cvMotionLight;
      CardView cvMotionLight = ViewBindings.findChildViewById(rootView, id);
      if (cvMotionLight == null) {
        break missingId;
      }

      id = R.id.cvMotionView;
      CardView cvMotionView = ViewBindings.findChildViewById(rootView, id);
      if (cvMotionView == null) {
        break missingId;
      }

      id = R.id.ivMotionSensorMove;
      ImageView ivMotionSensorMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionSensorMove == null) {
        break missingId;
      }

      id = R.id.tipDisconnectHub;
      // Once the stub has been inflated it is no longer in the hierarchy, so binding this same
      // root again cannot find the stub here.
      ViewStub tipDisconnectHub = ViewBindings.findChildViewById(rootView, id);
      if (tipDisconnectHub == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvActionTrigger;
      AppCompatTextView tvActionTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTrigger == null) {
        break missingId;
      }

      id = R.id.tvLightStatus;
      AppCompatTextView tvLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightStatus == null) {
        break missingId;
      }

      id = R.id.tvLightStatusTitle;
      AppCompatTextView tvLightStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvLogRecords;
      AppCompatTextView tvLogRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvLogRecords == null) {
        break missingId;
      }

      id = R.id.tvMotionActiveTime;
      AppCompatTextView tvMotionActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionActiveTime == null) {
        break missingId;
      }

      id = R.id.tvMotionDurationTime;
      AppCompatTextView tvMotionDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionDurationTime == null) {
        break missingId;
      }

      id = R.id.tvMotionMoveStatus;
      AppCompatTextView tvMotionMoveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionMoveStatus == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means bind accepts only this layout's own root; any other view
      // type throws ClassCastException.
      return new ActivityMotionSensorShowBinding((ConstraintLayout) rootView, cvActionTrigger,
          cvLogRecords, cvMotionLight, cvMotionView, ivMotionSensorMove, tipDisconnectHub, topbar,
          tvActionTrigger, tvLightStatus, tvLightStatusTitle, tvLogRecords, tvMotionActiveTime,
          tvMotionDurationTime, tvMotionMoveStatus);
    }
    // Example: with tvLightStatus absent, id is R.id.tvLightStatus, getResourceName gives a name
    // like package:id/tvLightStatus, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
