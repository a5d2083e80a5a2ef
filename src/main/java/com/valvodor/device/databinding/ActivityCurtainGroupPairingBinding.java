/*
 * Binds the views of the activity_curtain_group_pairing layout to typed, final fields so callers
 * can reach them without their own lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by ID, stops at the first one that is absent
 * and throws, and otherwise passes all of them to the private constructor. getRoot returns the
 * ConstraintLayout that inflation produced.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * An instance holds one reference per bound view; it adds no state of its own beyond those eight
 * fields and the root.
 */
public final class ActivityCurtainGroupPairingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnRetry;

  @NonNull
  public final Group failedGroup;

  @NonNull
  public final LottieAnimationView lavPairing;

  @NonNull
  public final LinearLayout llPairFailed;

  @NonNull
  public final LinearLayout llPairing;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvErrorMsg;

  private ActivityCurtainGroupPairingBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnRetry, @NonNull Group failedGroup,
      @NonNull LottieAnimationView lavPairing, @NonNull LinearLayout llPairFailed,
      @NonNull LinearLayout llPairing, @NonNull ConstraintLayout topArea,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.failedGroup = failedGroup;
    this.lavPairing = lavPairing;
    this.llPairFailed = llPairFailed;
    this.llPairing = llPairing;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainGroupPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainGroupPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
    // Passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_curtain_group_pairing, parent, false);
    // If attachToParent is true, parent must not be null. The root is then appended as the last
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainGroupPairingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below, with id still holding that
    // lookup's ID. On success the method returns from inside, so the code after the block runs
    // only on failure.
    missingId: {
      // Lookups run in this order, and only the first missing view is reported. For example, if
      // btnRetry is found but failedGroup is not, the block exits with id = R.id.failedGroup and
      // the message names failedGroup.
      id = R.id.btnRetry;
      QMUIButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.failedGroup;
      Group failedGroup = ViewBindings.findChildViewById(rootView, id);
      if (failedGroup == null) {
        break missingId;
      }

      id = R.id.lavPairing;
      LottieAnimationView lavPairing = ViewBindings.findChildViewById(rootView, id);
      if (lavPairing == null) {
        break missingId;
      }

      id = R.id.llPairFailed;
      LinearLayout llPairFailed = ViewBindings.findChildViewById(rootView, id);
      if (llPairFailed == null) {
        break missingId;
      }

      id = R.id.llPairing;
      LinearLayout llPairing = ViewBindings.findChildViewById(rootView, id);
      if (llPairing == null) {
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

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The cast assumes that the layout's root is a ConstraintLayout. Any other root type makes
      // this line throw ClassCastException instead of the missing-view error.
      return new ActivityCurtainGroupPairingBinding((ConstraintLayout) rootView, btnRetry,
          failedGroup, lavPairing, llPairFailed, llPairing, topArea, topbar, tvErrorMsg);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
