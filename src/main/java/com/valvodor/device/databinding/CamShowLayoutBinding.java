/*
 * Binds the cam_show_layout tree, whose root is a ConstraintLayout, to sixteen typed view fields
 * plus one nested binding. bind walks the children in a fixed order, stops at the first missing id
 * and throws with its resource name. The root itself serves as clCamClickItem. The view under
 * vCamLoadTip is handed to CamLoadingTipViewBinding.bind, so the included layout's children are
 * reached through that nested binding rather than through this class. Both inflate overloads end
 * in bind, and the resulting fields never change.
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

import com.tuya.smart.android.camera.timeline.TuyaTimelineView;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class CamShowLayoutBinding implements ViewBinding {
  /**
   * Same object as clCamClickItem; both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root here, so this field can never be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout clCamClickItem;

  @NonNull
  public final ConstraintLayout clVideoPart;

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
  public final TuyaCameraView tcvCamera;

  @NonNull
  public final TextView tvCamRate;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Holds a nested binding rather than a View, so the included layout's views are reached through
   * it.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  @NonNull
  public final View vCamRateLine;

  @NonNull
  public final TuyaTimelineView vFullTimeline;

  private CamShowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamClickItem, @NonNull ConstraintLayout clVideoPart,
      @NonNull ImageView ivFullBack, @NonNull ImageView ivFullCamMute,
      @NonNull ImageView ivFullPause, @NonNull ImageView ivFullShortCut,
      @NonNull ImageView ivFullVideo, @NonNull AppCompatImageView ivRedCircle,
      @NonNull LinearLayout llTopMenu, @NonNull ConstraintLayout rlFullCamBottom,
      @NonNull RelativeLayout rlFullCamTop, @NonNull TuyaCameraView tcvCamera,
      @NonNull TextView tvCamRate, @NonNull TextView tvVideoTime,
      @NonNull CamLoadingTipViewBinding vCamLoadTip, @NonNull View vCamRateLine,
      @NonNull TuyaTimelineView vFullTimeline) {
    this.rootView = rootView;
    this.clCamClickItem = clCamClickItem;
    this.clVideoPart = clVideoPart;
    this.ivFullBack = ivFullBack;
    this.ivFullCamMute = ivFullCamMute;
    this.ivFullPause = ivFullPause;
    this.ivFullShortCut = ivFullShortCut;
    this.ivFullVideo = ivFullVideo;
    this.ivRedCircle = ivRedCircle;
    this.llTopMenu = llTopMenu;
    this.rlFullCamBottom = rlFullCamBottom;
    this.rlFullCamTop = rlFullCamTop;
    this.tcvCamera = tcvCamera;
    this.tvCamRate = tvCamRate;
    this.tvVideoTime = tvVideoTime;
    this.vCamLoadTip = vCamLoadTip;
    this.vCamRateLine = vCamRateLine;
    this.vFullTimeline = vFullTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CamShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done explicitly below and needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.cam_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamShowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout clCamClickItem = (ConstraintLayout) rootView;

      id = R.id.clVideoPart;
      // findChildViewById searches the root's children and their descendants. It returns null
      // rather than throwing when the id is absent, and that null drives each break.
      ConstraintLayout clVideoPart = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPart == null) {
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

      id = R.id.tcvCamera;
      TuyaCameraView tcvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tcvCamera == null) {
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
      // Only presence is checked here; the view is typed as a plain View and handed to the nested
      // bind.
      View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (vCamLoadTip == null) {
        break missingId;
      }
      // The nested bind runs before vCamRateLine and vFullTimeline are checked. Any failure inside
      // it therefore surfaces before those later ids are looked at.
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

      // The root is passed twice, as rootView and as clCamClickItem, matching the earlier cast.
      return new CamShowLayoutBinding((ConstraintLayout) rootView, clCamClickItem, clVideoPart,
          ivFullBack, ivFullCamMute, ivFullPause, ivFullShortCut, ivFullVideo, ivRedCircle,
          llTopMenu, rlFullCamBottom, rlFullCamTop, tcvCamera, tvCamRate, tvVideoTime,
          binding_vCamLoadTip, vCamRateLine, vFullTimeline);
    }
    // id still holds the failing lookup. For example, if tcvCamera and tvVideoTime are both
    // missing, only tcvCamera is named, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
