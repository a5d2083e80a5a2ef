/*
 * Binds the views of the activity_kvs_cloud_play_back layout to typed final fields, so callers
 * reach each one without their own findViewById calls. Callers get an instance from one of the two
 * inflate methods, which build the view tree and hand it to bind, or by calling bind directly on a
 * tree that is already inflated. bind looks up every required child by ID in a fixed order and, if
 * all are present, passes them to the private constructor. The first absent one stops the lookup
 * and ends in a NullPointerException naming that ID. Once built, the object only holds references,
 * and getRoot returns the layout's root.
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

import com.valvodor.common.widget.complexlistview.LRecyclerView;
import com.valvodor.device.impl.camshare.view.timeline.CusTimelineView;
import com.valvodor.device.impl.kvs.view.KvsCloudShowView;

/**
 * Holds one reference per required view in the layout; every field is final and set once by the
 * private constructor, so a binding never changes which views it points to.
 */
public final class ActivityKvsCloudPlayBackBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; it is the same object as the public rootView
   * field, since bind supplies the one inflated root for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clDownTime;

  @NonNull
  public final ConstraintLayout clMenuPart;

  @NonNull
  public final ConstraintLayout clTipPart;

  @NonNull
  public final ConstraintLayout clTitleMenu;

  @NonNull
  public final ConstraintLayout clTitlePart;

  @NonNull
  public final ImageView ivDownBtn;

  @NonNull
  public final ImageView ivFullView;

  @NonNull
  public final ImageView ivLineView;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final ImageView ivPlayBackMute;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShortCut;

  @NonNull
  public final AppCompatTextView ivSubscribe;

  @NonNull
  public final AppCompatImageView ivTipClose;

  @NonNull
  public final AppCompatImageView ivTipStr;

  @NonNull
  public final ImageView ivVideoBtn;

  @NonNull
  public final ProgressBar pbEventLoading;

  @NonNull
  public final LinearLayoutCompat rlCamBottom;

  /**
   * Exposes the root under its layout ID; bind fills it from the same cast root object that
   * rootView_ holds, so the two fields never refer to different views.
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
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final TextView tvTipStr;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final KvsCloudShowView vKvsCloudCamera;

  @NonNull
  public final CusTimelineView vTimeline;

  /**
   * Private, so bind is the only way to obtain an instance; it stores each argument as given and
   * does no checking, relying on bind to have rejected missing views.
   */
  private ActivityKvsCloudPlayBackBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clDownTime, @NonNull ConstraintLayout clMenuPart,
      @NonNull ConstraintLayout clTipPart, @NonNull ConstraintLayout clTitleMenu,
      @NonNull ConstraintLayout clTitlePart, @NonNull ImageView ivDownBtn,
      @NonNull ImageView ivFullView, @NonNull ImageView ivLineView, @NonNull ImageView ivMenuBack,
      @NonNull ImageView ivPlayBackMute, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivShortCut, @NonNull AppCompatTextView ivSubscribe,
      @NonNull AppCompatImageView ivTipClose, @NonNull AppCompatImageView ivTipStr,
      @NonNull ImageView ivVideoBtn, @NonNull ProgressBar pbEventLoading,
      @NonNull LinearLayoutCompat rlCamBottom, @NonNull ConstraintLayout rootView,
      @NonNull LRecyclerView rvCamEventList, @NonNull TextView tvCamRate,
      @NonNull TextView tvCenterTime, @NonNull TextView tvDownCam, @NonNull TextView tvDownEndTime,
      @NonNull TextView tvDownStartTime, @NonNull AppCompatTextView tvEventEmpty,
      @NonNull TextView tvMenuDate, @NonNull AppCompatTextView tvMenuTitle,
      @NonNull TextView tvTipStr, @NonNull View vGrayBg,
      @NonNull KvsCloudShowView vKvsCloudCamera, @NonNull CusTimelineView vTimeline) {
    this.rootView_ = rootView_;
    this.clDownTime = clDownTime;
    this.clMenuPart = clMenuPart;
    this.clTipPart = clTipPart;
    this.clTitleMenu = clTitleMenu;
    this.clTitlePart = clTitlePart;
    this.ivDownBtn = ivDownBtn;
    this.ivFullView = ivFullView;
    this.ivLineView = ivLineView;
    this.ivMenuBack = ivMenuBack;
    this.ivPlayBackMute = ivPlayBackMute;
    this.ivPlayPause = ivPlayPause;
    this.ivShortCut = ivShortCut;
    this.ivSubscribe = ivSubscribe;
    this.ivTipClose = ivTipClose;
    this.ivTipStr = ivTipStr;
    this.ivVideoBtn = ivVideoBtn;
    this.pbEventLoading = pbEventLoading;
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
    this.tvMenuTitle = tvMenuTitle;
    this.tvTipStr = tvTipStr;
    this.vGrayBg = vGrayBg;
    this.vKvsCloudCamera = vKvsCloudCamera;
    this.vTimeline = vTimeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding.getRoot with the root stored at construction, which is the same view
    // the inflate methods created or the caller gave to bind.
    return rootView_;
  }

  @NonNull
  public static ActivityKvsCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsCloudPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout parameters,
    // and attaching is done explicitly below so that bind still receives the layout's own root
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_kvs_cloud_play_back, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityKvsCloudPlayBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Every step stores the ID in id before searching, so when a break leaves the block, id still
    // names the view that failed and the code after the block can report it; a successful run
    // returns from inside the block and never reaches that code.
    missingId: {
      id = R.id.clDownTime;
      // findChildViewById searches within rootView for the ID and returns null if nothing matches;
      // its generic result is assigned to the declared type, so a view with this ID but an
      // unrelated class would raise ClassCastException instead of the missing-view error.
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

      id = R.id.clTitlePart;
      ConstraintLayout clTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (clTitlePart == null) {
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

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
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

      id = R.id.ivSubscribe;
      AppCompatTextView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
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

      id = R.id.rlCamBottom;
      LinearLayoutCompat rlCamBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCamBottom == null) {
        break missingId;
      }

      // The root is cast only at this point, after the first eighteen lookups, so a root that is
      // not a ConstraintLayout is reported as a missing view if one of those eighteen is absent,
      // and fails here with ClassCastException if all of them are present.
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

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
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

      id = R.id.vKvsCloudCamera;
      KvsCloudShowView vKvsCloudCamera = ViewBindings.findChildViewById(rootView, id);
      if (vKvsCloudCamera == null) {
        break missingId;
      }

      id = R.id.vTimeline;
      CusTimelineView vTimeline = ViewBindings.findChildViewById(rootView, id);
      if (vTimeline == null) {
        break missingId;
      }

      // The first argument is the root cast a second time and the twentieth is the earlier cast
      // local; both are the same object, feeding rootView_ and rootView respectively.
      return new ActivityKvsCloudPlayBackBinding((ConstraintLayout) rootView, clDownTime,
          clMenuPart, clTipPart, clTitleMenu, clTitlePart, ivDownBtn, ivFullView, ivLineView,
          ivMenuBack, ivPlayBackMute, ivPlayPause, ivShortCut, ivSubscribe, ivTipClose, ivTipStr,
          ivVideoBtn, pbEventLoading, rlCamBottom, rootView_, rvCamEventList, tvCamRate,
          tvCenterTime, tvDownCam, tvDownEndTime, tvDownStartTime, tvEventEmpty, tvMenuDate,
          tvMenuTitle, tvTipStr, vGrayBg, vKvsCloudCamera, vTimeline);
    }
    // getResourceName turns the numeric ID into its full resource name of package, type and entry,
    // so the message shows a readable name, for example one ending in id/tvCamRate.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that lacks tvCamRate and tvCenterTime but has every earlier view breaks at
    // tvCamRate, so only that name appears in the message; once tvCamRate is added back, the next
    // call surfaces tvCenterTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
