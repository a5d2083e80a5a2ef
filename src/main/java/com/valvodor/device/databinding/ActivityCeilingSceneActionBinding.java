/*
 * Wraps one inflated layout made of a top bar and an included check-chunk layout, rooted in a
 * LinearLayoutCompat. inflate produces the root and hands it to bind. bind finds the two children
 * and wraps the included one in its own binding. It builds the holder only when both were found;
 * otherwise it throws, naming the missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCeilingSceneActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Binding of the included layout, reached through its own fields rather than as a view.
   */
  @NonNull
  public final CeilingActionCheckChunkBinding actionChunk;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityCeilingSceneActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CeilingActionCheckChunkBinding actionChunk, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.actionChunk = actionChunk;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingSceneActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingSceneActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned View is the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ceiling_scene_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingSceneActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionChunk;
      View actionChunk = ViewBindings.findChildViewById(rootView, id);
      if (actionChunk == null) {
        break missingId;
      }
      CeilingActionCheckChunkBinding binding_actionChunk = CeilingActionCheckChunkBinding.bind(actionChunk);

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat.
      return new ActivityCeilingSceneActionBinding((LinearLayoutCompat) rootView,
          binding_actionChunk, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
