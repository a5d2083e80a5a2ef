/*
 * Holds typed references to the views of the activity_lock_group_pairing layout, so callers reach
 * them without their own lookups. Callers can inflate, which builds the view tree from the layout
 * and hands its root to bind. They can also call bind directly on a tree that is already inflated.
 * bind checks all six required children and builds the holder only when each is found, and getRoot
 * gives back the same root that bind received.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Instances come only from bind through the private constructor, so every public field holds a
 * view that was found.
 */
public final class ActivityLockGroupPairingBinding implements ViewBinding {
  /**
   * This is the root of the bound tree, exposed through getRoot; it must be a ConstraintLayout
   * because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final LottieAnimationView lavPairing;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockGroupPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull LottieAnimationView lavPairing,
      @NonNull ConstraintLayout topArea, @NonNull QMUITopBarLayout topbar, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lavPairing = lavPairing;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach stays false, so the inflater can build layout parameters
    // from the parent yet return the inflated root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_lock_group_pairing, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupPairingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      // The generic result is cast to the local's type, so a view with this id but a different
      // class throws ClassCastException here instead of the missing-view error.
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lavPairing;
      LottieAnimationView lavPairing = ViewBindings.findChildViewById(rootView, id);
      if (lavPairing == null) {
        break missingId;
      }

      id = R.id.topArea;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all six lookups found a view; a root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      return new ActivityLockGroupPairingBinding((ConstraintLayout) rootView, btnNext, lavPairing,
          topArea, topbar, tvDesc, tvTitle);
    }
    // id still holds the lookup that failed; for example, if btnNext is found and lavPairing is
    // not, this resolves lavPairing's id to a name in package:type/entry form ending in
    // id/lavPairing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
