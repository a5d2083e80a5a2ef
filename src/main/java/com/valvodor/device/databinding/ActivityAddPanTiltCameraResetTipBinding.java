/*
 * Gives typed access to the activity_add_pan_tilt_camera_reset_tip layout: a next button, a Lottie
 * animation view, a top bar and a tip text. The inflate overloads inflate the layout and call bind
 * on its root. bind requires all four children and builds the instance only if each one is found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ActivityAddPanTiltCameraResetTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  /**
   * A LottieAnimationView despite the image-style name. Playing and stopping the animation go
   * through its own API.
   */
  @NonNull
  public final LottieAnimationView ivCamera;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvResetStepOneTip;

  private ActivityAddPanTiltCameraResetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull LottieAnimationView ivCamera,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvResetStepOneTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCamera = ivCamera;
    this.topbar = topbar;
    this.tvResetStepOneTip = tvResetStepOneTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPanTiltCameraResetTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPanTiltCameraResetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the returned view, so bind sees the layout itself. The add
    // to parent, if any, happens next.
    View root = inflater.inflate(R.layout.activity_add_pan_tilt_camera_reset_tip, parent, false);
    // parent has to be non-null when this is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPanTiltCameraResetTipBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call, and id still identifies the failed
    // lookup.
    missingId: {
      // Lookups stop at the first failure. With both btnNext and ivCamera missing, only btnNext
      // appears in the exception.
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      LottieAnimationView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvResetStepOneTip;
      TextView tvResetStepOneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResetStepOneTip == null) {
        break missingId;
      }

      // All four views were found. The root must be a ConstraintLayout for the cast to succeed.
      return new ActivityAddPanTiltCameraResetTipBinding((ConstraintLayout) rootView, btnNext,
          ivCamera, topbar, tvResetStepOneTip);
    }
    // Maps the failed int ID to its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
