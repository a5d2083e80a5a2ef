/*
 * Holds typed references to the three views of the scene vacuum condition layout: a top bar and
 * two ItemViewEvo rows. inflate builds the layout and hands its root to bind, which looks the
 * three children up by id in order and builds the holder, or throws a NullPointerException naming
 * the first one not found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivitySceneVacuumConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ItemViewEvo svClean;

  @NonNull
  public final ItemViewEvo svDock;

  private ActivitySceneVacuumConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ItemViewEvo svClean, @NonNull ItemViewEvo svDock) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.svClean = svClean;
    this.svDock = svDock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneVacuumConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneVacuumConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below, and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scene_vacuum_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneVacuumConditionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Checked in the order appbar, svClean, svDock; if svClean and svDock are both absent, the
      // message names svClean.
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.svClean;
      ItemViewEvo svClean = ViewBindings.findChildViewById(rootView, id);
      if (svClean == null) {
        break missingId;
      }

      id = R.id.svDock;
      ItemViewEvo svDock = ViewBindings.findChildViewById(rootView, id);
      if (svDock == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivitySceneVacuumConditionBinding((ConstraintLayout) rootView, appbar, svClean,
          svDock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
