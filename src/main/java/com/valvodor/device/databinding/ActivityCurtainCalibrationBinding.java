/*
 * Binds layout activity_curtain_calibration to typed fields for its confirm button, Lottie
 * animation view, top bar and five text views, plus the ConstraintLayout root. inflate produces
 * the view tree and delegates to bind, which looks up all eight children by id in a fixed order.
 * It then either builds the instance through the private constructor or throws, naming the first
 * absent id. Every field is final, so a binding reflects one inflated tree, and a new tree needs a
 * new bind call.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnConfirm;

  /**
   * View from the Lottie library; this class only stores the reference and does not load or start
   * any animation.
   */
  @NonNull
  public final LottieAnimationView lvCurtainAnimation;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvGuideDetail;

  @NonNull
  public final AppCompatTextView tvPause;

  @NonNull
  public final AppCompatTextView tvToLeft;

  @NonNull
  public final AppCompatTextView tvToRight;

  /**
   * All eight children arrive already checked non-null by bind, the only caller of this private
   * constructor.
   */
  private ActivityCurtainCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnConfirm, @NonNull LottieAnimationView lvCurtainAnimation,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvGuide,
      @NonNull AppCompatTextView tvGuideDetail, @NonNull AppCompatTextView tvPause,
      @NonNull AppCompatTextView tvToLeft, @NonNull AppCompatTextView tvToRight) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lvCurtainAnimation = lvCurtainAnimation;
    this.topbar = topbar;
    this.tvGuide = tvGuide;
    this.tvGuideDetail = tvGuideDetail;
    this.tvPause = tvPause;
    this.tvToLeft = tvToLeft;
    this.tvToRight = tvToRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing true would make inflate return the parent
    // rather than the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.activity_curtain_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainCalibrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups follow field order, and the first null breaks out with id naming that
    // view. For example, if tvPause is absent the first five lookups succeed, tvToLeft and
    // tvToRight are never searched, and the message ends with the tvPause resource name.
    missingId: {
      id = R.id.btnConfirm;
      QMUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.lvCurtainAnimation;
      LottieAnimationView lvCurtainAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lvCurtainAnimation == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvGuideDetail;
      AppCompatTextView tvGuideDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDetail == null) {
        break missingId;
      }

      id = R.id.tvPause;
      AppCompatTextView tvPause = ViewBindings.findChildViewById(rootView, id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvToLeft;
      AppCompatTextView tvToLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvToLeft == null) {
        break missingId;
      }

      id = R.id.tvToRight;
      AppCompatTextView tvToRight = ViewBindings.findChildViewById(rootView, id);
      if (tvToRight == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityCurtainCalibrationBinding((ConstraintLayout) rootView, btnConfirm,
          lvCurtainAnimation, topbar, tvGuide, tvGuideDetail, tvPause, tvToLeft, tvToRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
