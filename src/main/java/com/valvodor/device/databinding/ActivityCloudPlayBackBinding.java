/*
 * Binds the activity_cloud_play_back layout to typed view references, so callers can reach its
 * views without their own id lookups. The inflate methods create the view tree and pass its root
 * to bind. bind resolves every required child by id in a fixed order and passes the results to the
 * private constructor. A binding is built only when all lookups succeed; the first missing id ends
 * the search and raises a NullPointerException that names it. The root is kept twice, as the value
 * of getRoot and as the public rootView field.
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
import com.valvodor.device.impl.camshare.view.CamCloudShowView;
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineView;

/**
 * Instances come only from bind, since the constructor is private, and every reference points into
 * the one view tree that bind was given.
 */
public final class ActivityCloudPlayBackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the same ConstraintLayout object as the public
   * rootView field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clDownTime;

  @NonNull
  public final ConstraintLayout clMenuPart;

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
   * Public alias of the root rather than a separate child: bind passes its own cast of the root
   * here, so this equals getRoot().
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
  public final TextView tvTipStr;

  @NonNull
  public final CamCloudShowView vCloudCamera;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final CusTimelineView vTimeline;

  /**
   * Only stores references. Every null check happens in bind, and the private constructor keeps
   * bind as the single way to build an instance.
   */
  private ActivityCloudPlayBackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clDownTime, @NonNull ConstraintLayout clMenuPart,
      @NonNull ConstraintLayout clTipPart, @NonNull ConstraintLayout clTitleMenu,
      @NonNull ImageView ivDownBtn, @NonNull ImageView ivFullView, @NonNull ImageView ivLineView,
      @NonNull ImageView ivPlayBackMute, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivShortCut, @NonNull AppCompatImageView ivTipClose,
      @NonNull AppCompatImageView ivTipStr, @NonNull ImageView ivVideoBtn,
      @NonNull ProgressBar pbEventLoading, @NonNull QMUITopBarLayout qblTitle,
      @NonNull LinearLayoutCompat rlCamBottom, @NonNull ConstraintLayout rootView,
      @NonNull LRecyclerView rvCamEventList, @NonNull TextView tvCamRate,
      @NonNull TextView tvCenterTime, @NonNull TextView tvDownCam, @NonNull TextView tvDownEndTime,
      @NonNull TextView tvDownStartTime, @NonNull AppCompatTextView tvEventEmpty,
      @NonNull TextView tvMenuDate, @NonNull TextView tvTipStr,
      @NonNull CamCloudShowView vCloudCamera, @NonNull View vGrayBg,
      @NonNull CusTimelineView vTimeline) {
    this.rootLayout = rootLayout;
    this.clDownTime = clDownTime;
    this.clMenuPart = clMenuPart;
    this.clTipPart = clTipPart;
    this.clTitleMenu = clTitleMenu;
    this.ivDownBtn = ivDownBtn;
    this.ivFullView = ivFullView;
    this.ivLineView = ivLineView;
    this.ivPlayBackMute = ivPlayBackMute;
    this.ivPlayPause = ivPlayPause;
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
    this.tvTipStr = tvTipStr;
    this.vCloudCamera = vCloudCamera;
    this.vGrayBg = vGrayBg;
    this.vTimeline = vTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds layout params from it, but attachToRoot is
    // always false. This keeps the returned view as the inflated root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_cloud_play_back, parent, false);
    if (attachToParent) {
      // Attaching by hand only when asked; attachToParent true needs a non-null parent, because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in declaration order inside the labeled block. Any null result breaks out while
   * id still holds that view's id, so only the first missing one is reported. For example, if both
   * tvDownCam and vTimeline were absent, the search stops at tvDownCam and the message names it.
   */
  @NonNull
  public static ActivityCloudPlayBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Falling out of the end of this block means some lookup returned null, because a full success
    // returns from inside it.
    missingId: {
      id = R.id.clDownTime;
      // findChildViewById searches the children below rootView, so the root's own id is never
      // matched by these lookups.
      ConstraintLayout clDownTime = ViewBindings.findChildViewById(rootView, id);
      if (clDownTime == null) {
        break missingId;
      }

      id = R.id.clMenuPart;
      ConstraintLayout clMenuPart = ViewBindings.findChildViewById(rootView, id);
      if (clMenuPart == null) {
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

      // The root is cast rather than looked up. A root that is not a ConstraintLayout therefore
      // fails here with ClassCastException instead of the missing-view message, before
      // rvCamEventList and the later views are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.tvTipStr;
      TextView tvTipStr = ViewBindings.findChildViewById(rootView, id);
      if (tvTipStr == null) {
        break missingId;
      }

      id = R.id.vCloudCamera;
      CamCloudShowView vCloudCamera = ViewBindings.findChildViewById(rootView, id);
      if (vCloudCamera == null) {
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

      // The first argument and rootView_ are the same root object, filling the private getRoot
      // field and the public rootView field alike.
      return new ActivityCloudPlayBackBinding((ConstraintLayout) rootView, clDownTime, clMenuPart,
          clTipPart, clTitleMenu, ivDownBtn, ivFullView, ivLineView, ivPlayBackMute, ivPlayPause,
          ivShortCut, ivTipClose, ivTipStr, ivVideoBtn, pbEventLoading, qblTitle, rlCamBottom,
          rootView_, rvCamEventList, tvCamRate, tvCenterTime, tvDownCam, tvDownEndTime,
          tvDownStartTime, tvEventEmpty, tvMenuDate, tvTipStr, vCloudCamera, vGrayBg, vTimeline);
    }
    // getResourceName turns the numeric id held in id into its package:type/name form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers of bind and both inflate methods rely on
    // every field of a returned binding being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
