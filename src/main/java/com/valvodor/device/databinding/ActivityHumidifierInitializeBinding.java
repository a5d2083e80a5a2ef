/*
 * Binds the humidifier initialize layout. inflate builds R.layout.activity_humidifier_initialize
 * and hands the root to bind. bind resolves an image view, an inner ConstraintLayout and the top
 * bar beneath that root, then wraps them together with the root. The root itself must be a
 * ConstraintLayout for the final cast to succeed.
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

public final class ActivityHumidifierInitializeBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete type; it is a different object from the
   * constraintLayout field, which is a descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityHumidifierInitializeBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityHumidifierInitializeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone root: with no parent, no layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_humidifier_initialize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumidifierInitializeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the same order as the fields, so if several views are missing,
    // appCompatImageView4 is reported before constraintLayout and topbar.
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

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

      // Throws ClassCastException if bind was given a root that is not a ConstraintLayout.
      return new ActivityHumidifierInitializeBinding((ConstraintLayout) rootView,
          appCompatImageView4, constraintLayout, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
