/*
 * Binds the four child views of the activity_light_sensor_1 layout to final fields on a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind resolves each
 * child by ID in field order, then either builds the binding with all four views or throws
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

public final class ActivityLightSensor1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to ConstraintLayout, so unlike the kvs bindings this layout's
   * root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLightSensorShow;

  /**
   * Resolved from R.id.topBar with a capital B, not the R.id.topbar used by the kvs bindings, so
   * the layout's ID must match this spelling.
   */
  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvLightSensorContent;

  @NonNull
  public final AppCompatTextView tvLightSensorSetting;

  /**
   * Private and fed only by bind after every null check, so all four fields are non-null.
   */
  private ActivityLightSensor1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLightSensorShow, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvLightSensorContent, @NonNull AppCompatTextView tvLightSensorSetting) {
    this.rootView = rootView;
    this.ivLightSensorShow = ivLightSensorShow;
    this.topBar = topBar;
    this.tvLightSensorContent = tvLightSensorContent;
    this.tvLightSensorSetting = tvLightSensorSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSensor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The root is attached before bind, so a
   * failed lookup leaves it inside parent.
   */
  @NonNull
  public static ActivityLightSensor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_light_sensor_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSensor1Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ivLightSensorShow;
      ImageView ivLightSensorShow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSensorShow == null) {
        break missingId;
      }

      // Example: if ivLightSensorShow is present and topBar is absent, id becomes R.id.topBar, and
      // the break skips the last two lookups.
      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLightSensorContent;
      TextView tvLightSensorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorContent == null) {
        break missingId;
      }

      id = R.id.tvLightSensorSetting;
      AppCompatTextView tvLightSensorSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorSetting == null) {
        break missingId;
      }

      return new ActivityLightSensor1Binding((ConstraintLayout) rootView, ivLightSensorShow, topBar,
          tvLightSensorContent, tvLightSensorSetting);
    }
    // The resource name is computed only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
