/*
 * Gives typed access to the motion sensor log layout. The log list sits in a RecyclerView inside a
 * SwipeRefreshView, with a top bar above it. The inflate overloads build the view tree and hand
 * its root to bind. bind checks the list, the refresh view and the top bar by id, in that order,
 * and creates the binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first absent view.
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
import com.valvodor.common.ui.SwipeRefreshView;

public final class ActivityMotionSensorLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMotionLog;

  @NonNull
  public final SwipeRefreshView sfMotionLog;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityMotionSensorLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMotionLog, @NonNull SwipeRefreshView sfMotionLog,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.rvMotionLog = rvMotionLog;
    this.sfMotionLog = sfMotionLog;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionSensorLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters until
    // something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout parameters; the actual add happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_motion_sensor_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionSensorLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both rvMotionLog and topBar were absent, the message would name rvMotionLog, since id
    // keeps whichever lookup failed first.
    missingId: {
      id = R.id.rvMotionLog;
      RecyclerView rvMotionLog = ViewBindings.findChildViewById(rootView, id);
      if (rvMotionLog == null) {
        break missingId;
      }

      id = R.id.sfMotionLog;
      SwipeRefreshView sfMotionLog = ViewBindings.findChildViewById(rootView, id);
      if (sfMotionLog == null) {
        break missingId;
      }

      // The id here is topBar, with a capital B, and it must match the layout exactly for this
      // lookup to find the view.
      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type fails this cast
      // with a ClassCastException.
      return new ActivityMotionSensorLogBinding((ConstraintLayout) rootView, rvMotionLog,
          sfMotionLog, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
