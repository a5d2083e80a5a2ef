/*
 * Binds the views of the kvs_show_layout resource to nineteen typed final fields, for callers that
 * inflate the layout here or already hold its root. Both inflate methods funnel into bind, which
 * casts the root into clCamClickItem and then looks up the other eighteen children by id, one
 * after another. The first lookup that returns null ends the block, and bind throws with that id's
 * resource name. When all are found, one instance is built whose public fields stay fixed for its
 * lifetime. The vCamLoadTip child is exposed as a nested CamLoadingTipViewBinding rather than as a
 * bare view.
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

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender;
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout;
import com.tuya.smart.android.camera.timeline.TuyaTimelineView;

public final class KvsShowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here, so this field and getRoot() return the
   * same object.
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
  public final CustomSurfaceViewRender tcvCamera;

  @NonNull
  public final TextView tvCamRate;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Built in bind by wrapping the found vCamLoadTip child, so the loading tip's own views are
   * reached through this object.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  @NonNull
  public final View vCamRateLine;

  /**
   * Timeline widget from the imported camera library. bind treats it like every other child: if it
   * is absent, bind throws.
   */
  @NonNull
  public final TuyaTimelineView vFullTimeline;

  @NonNull
  public final View vKvsShowMask;

  private KvsShowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamClickItem, @NonNull ConstraintLayout clVideoPart,
      @NonNull ZoomableFrameLayout flKvsShow, @NonNull ImageView ivFullBack,
      @NonNull ImageView ivFullCamMute, @NonNull ImageView ivFullPause,
      @NonNull ImageView ivFullShortCut, @NonNull ImageView ivFullVideo,
      @NonNull AppCompatImageView ivRedCircle, @NonNull LinearLayout llTopMenu,
      @NonNull ConstraintLayout rlFullCamBottom, @NonNull RelativeLayout rlFullCamTop,
      @NonNull CustomSurfaceViewRender tcvCamera, @NonNull TextView tvCamRate,
      @NonNull TextView tvVideoTime, @NonNull CamLoadingTipViewBinding vCamLoadTip,
      @NonNull View vCamRateLine, @NonNull TuyaTimelineView vFullTimeline,
      @NonNull View vKvsShowMask) {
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
    this.tcvCamera = tcvCamera;
    this.tvCamRate = tvCamRate;
    this.tvVideoTime = tvVideoTime;
    this.vCamLoadTip = vCamLoadTip;
    this.vCamRateLine = vCamRateLine;
    this.vFullTimeline = vFullTimeline;
    this.vKvsShowMask = vKvsShowMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the optional
    // attach happens by hand so bind can run on the root either way. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.kvs_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsShowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes first, so a root of another class throws ClassCastException before any
      // child is checked.
      ConstraintLayout clCamClickItem = (ConstraintLayout) rootView;

      id = R.id.clVideoPart;
      // findChildViewById is generic, so the cast to each local's declared type happens on
      // assignment. If the layout's view with this id has a different class, this line throws
      // ClassCastException instead of the missing-view error. The same holds for every lookup
      // below.
      ConstraintLayout clVideoPart = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPart == null) {
        break missingId;
      }

      id = R.id.flKvsShow;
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

      id = R.id.tcvCamera;
      CustomSurfaceViewRender tcvCamera = ViewBindings.findChildViewById(rootView, id);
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
      View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (vCamLoadTip == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind is never given null.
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

      id = R.id.vKvsShowMask;
      View vKvsShowMask = ViewBindings.findChildViewById(rootView, id);
      if (vKvsShowMask == null) {
        break missingId;
      }

      // Several parameters share a type, such as the five ImageView ones, so swapping two
      // arguments here would still compile but leave fields pointing at the wrong views. The
      // argument order must follow the constructor's parameter order.
      return new KvsShowLayoutBinding((ConstraintLayout) rootView, clCamClickItem, clVideoPart,
          flKvsShow, ivFullBack, ivFullCamMute, ivFullPause, ivFullShortCut, ivFullVideo,
          ivRedCircle, llTopMenu, rlFullCamBottom, rlFullCamTop, tcvCamera, tvCamRate, tvVideoTime,
          binding_vCamLoadTip, vCamRateLine, vFullTimeline, vKvsShowMask);
    }
    // id is whatever was set just before the failed lookup. If ivFullPause is the first missing
    // view, the exception message ends with its resource name, and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
