/*
 * Binds a ConstraintLayout-rooted layout holding a Lottie animation view and a circular progress
 * view, exposing both as typed fields. Every inflate path ends in bind, which looks up the two
 * children in order. It throws with the resource name of the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.device.impl.lock.view.CircleProgressView;

public final class ViewLockAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavAnimate;

  @NonNull
  public final CircleProgressView pvProgress;

  private ViewLockAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavAnimate, @NonNull CircleProgressView pvProgress) {
    this.rootView = rootView;
    this.lavAnimate = lavAnimate;
    this.pvProgress = pvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and carries no container-generated layout
    // params, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the optional addView below is the only place the root is added to
    // parent.
    View root = inflater.inflate(R.layout.view_lock_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockAnimationBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lavAnimate;
      // The result is cast to the assigned type, so a child with this id but a different class
      // throws ClassCastException instead of the missing-view error.
      LottieAnimationView lavAnimate = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimate == null) {
        break missingId;
      }

      id = R.id.pvProgress;
      CircleProgressView pvProgress = ViewBindings.findChildViewById(rootView, id);
      if (pvProgress == null) {
        break missingId;
      }

      // Only reached with both children found; the root itself must be a ConstraintLayout or this
      // cast throws.
      return new ViewLockAnimationBinding((ConstraintLayout) rootView, lavAnimate, pvProgress);
    }
    // If lavAnimate is missing, pvProgress is never looked up, and the message names lavAnimate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
