/*
 * Binds the views of the cam_big_item_layout layout to typed fields. inflate creates the layout
 * and passes the root to bind. bind casts the root, looks up each required child by id in a fixed
 * order, wraps vCamLoadTip in a nested CamLoadingTipViewBinding, and passes the results to the
 * private constructor. If any required child is missing, bind throws a NullPointerException naming
 * the first one, so a caller never receives a binding with null fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender;
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class CamBigItemLayoutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is the same object as clCamBigItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clCamBigItem;

  @NonNull
  public final ConstraintLayout clVideoPart;

  @NonNull
  public final ZoomableFrameLayout flKvsShow;

  @NonNull
  public final AppCompatImageView ivRedCircle;

  @NonNull
  public final TuyaCameraView tcvCamera;

  @NonNull
  public final TextView tvPlayStateTip;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Nested binding over the view with id vCamLoadTip, giving typed access to that included block's
   * own children.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  @NonNull
  public final View vCamShowMask;

  @NonNull
  public final CustomSurfaceViewRender vKvsShow;

  private CamBigItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamBigItem, @NonNull ConstraintLayout clVideoPart,
      @NonNull ZoomableFrameLayout flKvsShow, @NonNull AppCompatImageView ivRedCircle,
      @NonNull TuyaCameraView tcvCamera, @NonNull TextView tvPlayStateTip,
      @NonNull TextView tvVideoTime, @NonNull CamLoadingTipViewBinding vCamLoadTip,
      @NonNull View vCamShowMask, @NonNull CustomSurfaceViewRender vKvsShow) {
    this.rootView = rootView;
    this.clCamBigItem = clCamBigItem;
    this.clVideoPart = clVideoPart;
    this.flKvsShow = flKvsShow;
    this.ivRedCircle = ivRedCircle;
    this.tcvCamera = tcvCamera;
    this.tvPlayStateTip = tvPlayStateTip;
    this.tvVideoTime = tvVideoTime;
    this.vCamLoadTip = vCamLoadTip;
    this.vCamShowMask = vCamShowMask;
    this.vKvsShow = vKvsShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamBigItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamBigItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it. Attaching is done below and only when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cam_big_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamBigItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id.
    // Success returns from inside the block.
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails at
      // once with ClassCastException rather than with the missing-view exception.
      ConstraintLayout clCamBigItem = (ConstraintLayout) rootView;

      id = R.id.clVideoPart;
      ConstraintLayout clVideoPart = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPart == null) {
        break missingId;
      }

      id = R.id.flKvsShow;
      ZoomableFrameLayout flKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (flKvsShow == null) {
        break missingId;
      }

      id = R.id.ivRedCircle;
      AppCompatImageView ivRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCircle == null) {
        break missingId;
      }

      id = R.id.tcvCamera;
      TuyaCameraView tcvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tcvCamera == null) {
        break missingId;
      }

      id = R.id.tvPlayStateTip;
      TextView tvPlayStateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStateTip == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.vCamLoadTip;
      View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (vCamLoadTip == null) {
        break missingId;
      }
      // Built as soon as its view is found, before vCamShowMask and vKvsShow are checked.
      CamLoadingTipViewBinding binding_vCamLoadTip = CamLoadingTipViewBinding.bind(vCamLoadTip);

      id = R.id.vCamShowMask;
      View vCamShowMask = ViewBindings.findChildViewById(rootView, id);
      if (vCamShowMask == null) {
        break missingId;
      }

      id = R.id.vKvsShow;
      CustomSurfaceViewRender vKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (vKvsShow == null) {
        break missingId;
      }

      return new CamBigItemLayoutBinding((ConstraintLayout) rootView, clCamBigItem, clVideoPart,
          flKvsShow, ivRedCircle, tcvCamera, tvPlayStateTip, tvVideoTime, binding_vCamLoadTip,
          vCamShowMask, vKvsShow);
    }
    // Reached only by a break. The resource name of the missing id, such as that of an absent
    // tcvCamera, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
