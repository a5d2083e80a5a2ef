/*
 * Binds the activity_sensor_add_action layout, exposing its RecyclerView and QMUITopBarLayout as
 * fields. The inflate methods build the tree and delegate to bind, which looks up both views and
 * only then calls the private constructor. An absent view, or a root that is not a
 * ConstraintLayout, makes bind throw instead of returning a partial object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySensorAddActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMotionAciton;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivitySensorAddActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMotionAciton, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.rvMotionAciton = rvMotionAciton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root only; adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sensor_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorAddActionBinding bind(@NonNull View rootView) {
    // If rvMotionAciton is absent, id still holds its id and topBar is never searched; if only
    // topBar is absent, id holds R.id.topBar. Either way the message names the view that failed.
    int id;
    missingId: {
      id = R.id.rvMotionAciton;
      RecyclerView rvMotionAciton = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionAciton == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivitySensorAddActionBinding((ConstraintLayout) rootView, rvMotionAciton,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
