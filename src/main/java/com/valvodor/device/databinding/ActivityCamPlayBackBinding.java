/*
 * Holds typed references to the camera playback layout's root and to each child view that bind
 * looks up by ID, so callers read them as fields instead of searching the view tree again. A
 * caller gets an instance either from inflate, which builds the views from
 * R.layout.activity_cam_play_back and hands the new root to bind, or from bind directly on a view
 * that is already inflated. bind resolves thirty-three child views in a fixed order and constructs
 * the binding only if it finds every one; otherwise it throws and no instance exists. An instance
 * keeps no other state, and all its fields are final.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.complexlistview.LRecyclerView;
import com.valvodor.device.impl.camshare.view.CamShowView;
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineView;

public final class ActivityCamPlayBackBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. It is the same object as the public rootView field,
   * because bind passes the one root view, cast to ConstraintLayout, into both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clDownTime;

  @NonNull
  public final ConstraintLayout clMenuPart;

  @NonNull
  public final ConstraintLayout clSdNotExit;

  @NonNull
  public final ConstraintLayout clTipPart;

  @NonNull
  public final ConstraintLayout clTitleMenu;

  @NonNull
  public final ImageView ivDownBtn;

  @NonNull
  public final ImageView ivFullView;

  @NonNull
  public final ImageView ivLineView;

  @NonNull
  public final ImageView ivPlayBackMute;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSdNotExit;

  @NonNull
  public final ImageView ivShortCut;

  @NonNull
  public final AppCompatImageView ivTipClose;

  @NonNull
  public final AppCompatImageView ivTipStr;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final ProgressBar pbEventLoading;

  @NonNull
  public final QMUITopBarLayout qblTitle;

  @NonNull
  public final LinearLayoutCompat rlCamBottom;

  /**
   * Refers to the same object as rootView_. bind fills it from a cast of the root, not from a
   * lookup by ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LRecyclerView rvCamEventList;

  @NonNull
  public final TextView tvCamRate;

  @NonNull
  public final TextView tvCenterTime;

  @NonNull
  public final TextView tvDownCam;

  @NonNull
  public final TextView tvDownEndTime;

  @NonNull
  public final TextView tvDownStartTime;

  @NonNull
  public final AppCompatTextView tvEventEmpty;

  @NonNull
  public final TextView tvMenuDate;

  @NonNull
  public final TextView tvMessageFail;

  @NonNull
  public final TextView tvSdContent;

  @NonNull
  public final TextView tvSdTip;

  @NonNull
  public final TextView tvTipStr;

  @NonNull
  public final CamShowView vCameraView;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final CusTimelineView vTimeline;

  /**
   * The constructor is private and bind is its only caller, so an instance exists only when every
   * lookup has returned a non-null view.
   */
  private ActivityCamPlayBackBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clDownTime, @NonNull ConstraintLayout clMenuPart,
      @NonNull ConstraintLayout clSdNotExit, @NonNull ConstraintLayout clTipPart,
      @NonNull ConstraintLayout clTitleMenu, @NonNull ImageView ivDownBtn,
      @NonNull ImageView ivFullView, @NonNull ImageView ivLineView,
      @NonNull ImageView ivPlayBackMute, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivSdNotExit, @NonNull ImageView ivShortCut,
      @NonNull AppCompatImageView ivTipClose, @NonNull AppCompatImageView ivTipStr,
      @NonNull ImageView ivVideoBtn, @NonNull ProgressBar pbEventLoading,
      @NonNull QMUITopBarLayout qblTitle, @NonNull LinearLayoutCompat rlCamBottom,
      @NonNull ConstraintLayout rootView, @NonNull LRecyclerView rvCamEventList,
      @NonNull TextView tvCamRate, @NonNull TextView tvCenterTime, @NonNull TextView tvDownCam,
      @NonNull TextView tvDownEndTime, @NonNull TextView tvDownStartTime,
      @NonNull AppCompatTextView tvEventEmpty, @NonNull TextView tvMenuDate,
      @NonNull TextView tvMessageFail, @NonNull TextView tvSdContent, @NonNull TextView tvSdTip,
      @NonNull TextView tvTipStr, @NonNull CamShowView vCameraView, @NonNull View vGrayBg,
      @NonNull CusTimelineView vTimeline) {
    this.rootView_ = rootView_;
    this.clDownTime = clDownTime;
    this.clMenuPart = clMenuPart;
    this.clSdNotExit = clSdNotExit;
    this.clTipPart = clTipPart;
    this.clTitleMenu = clTitleMenu;
    this.ivDownBtn = ivDownBtn;
    this.ivFullView = ivFullView;
    this.ivLineView = ivLineView;
    this.ivPlayBackMute = ivPlayBackMute;
    this.ivPlayPause = ivPlayPause;
    this.ivSdNotExit = ivSdNotExit;
    this.ivShortCut = ivShortCut;
    this.ivTipClose = ivTipClose;
    this.ivTipStr = ivTipStr;
    this.ivVideoBtn = ivVideoBtn;
    this.pbEventLoading = pbEventLoading;
    this.qblTitle = qblTitle;
    this.rlCamBottom = rlCamBottom;
    this.rootView = rootView;
    this.rvCamEventList = rvCamEventList;
    this.tvCamRate = tvCamRate;
    this.tvCenterTime = tvCenterTime;
    this.tvDownCam = tvDownCam;
    this.tvDownEndTime = tvDownEndTime;
    this.tvDownStartTime = tvDownStartTime;
    this.tvEventEmpty = tvEventEmpty;
    this.tvMenuDate = tvMenuDate;
    this.tvMessageFail = tvMessageFail;
    this.tvSdContent = tvSdContent;
    this.tvSdTip = tvSdTip;
    this.tvTipStr = tvTipStr;
    this.vCameraView = vCameraView;
    this.vGrayBg = vGrayBg;
    this.vTimeline = vTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root fixed at construction. Each view held in the other fields
    // was found below this root.
    return rootView_;
  }

  @NonNull
  public static ActivityCamPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached, and its XML layout
    // parameters are not generated for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, because inflating with
    // true would return the parent rather than the layout root. Passing parent still lets the
    // inflater build the root's layout params for that parent type.
    View root = inflater.inflate(R.layout.activity_cam_play_back, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The root is added after inflation, so bind below still receives the layout root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so if bind throws for a missing view, the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCamPlayBackBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails, it still holds the ID that failed, and
    // the code after the block can report it.
    int id;
    // The labeled block gives one shared failure exit: any break jumps past the return to the
    // throw at the end, and only a run that finds every view returns a binding. Because the
    // lookups run in this order, the message names the earliest missing view; for example, with
    // both ivFullView and tvSdTip absent, the loop stops at ivFullView, and id is left at
    // R.id.ivFullView.
    missingId: {
      id = R.id.clDownTime;
      // The target type is inferred from the variable. If a view with this ID exists but belongs
      // to an unrelated class, the assignment fails with ClassCastException instead of the
      // missing-view error.
      ConstraintLayout clDownTime = ViewBindings.findChildViewById(rootView, id);
      if (clDownTime == null) {
        break missingId;
      }

      id = R.id.clMenuPart;
      ConstraintLayout clMenuPart = ViewBindings.findChildViewById(rootView, id);
      if (clMenuPart == null) {
        break missingId;
      }

      id = R.id.clSdNotExit;
      ConstraintLayout clSdNotExit = ViewBindings.findChildViewById(rootView, id);
      if (clSdNotExit == null) {
        break missingId;
      }

      id = R.id.clTipPart;
      ConstraintLayout clTipPart = ViewBindings.findChildViewById(rootView, id);
      if (clTipPart == null) {
        break missingId;
      }

      id = R.id.clTitleMenu;
      ConstraintLayout clTitleMenu = ViewBindings.findChildViewById(rootView, id);
      if (clTitleMenu == null) {
        break missingId;
      }

      id = R.id.ivDownBtn;
      ImageView ivDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDownBtn == null) {
        break missingId;
      }

      id = R.id.ivFullView;
      ImageView ivFullView = ViewBindings.findChildViewById(rootView, id);
      if (ivFullView == null) {
        break missingId;
      }

      id = R.id.ivLineView;
      ImageView ivLineView = ViewBindings.findChildViewById(rootView, id);
      if (ivLineView == null) {
        break missingId;
      }

      id = R.id.ivPlayBackMute;
      ImageView ivPlayBackMute = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBackMute == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivSdNotExit;
      ImageView ivSdNotExit = ViewBindings.findChildViewById(rootView, id);
      if (ivSdNotExit == null) {
        break missingId;
      }

      id = R.id.ivShortCut;
      ImageView ivShortCut = ViewBindings.findChildViewById(rootView, id);
      if (ivShortCut == null) {
        break missingId;
      }

      id = R.id.ivTipClose;
      AppCompatImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.ivTipStr;
      AppCompatImageView ivTipStr = ViewBindings.findChildViewById(rootView, id);
      if (ivTipStr == null) {
        break missingId;
      }

      id = R.id.ivVideoBtn;
      ImageView ivVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBtn == null) {
        break missingId;
      }

      id = R.id.pbEventLoading;
      ProgressBar pbEventLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventLoading == null) {
        break missingId;
      }

      id = R.id.qblTitle;
      QMUITopBarLayout qblTitle = ViewBindings.findChildViewById(rootView, id);
      if (qblTitle == null) {
        break missingId;
      }

      id = R.id.rlCamBottom;
      LinearLayoutCompat rlCamBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCamBottom == null) {
        break missingId;
      }

      // The root is cast, not looked up, and becomes the public rootView field. This cast runs
      // before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even if a later child is also missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rvCamEventList;
      LRecyclerView rvCamEventList = ViewBindings.findChildViewById(rootView, id);
      if (rvCamEventList == null) {
        break missingId;
      }

      id = R.id.tvCamRate;
      TextView tvCamRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCamRate == null) {
        break missingId;
      }

      id = R.id.tvCenterTime;
      TextView tvCenterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTime == null) {
        break missingId;
      }

      id = R.id.tvDownCam;
      TextView tvDownCam = ViewBindings.findChildViewById(rootView, id);
      if (tvDownCam == null) {
        break missingId;
      }

      id = R.id.tvDownEndTime;
      TextView tvDownEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownEndTime == null) {
        break missingId;
      }

      id = R.id.tvDownStartTime;
      TextView tvDownStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownStartTime == null) {
        break missingId;
      }

      id = R.id.tvEventEmpty;
      AppCompatTextView tvEventEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEventEmpty == null) {
        break missingId;
      }

      id = R.id.tvMenuDate;
      TextView tvMenuDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDate == null) {
        break missingId;
      }

      id = R.id.tvMessageFail;
      TextView tvMessageFail = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageFail == null) {
        break missingId;
      }

      id = R.id.tvSdContent;
      TextView tvSdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSdContent == null) {
        break missingId;
      }

      id = R.id.tvSdTip;
      TextView tvSdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSdTip == null) {
        break missingId;
      }

      id = R.id.tvTipStr;
      TextView tvTipStr = ViewBindings.findChildViewById(rootView, id);
      if (tvTipStr == null) {
        break missingId;
      }

      id = R.id.vCameraView;
      CamShowView vCameraView = ViewBindings.findChildViewById(rootView, id);
      if (vCameraView == null) {
        break missingId;
      }

      id = R.id.vGrayBg;
      View vGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (vGrayBg == null) {
        break missingId;
      }

      id = R.id.vTimeline;
      CusTimelineView vTimeline = ViewBindings.findChildViewById(rootView, id);
      if (vTimeline == null) {
        break missingId;
      }

      // The first argument and rootView1 are both casts of the same rootView, so getRoot() and the
      // rootView field return one object.
      return new ActivityCamPlayBackBinding((ConstraintLayout) rootView, clDownTime, clMenuPart,
          clSdNotExit, clTipPart, clTitleMenu, ivDownBtn, ivFullView, ivLineView, ivPlayBackMute,
          ivPlayPause, ivSdNotExit, ivShortCut, ivTipClose, ivTipStr, ivVideoBtn, pbEventLoading,
          qblTitle, rlCamBottom, rootView1, rvCamEventList, tvCamRate, tvCenterTime, tvDownCam,
          tvDownEndTime, tvDownStartTime, tvEventEmpty, tvMenuDate, tvMessageFail, tvSdContent,
          tvSdTip, tvTipStr, vCameraView, vGrayBg, vTimeline);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package:type/entry form, so a missing clTipPart gives a message ending in id/clTipPart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps the @NonNull contract that bind and both inflate
    // methods declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
