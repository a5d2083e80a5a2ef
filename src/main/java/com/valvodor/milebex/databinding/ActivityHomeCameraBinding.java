/*
 * Binds activity_home_camera, whose FrameLayout root holds two required RecyclerViews. Callers
 * either inflate through one of the inflate overloads or call bind on an existing tree, and both
 * paths end in bind. bind checks displayRecyclerView and then editRecyclerView, and fails on the
 * first one that is absent.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityHomeCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView displayRecyclerView;

  @NonNull
  public final RecyclerView editRecyclerView;

  private ActivityHomeCameraBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView displayRecyclerView, @NonNull RecyclerView editRecyclerView) {
    this.rootView = rootView;
    this.displayRecyclerView = displayRecyclerView;
    this.editRecyclerView = editRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_camera, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.displayRecyclerView;
      RecyclerView displayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (displayRecyclerView == null) {
        break missingId;
      }

      id = R.id.editRecyclerView;
      RecyclerView editRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the cast requires the root to be a
      // FrameLayout.
      return new ActivityHomeCameraBinding((FrameLayout) rootView, displayRecyclerView,
          editRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
