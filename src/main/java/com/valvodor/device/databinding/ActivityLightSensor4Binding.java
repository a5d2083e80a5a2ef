/*
 * Binds the views of the light-sensor screen layout and holds direct references to them. Both
 * inflate methods end in bind, which looks up every required view once and builds the holder. If
 * any view is absent, bind throws a NullPointerException naming that view's resource instead of
 * returning a partly filled binding.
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

public final class ActivityLightSensor4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLightSensorShow;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvLightSensorSave;

  @NonNull
  public final TextView tvLightSensorStatus;

  private ActivityLightSensor4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLightSensorShow, @NonNull QMUITopBarLayout topBar,
      @NonNull AppCompatTextView tvLightSensorSave, @NonNull TextView tvLightSensorStatus) {
    this.rootView = rootView;
    this.ivLightSensorShow = ivLightSensorShow;
    this.topBar = topBar;
    this.tvLightSensorSave = tvLightSensorSave;
    this.tvLightSensorStatus = tvLightSensorStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightSensor4Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightSensor4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView attaches the root instead. bind
    // therefore receives the layout's own root in every case. Passing true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_light_sensor_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightSensor4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A break skips the constructor and falls through to the error path, with id still holding the
    // lookup that failed. For example, if topBar is absent, id equals R.id.topBar and the message
    // names that resource.
    missingId: {
      id = R.id.ivLightSensorShow;
      ImageView ivLightSensorShow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSensorShow == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvLightSensorSave;
      AppCompatTextView tvLightSensorSave = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorSave == null) {
        break missingId;
      }

      id = R.id.tvLightSensorStatus;
      TextView tvLightSensorStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSensorStatus == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLightSensor4Binding((ConstraintLayout) rootView, ivLightSensorShow,
          topBar, tvLightSensorSave, tvLightSensorStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
