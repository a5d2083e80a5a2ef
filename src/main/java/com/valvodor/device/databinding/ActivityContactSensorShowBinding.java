/*
 * Binds the contact sensor status screen's layout to typed fields, using the same
 * inflate-then-bind path. Inflation produces the root, and bind looks up each of the twelve
 * required views in a fixed order. The private constructor stores them only after all of them are
 * found, and a missing view ends the walk at once with an exception that names its resource ID.
 * One field is a ViewStub, so the binding holds the placeholder rather than any view it later
 * inflates into.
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

public final class ActivityContactSensorShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvActionTrigger;

  @NonNull
  public final CardView cvLogRecords;

  @NonNull
  public final ImageView ivAcitonImg;

  @NonNull
  public final ImageView ivMotionLight;

  /**
   * Once inflate() is called on this stub, the stub removes itself from the hierarchy and this
   * field keeps pointing at the detached stub. Use the view returned by inflate to reach the
   * content.
   */
  @NonNull
  public final ViewStub tipDisconnectHub;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvActionTrigger;

  @NonNull
  public final AppCompatTextView tvDoorStatus;

  @NonNull
  public final AppCompatTextView tvDoorStatusTime;

  @NonNull
  public final AppCompatTextView tvLightStatus;

  @NonNull
  public final AppCompatTextView tvLightStatusShow;

  @NonNull
  public final AppCompatTextView tvLogRecords;

  /**
   * Only stores views that bind has already checked; it is private so that every instance passes
   * through those checks.
   */
  private ActivityContactSensorShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvActionTrigger, @NonNull CardView cvLogRecords,
      @NonNull ImageView ivAcitonImg, @NonNull ImageView ivMotionLight,
      @NonNull ViewStub tipDisconnectHub, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvActionTrigger, @NonNull AppCompatTextView tvDoorStatus,
      @NonNull AppCompatTextView tvDoorStatusTime, @NonNull AppCompatTextView tvLightStatus,
      @NonNull AppCompatTextView tvLightStatusShow, @NonNull AppCompatTextView tvLogRecords) {
    this.rootView = rootView;
    this.cvActionTrigger = cvActionTrigger;
    this.cvLogRecords = cvLogRecords;
    this.ivAcitonImg = ivAcitonImg;
    this.ivMotionLight = ivMotionLight;
    this.tipDisconnectHub = tipDisconnectHub;
    this.topbar = topbar;
    this.tvActionTrigger = tvActionTrigger;
    this.tvDoorStatus = tvDoorStatus;
    this.tvDoorStatusTime = tvDoorStatusTime;
    this.tvLightStatus = tvLightStatus;
    this.tvLightStatusShow = tvLightStatusShow;
    this.tvLogRecords = tvLogRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSensorShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSensorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_contact_sensor_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactSensorShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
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

      id = R.id.ivAcitonImg;
      ImageView ivAcitonImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAcitonImg == null) {
        break missingId;
      }

      id = R.id.ivMotionLight;
      ImageView ivMotionLight = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionLight == null) {
        break missingId;
      }

      id = R.id.tipDisconnectHub;
      // Matched by ID like the other views, so it resolves only while a view with that ID is in
      // the tree below rootView.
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

      id = R.id.tvDoorStatus;
      AppCompatTextView tvDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorStatus == null) {
        break missingId;
      }

      id = R.id.tvDoorStatusTime;
      AppCompatTextView tvDoorStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoorStatusTime == null) {
        break missingId;
      }

      id = R.id.tvLightStatus;
      AppCompatTextView tvLightStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightStatus == null) {
        break missingId;
      }

      id = R.id.tvLightStatusShow;
      AppCompatTextView tvLightStatusShow = ViewBindings.findChildViewById(rootView, id);
      if (tvLightStatusShow == null) {
        break missingId;
      }

      id = R.id.tvLogRecords;
      AppCompatTextView tvLogRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvLogRecords == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed.
      return new ActivityContactSensorShowBinding((ConstraintLayout) rootView, cvActionTrigger,
          cvLogRecords, ivAcitonImg, ivMotionLight, tipDisconnectHub, topbar, tvActionTrigger,
          tvDoorStatus, tvDoorStatusTime, tvLightStatus, tvLightStatusShow, tvLogRecords);
    }
    // getResourceName gives the package:type/entry form, for example "<package>:id/tvLogRecords"
    // if that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name, so no binding is ever returned with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
