/*
 * Binds the five views of the layout_curtain_auto_calibrate_init layout: two LottieAnimationView
 * instances, lavAnimate and qevLoading, and three text views. inflate builds the tree and passes
 * its root to bind. bind looks up each view by ID in a fixed order and builds the binding only
 * when all five are found; otherwise it throws an exception naming the first absent view. getRoot
 * returns the root ConstraintLayout, which is added to a screen.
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

public final class LayoutCurtainAutoCalibrateInitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both animation fields use the Lottie library's view type, so the layout must declare these IDs
   * as LottieAnimationView or a subclass, or the typed lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavAnimate;

  @NonNull
  public final LottieAnimationView qevLoading;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final TextView tvReInstall;

  private LayoutCurtainAutoCalibrateInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavAnimate, @NonNull LottieAnimationView qevLoading,
      @NonNull TextView tvDesc, @NonNull TextView tvPageIndex, @NonNull TextView tvReInstall) {
    this.rootView = rootView;
    this.lavAnimate = lavAnimate;
    this.qevLoading = qevLoading;
    this.tvDesc = tvDesc;
    this.tvPageIndex = tvPageIndex;
    this.tvReInstall = tvReInstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent, when non-null, lends only its layout params to the new
    // root.
    View root = inflater.inflate(R.layout.layout_curtain_auto_calibrate_init, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateInitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; if lavAnimate and qevLoading are found but tvDesc is not, the
    // break leaves id equal to R.id.tvDesc, and tvPageIndex and tvReInstall are not searched.
    missingId: {
      id = R.id.lavAnimate;
      LottieAnimationView lavAnimate = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimate == null) {
        break missingId;
      }

      id = R.id.qevLoading;
      LottieAnimationView qevLoading = ViewBindings.findChildViewById(rootView, id);
      if (qevLoading == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.tvReInstall;
      TextView tvReInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvReInstall == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new LayoutCurtainAutoCalibrateInitBinding((ConstraintLayout) rootView, lavAnimate,
          qevLoading, tvDesc, tvPageIndex, tvReInstall);
    }
    // Converts the failing integer ID into its full resource name, so the exception identifies the
    // absent view by its readable package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
