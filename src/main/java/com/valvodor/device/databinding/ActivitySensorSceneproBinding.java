/*
 * Binds the activity_sensor_scenepro layout, exposing a RecyclerView and a QMUITopBarLayout.
 * inflate creates the tree and forwards it to bind. bind resolves both children, casts the root to
 * ConstraintLayout and builds the object, or throws a NullPointerException naming the first absent
 * id.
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

public final class ActivitySensorSceneproBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivitySensorSceneproBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorSceneproBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorSceneproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens explicitly below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sensor_scenepro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorSceneproBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is read from another package's R class rather than the app's own R, and its value
      // must match the id on the RecyclerView in this layout for the lookup to succeed.
      id = com.qihoo.sweeper_map.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivitySensorSceneproBinding((ConstraintLayout) rootView, recyclerview, topbar);
    }
    // On a break, id still holds the id of the view that was not found, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
