/*
 * Holds typed references to the views of the scene log layout, so callers reach them without
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind,
 * which finds each required child by id, wraps the included empty-state layout in its own binding
 * and builds the holder. bind can also take a root inflated elsewhere, and it throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.complexlistview.LRecyclerView;

public final class ActivitySceneLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view, so the children of the included empty-state layout
   * are reached through it.
   */
  @NonNull
  public final ViewEmptyLogListBinding emptyData;

  @NonNull
  public final LRecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivitySceneLogBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEmptyLogListBinding emptyData, @NonNull LRecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipe, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.emptyData = emptyData;
    this.recyclerview = recyclerview;
    this.swipe = swipe;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // done by hand below, so the same views are bound either way.
    View root = inflater.inflate(R.layout.activity_scene_log, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only that id reaches the
      // message: with emptyData and swipe both absent, the error names emptyData.
      id = R.id.emptyData;
      View emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      // The included layout's root is handed to its own bind, which checks its own children and
      // can throw the same kind of error.
      ViewEmptyLogListBinding binding_emptyData = ViewEmptyLogListBinding.bind(emptyData);

      id = com.qihoo.sweeper_map.R.id.recyclerview;
      LRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivitySceneLogBinding((LinearLayout) rootView, binding_emptyData, recyclerview,
          swipe, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
