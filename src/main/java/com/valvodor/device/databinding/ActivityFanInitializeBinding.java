/*
 * Wraps the activity_fan_initialize layout in typed fields. Either inflate overload builds the
 * tree and passes the root to bind. bind looks for appCompatImageView4, constraintLayout and
 * topbar beneath the root, in that order, and stops at the first one that is missing. It then
 * throws a NullPointerException with that id's resource name. On success the private constructor
 * stores the three views and the ConstraintLayout root, which getRoot returns.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityFanInitializeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityFanInitializeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull ConstraintLayout constraintLayout, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.constraintLayout = constraintLayout;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanInitializeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and the view is added by hand, so the returned view is the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fan_initialize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanInitializeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      // constraintLayout is searched for beneath the root, so it is a separate field from rootView
      // even though both are ConstraintLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityFanInitializeBinding((ConstraintLayout) rootView, appCompatImageView4,
          constraintLayout, topbar);
    }
    // Reached only through break, with id holding the first id that was not found. For example, a
    // layout without topbar yields a message ending in id/topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
