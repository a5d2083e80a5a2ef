/*
 * Wraps a layout whose root is a ConstraintLayout, exposing its children as final public fields;
 * one of them, vCamLoadTip, is a nested binding for an included layout. inflate inflates the
 * layout and passes the view to bind. bind casts the root, then looks up each child by ID in a
 * fixed order. If any child is absent, bind stops at the first one missing and throws a
 * NullPointerException with that ID's resource name. Otherwise it builds the holder, so every
 * field is non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout;
import com.tuya.smart.android.camera.timeline.TuyaTimelineView;

public final class KvsCloudShowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is the root view itself, not a separate child; bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout clCamClickItem;

  @NonNull
  public final ConstraintLayout clVideoPart;

  @NonNull
  public final ZoomableFrameLayout flKvsShow;

  @NonNull
  public final ImageView ivFullBack;

  @NonNull
  public final ImageView ivFullCamMute;

  @NonNull
  public final ImageView ivFullPause;

  @NonNull
  public final ImageView ivFullShortCut;

  @NonNull
  public final ImageView ivFullVideo;

  @NonNull
  public final AppCompatImageView ivRedCircle;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final ConstraintLayout rlFullCamBottom;

  @NonNull
  public final RelativeLayout rlFullCamTop;

  @NonNull
  public final TextView tvCamRate;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Holds a nested binding rather than a View; it is built by passing the found child view to
   * CamLoadingTipViewBinding.bind.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  /**
   * Typed as plain View, so bind does no cast beyond View for this child.
   */
  @NonNull
  public final View vCamRateLine;

  @NonNull
  public final TuyaTimelineView vFullTimeline;

  @NonNull
  public final PlayerView vKvsCamera;

  private KvsCloudShowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamClickItem, @NonNull ConstraintLayout clVideoPart,
      @NonNull ZoomableFrameLayout flKvsShow, @NonNull ImageView ivFullBack,
      @NonNull ImageView ivFullCamMute, @NonNull ImageView ivFullPause,
      @NonNull ImageView ivFullShortCut, @NonNull ImageView ivFullVideo,
      @NonNull AppCompatImageView ivRedCircle, @NonNull LinearLayout llTopMenu,
      @NonNull ConstraintLayout rlFullCamBottom, @NonNull RelativeLayout rlFullCamTop,
      @NonNull TextView tvCamRate, @NonNull TextView tvVideoTime,
      @NonNull CamLoadingTipViewBinding vCamLoadTip, @NonNull View vCamRateLine,
      @NonNull TuyaTimelineView vFullTimeline, @NonNull PlayerView vKvsCamera) {
    this.rootView = rootView;
    this.clCamClickItem = clCamClickItem;
    this.clVideoPart = clVideoPart;
    this.flKvsShow = flKvsShow;
    this.ivFullBack = ivFullBack;
    this.ivFullCamMute = ivFullCamMute;
    this.ivFullPause = ivFullPause;
    this.ivFullShortCut = ivFullShortCut;
    this.ivFullVideo = ivFullVideo;
    this.ivRedCircle = ivRedCircle;
    this.llTopMenu = llTopMenu;
    this.rlFullCamBottom = rlFullCamBottom;
    this.rlFullCamTop = rlFullCamTop;
    this.tvCamRate = tvCamRate;
    this.tvVideoTime = tvVideoTime;
    this.vCamLoadTip = vCamLoadTip;
    this.vCamRateLine = vCamRateLine;
    this.vFullTimeline = vFullTimeline;
    this.vKvsCamera = vKvsCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsCloudShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsCloudShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added to it afterwards just when
    // attachToParent is true, and a null parent at that point throws at addView.
    View root = inflater.inflate(R.layout.kvs_cloud_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsCloudShowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of producing a missing-ID message.
      ConstraintLayout clCamClickItem = (ConstraintLayout) rootView;

      // Each id is set before its lookup so that, after a break, the message names the child that
      // was not found.
      id = R.id.clVideoPart;
      ConstraintLayout clVideoPart = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPart == null) {
        break missingId;
      }

      id = R.id.flKvsShow;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException at this assignment.
      ZoomableFrameLayout flKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (flKvsShow == null) {
        break missingId;
      }

      id = R.id.ivFullBack;
      ImageView ivFullBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFullBack == null) {
        break missingId;
      }

      id = R.id.ivFullCamMute;
      ImageView ivFullCamMute = ViewBindings.findChildViewById(rootView, id);
      if (ivFullCamMute == null) {
        break missingId;
      }

      id = R.id.ivFullPause;
      ImageView ivFullPause = ViewBindings.findChildViewById(rootView, id);
      if (ivFullPause == null) {
        break missingId;
      }

      id = R.id.ivFullShortCut;
      ImageView ivFullShortCut = ViewBindings.findChildViewById(rootView, id);
      if (ivFullShortCut == null) {
        break missingId;
      }

      id = R.id.ivFullVideo;
      ImageView ivFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivFullVideo == null) {
        break missingId;
      }

      id = R.id.ivRedCircle;
      AppCompatImageView ivRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCircle == null) {
        break missingId;
      }

      id = R.id.llTopMenu;
      LinearLayout llTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.rlFullCamBottom;
      ConstraintLayout rlFullCamBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlFullCamBottom == null) {
        break missingId;
      }

      id = R.id.rlFullCamTop;
      RelativeLayout rlFullCamTop = ViewBindings.findChildViewById(rootView, id);
      if (rlFullCamTop == null) {
        break missingId;
      }

      id = R.id.tvCamRate;
      TextView tvCamRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCamRate == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.vCamLoadTip;
      // Looked up as a plain View because its only use is to be passed to the nested binding's
      // bind below.
      View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (vCamLoadTip == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing child inside the included layout,
      // propagates out of this bind unchanged.
      CamLoadingTipViewBinding binding_vCamLoadTip = CamLoadingTipViewBinding.bind(vCamLoadTip);

      id = R.id.vCamRateLine;
      View vCamRateLine = ViewBindings.findChildViewById(rootView, id);
      if (vCamRateLine == null) {
        break missingId;
      }

      id = R.id.vFullTimeline;
      TuyaTimelineView vFullTimeline = ViewBindings.findChildViewById(rootView, id);
      if (vFullTimeline == null) {
        break missingId;
      }

      id = R.id.vKvsCamera;
      PlayerView vKvsCamera = ViewBindings.findChildViewById(rootView, id);
      if (vKvsCamera == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clCamClickItem, so both refer to the same
      // ConstraintLayout.
      return new KvsCloudShowLayoutBinding((ConstraintLayout) rootView, clCamClickItem, clVideoPart,
          flKvsShow, ivFullBack, ivFullCamMute, ivFullPause, ivFullShortCut, ivFullVideo,
          ivRedCircle, llTopMenu, rlFullCamBottom, rlFullCamTop, tvCamRate, tvVideoTime,
          binding_vCamLoadTip, vCamRateLine, vFullTimeline, vKvsCamera);
    }
    // Example: if every child up to tvVideoTime is found but vCamLoadTip is missing, id still
    // holds R.id.vCamLoadTip. The message then ends with a resource name of the form
    // package:id/vCamLoadTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
