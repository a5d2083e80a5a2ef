/*
 * Binds the execution-log screen: a top bar, a swipe-refresh container, a log list and an included
 * empty-list section, which gets its own binding. inflate builds the tree and hands it to bind.
 * bind looks the views up in a fixed order and stops at the first one missing; otherwise it
 * returns an instance holding them all. Callers reach the included section's views through the
 * include field rather than by ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityDeviceExecLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewEmptyLogListBinding include;

  @NonNull
  public final RecyclerView rcvLogs;

  @NonNull
  public final SwipeRefreshLayout srlData;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityDeviceExecLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEmptyLogListBinding include, @NonNull RecyclerView rcvLogs,
      @NonNull SwipeRefreshLayout srlData, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.include = include;
    this.rcvLogs = rcvLogs;
    this.srlData = srlData;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceExecLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceExecLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attachment happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_exec_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceExecLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.include;
      // Found as a plain View, because the nested binding's bind decides how its contents are
      // read.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built as soon as the include root is found, so it runs before the list, refresh and top
      // bar lookups.
      ViewEmptyLogListBinding binding_include = ViewEmptyLogListBinding.bind(include);

      id = R.id.rcvLogs;
      RecyclerView rcvLogs = ViewBindings.findChildViewById(rootView, id);
      if (rcvLogs == null) {
        break missingId;
      }

      id = R.id.srlData;
      SwipeRefreshLayout srlData = ViewBindings.findChildViewById(rootView, id);
      if (srlData == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityDeviceExecLogBinding((ConstraintLayout) rootView, binding_include, rcvLogs,
          srlData, topbar);
    }
    // Example: with include and rcvLogs present but srlData absent, id holds R.id.srlData when the
    // loop block is left, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
