/*
 * Binds the eight views of the layout_curtain_auto_calibrate_moving layout: five text views
 * including btnTest and tvHelp, two LottieAnimationView instances, and the LinearLayout
 * ivPicLayout. inflate builds the tree and passes the root to bind. bind resolves each view by ID
 * in a fixed order and returns a binding only when every one is present; otherwise it throws,
 * naming the first absent view. getRoot returns the ConstraintLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutCurtainAutoCalibrateMovingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTest;

  /**
   * Typed as LottieAnimationView, not ImageView, so callers control it through the animation API;
   * the layout must declare this ID with that type or a subclass.
   */
  @NonNull
  public final LottieAnimationView ivPic1;

  @NonNull
  public final LinearLayout ivPicLayout;

  @NonNull
  public final LottieAnimationView qevLoading;

  @NonNull
  public final TextView qevLoadingTip;

  @NonNull
  public final TextView tvActionTip;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPageIndex;

  /**
   * Private, so the only way to obtain an instance is bind, which calls this constructor only
   * after all eight lookups succeed.
   */
  private LayoutCurtainAutoCalibrateMovingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTest, @NonNull LottieAnimationView ivPic1,
      @NonNull LinearLayout ivPicLayout, @NonNull LottieAnimationView qevLoading,
      @NonNull TextView qevLoadingTip, @NonNull TextView tvActionTip, @NonNull TextView tvHelp,
      @NonNull TextView tvPageIndex) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.ivPic1 = ivPic1;
    this.ivPicLayout = ivPicLayout;
    this.qevLoading = qevLoading;
    this.qevLoadingTip = qevLoadingTip;
    this.tvActionTip = tvActionTip;
    this.tvHelp = tvHelp;
    this.tvPageIndex = tvPageIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateMovingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateMovingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, if given, provides layout params only, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.layout_curtain_auto_calibrate_moving, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainAutoCalibrateMovingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result at any of the eight lookups breaks out at once; for example, if btnTest,
    // ivPic1 and ivPicLayout are found but qevLoading is not, id holds R.id.qevLoading and the
    // four later views are not searched.
    missingId: {
      id = R.id.btnTest;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.ivPic1;
      LottieAnimationView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.ivPicLayout;
      // The generic lookup returns the type of this variable, so a view with this ID that is not a
      // LinearLayout causes a ClassCastException here rather than the missing-view exception.
      LinearLayout ivPicLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivPicLayout == null) {
        break missingId;
      }

      id = R.id.qevLoading;
      LottieAnimationView qevLoading = ViewBindings.findChildViewById(rootView, id);
      if (qevLoading == null) {
        break missingId;
      }

      id = R.id.qevLoadingTip;
      TextView qevLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (qevLoadingTip == null) {
        break missingId;
      }

      id = R.id.tvActionTip;
      TextView tvActionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTip == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      return new LayoutCurtainAutoCalibrateMovingBinding((ConstraintLayout) rootView, btnTest,
          ivPic1, ivPicLayout, qevLoading, qevLoadingTip, tvActionTip, tvHelp, tvPageIndex);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
