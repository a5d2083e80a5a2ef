/*
 * Binds the views of the activity_kvs_sd_playback layout to typed fields so callers reach them
 * without repeated lookups. The two inflate overloads build the view tree and pass it to bind, or
 * a caller can pass an existing tree to bind directly. bind looks up each required child by
 * resource id in a fixed order. At the first absent one it throws a NullPointerException naming
 * that id; otherwise it hands every view to the private constructor, which only stores them.
 * getRoot and the public rootView field refer to the same top-level ConstraintLayout.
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
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineView;
import com.valvodor.device.impl.kvs.view.KvsShowView;

public final class ActivityKvsSdPlaybackBinding implements ViewBinding {
  /**
   * Returned by getRoot. When built by bind it is the same object as the public rootView field,
   * because both come from casting the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Each public view field is set once in the constructor from a lookup that bind has already
   * checked for null, so on any instance built by bind none of them is null.
   */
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
   * Filled from the constructor's rootView2 argument, which bind casts from the same root passed
   * as the first argument, so this equals getRoot().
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
  public final TextView tvSdContent;

  @NonNull
  public final TextView tvSdTip;

  @NonNull
  public final TextView tvTipStr;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final KvsShowView vKvsSdShowView;

  @NonNull
  public final CusTimelineView vTimeline;

  /**
   * Arguments are matched by position and many share a type, so a swapped pair in bind's call
   * would still compile and silently bind the wrong views. Keep this parameter order in step with
   * the call in bind.
   */
  private ActivityKvsSdPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownTime, @NonNull ConstraintLayout clMenuPart,
      @NonNull ConstraintLayout clSdNotExit, @NonNull ConstraintLayout clTipPart,
      @NonNull ConstraintLayout clTitleMenu, @NonNull ImageView ivDownBtn,
      @NonNull ImageView ivFullView, @NonNull ImageView ivLineView,
      @NonNull ImageView ivPlayBackMute, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivSdNotExit, @NonNull ImageView ivShortCut,
      @NonNull AppCompatImageView ivTipClose, @NonNull AppCompatImageView ivTipStr,
      @NonNull ImageView ivVideoBtn, @NonNull ProgressBar pbEventLoading,
      @NonNull QMUITopBarLayout qblTitle, @NonNull LinearLayoutCompat rlCamBottom,
      @NonNull ConstraintLayout rootView2, @NonNull LRecyclerView rvCamEventList,
      @NonNull TextView tvCamRate, @NonNull TextView tvCenterTime, @NonNull TextView tvDownCam,
      @NonNull TextView tvDownEndTime, @NonNull TextView tvDownStartTime,
      @NonNull AppCompatTextView tvEventEmpty, @NonNull TextView tvMenuDate,
      @NonNull TextView tvSdContent, @NonNull TextView tvSdTip, @NonNull TextView tvTipStr,
      @NonNull View vGrayBg, @NonNull KvsShowView vKvsSdShowView,
      @NonNull CusTimelineView vTimeline) {
    this.rootView_ = rootView;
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
    // The second ConstraintLayout root argument lands here, while the first went to rootView_
    // above.
    this.rootView = rootView2;
    this.rvCamEventList = rvCamEventList;
    this.tvCamRate = tvCamRate;
    this.tvCenterTime = tvCenterTime;
    this.tvDownCam = tvDownCam;
    this.tvDownEndTime = tvDownEndTime;
    this.tvDownStartTime = tvDownStartTime;
    this.tvEventEmpty = tvEventEmpty;
    this.tvMenuDate = tvMenuDate;
    this.tvSdContent = tvSdContent;
    this.tvSdTip = tvSdTip;
    this.tvTipStr = tvTipStr;
    this.vGrayBg = vGrayBg;
    this.vKvsSdShowView = vKvsSdShowView;
    this.vTimeline = vTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityKvsSdPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The root element's layout_ attributes then have
    // no parent to turn them into LayoutParams, so the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsSdPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build LayoutParams for the root from its
    // layout_ attributes. attachToRoot stays false because with true, inflate returns the parent
    // rather than the layout's root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.activity_kvs_sd_playback, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKvsSdPlaybackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw at the end. A successful
    // pass never falls out of the block, since its last statement returns.
    missingId: {
      // Lookups run in alphabetical order of field name, and the first null stops the search. For
      // example, if both clDownTime and vTimeline are absent, the error names only clDownTime.
      id = R.id.clDownTime;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // Its generic result is cast to the declared variable type, so a view of the wrong class
      // under this id raises ClassCastException instead of taking the null path.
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

      // The root is not looked up, only cast, because it is the layout's own top element. The cast
      // sits at rootView's alphabetical place among the lookups. If the root is not a
      // ConstraintLayout, a ClassCastException is thrown here, after the earlier lookups have
      // already succeeded.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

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

      id = R.id.vGrayBg;
      View vGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (vGrayBg == null) {
        break missingId;
      }

      id = R.id.vKvsSdShowView;
      KvsShowView vKvsSdShowView = ViewBindings.findChildViewById(rootView, id);
      if (vKvsSdShowView == null) {
        break missingId;
      }

      // Last required view. Once this lookup succeeds, every variable passed to the constructor
      // below is non-null.
      id = R.id.vTimeline;
      CusTimelineView vTimeline = ViewBindings.findChildViewById(rootView, id);
      if (vTimeline == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here and once as rootView2, so rootView_ and rootView
      // end up holding the same instance.
      return new ActivityKvsSdPlaybackBinding((ConstraintLayout) rootView, clDownTime, clMenuPart,
          clSdNotExit, clTipPart, clTitleMenu, ivDownBtn, ivFullView, ivLineView, ivPlayBackMute,
          ivPlayPause, ivSdNotExit, ivShortCut, ivTipClose, ivTipStr, ivVideoBtn, pbEventLoading,
          qblTitle, rlCamBottom, rootView2, rvCamEventList, tvCamRate, tvCenterTime, tvDownCam,
          tvDownEndTime, tvDownStartTime, tvEventEmpty, tvMenuDate, tvSdContent, tvSdTip, tvTipStr,
          vGrayBg, vKvsSdShowView, vTimeline);
    }
    // id still holds the id of the lookup that broke out. getResourceName turns it into the
    // package:id/name form, so a missing vTimeline gives a message ending in ":id/vTimeline".
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception needs no handling at the call site, and it propagates
    // through both inflate overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
