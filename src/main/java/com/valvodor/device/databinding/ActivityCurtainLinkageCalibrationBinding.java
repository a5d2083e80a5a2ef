/*
 * Holds the view tree built from the activity_curtain_linkage_calibration layout and exposes its
 * button, animation view, top bar and text views as final fields. inflate builds the tree and
 * passes its root to bind, or bind is called directly on an existing root. bind looks up each
 * child in a fixed order and throws on the first one it cannot find. Only a fully populated
 * binding is ever constructed.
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

public final class ActivityCurtainLinkageCalibrationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnConfirm;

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
   * Private, so bind is the only source of instances, and every field is set exactly once here.
   */
  private ActivityCurtainLinkageCalibrationBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCurtainLinkageCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are ignored by the inflater and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainLinkageCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root, not the parent, before bind
    // runs. Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_curtain_linkage_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainLinkageCalibrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so it always names the view last searched for. For
    // example, if tvPause were absent, btnConfirm through tvGuideDetail are found, id becomes
    // R.id.tvPause, and the break leads to a message ending in id/tvPause. tvToLeft and tvToRight
    // are never searched.
    missingId: {
      id = R.id.btnConfirm;
      QMUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.lvCurtainAnimation;
      // Typed as a Lottie animation view, so the view under lvCurtainAnimation must be of that
      // class for the lookup to match the local variable's type.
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

      // Runs only if all lookups succeeded; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityCurtainLinkageCalibrationBinding((ConstraintLayout) rootView, btnConfirm,
          lvCurtainAnimation, topbar, tvGuide, tvGuideDetail, tvPause, tvToLeft, tvToRight);
    }
    // Builds the full package:type/entry resource name so the exception names the missing view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
