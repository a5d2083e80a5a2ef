/*
 * Binds five child views of the activity_light_sensor_2 layout to final fields on a
 * ConstraintLayout root: an ImageView, a QMUITopBarLayout, two TextView and one AppCompatTextView.
 * Either inflate overload inflates the layout and then calls bind. bind resolves each view by ID
 * and returns a binding only when all five exist, so every field is non-null. Otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLightSensor2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLightSensor2Show;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvLightSensorContent2;

  @NonNull
  public final AppCompatTextView tvLightSensorDark;

  @NonNull
  public final TextView tvLightSensorTitle;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null.
   */
  private ActivityLightSensor2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLightSensor2Show, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvLightSensorContent2, @NonNull AppCompatTextView tvLightSensorDark,
      @NonNull TextView tvLightSensorTitle) {
    this.rootView = rootView;
    this.ivLightSensor2Show = ivLightSensor2Show;
    this.topBar = topBar;
    this.tvLightSensorContent2 = tvLightSensorContent2;
    this.tvLightSensorDark = tvLightSensorDark;
    this.tvLightSensorTitle = tvLightSensorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSensor2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. Attaching happens before
   * bind, so a failed lookup still leaves the root in parent.
   */
  @NonNull
  public static ActivityLightSensor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params for the root, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_light_sensor_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSensor2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookup order is ivLightSensor2Show, topBar, tvLightSensorContent2, tvLightSensorDark,
      // tvLightSensorTitle. If the last two are missing, id stops at R.id.tvLightSensorDark, and
      // only that name appears in the message.
      id = R.id.ivLightSensor2Show;
      ImageView ivLightSensor2Show = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSensor2Show == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLightSensorContent2;
      TextView tvLightSensorContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorContent2 == null) {
        break missingId;
      }

      id = R.id.tvLightSensorDark;
      // The lookup result is cast to AppCompatTextView at this assignment, so a view under this ID
      // of another class throws ClassCastException.
      AppCompatTextView tvLightSensorDark = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorDark == null) {
        break missingId;
      }

      id = R.id.tvLightSensorTitle;
      TextView tvLightSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorTitle == null) {
        break missingId;
      }

      // Reached only after all five checks pass. The cast succeeds only for a ConstraintLayout
      // root.
      return new ActivityLightSensor2Binding((ConstraintLayout) rootView, ivLightSensor2Show, topBar,
          tvLightSensorContent2, tvLightSensorDark, tvLightSensorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
