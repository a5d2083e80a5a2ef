/*
 * Binds the cam_small_loading_tip_view layout, whose root is a LinearLayout, to typed fields. bind
 * looks up eight children in field order and throws with the resource name of the first absent
 * one. llCamLoading is not looked up but set to the root itself. Both inflate overloads finish in
 * bind, and getRoot returns the LinearLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CamSmallLoadingTipViewBinding implements ViewBinding {
  /**
   * Same object as llCamLoading; bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCamRetry;

  /**
   * Filled by casting the root, not by a lookup, so it can never be reported as a missing view.
   */
  @NonNull
  public final LinearLayout llCamLoading;

  @NonNull
  public final LinearLayout llOfflineTip;

  @NonNull
  public final LinearLayout llPrivateTip;

  @NonNull
  public final ProgressBar pbCamLoading;

  @NonNull
  public final TextView tvCamHelp;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvPrivateTip;

  @NonNull
  public final TextView tvPrivateTipBtn;

  private CamSmallLoadingTipViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCamRetry, @NonNull LinearLayout llCamLoading,
      @NonNull LinearLayout llOfflineTip, @NonNull LinearLayout llPrivateTip,
      @NonNull ProgressBar pbCamLoading, @NonNull TextView tvCamHelp,
      @NonNull TextView tvLoadingTip, @NonNull TextView tvPrivateTip,
      @NonNull TextView tvPrivateTipBtn) {
    this.rootView = rootView;
    this.ivCamRetry = ivCamRetry;
    this.llCamLoading = llCamLoading;
    this.llOfflineTip = llOfflineTip;
    this.llPrivateTip = llPrivateTip;
    this.pbCamLoading = pbCamLoading;
    this.tvCamHelp = tvCamHelp;
    this.tvLoadingTip = tvLoadingTip;
    this.tvPrivateTip = tvPrivateTip;
    this.tvPrivateTipBtn = tvPrivateTipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamSmallLoadingTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamSmallLoadingTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cam_small_loading_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamSmallLoadingTipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivCamRetry;
      // The first lookup: if it fails, the exception names ivCamRetry before the root's type is
      // ever checked.
      ImageView ivCamRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivCamRetry == null) {
        break missingId;
      }

      // This cast comes after the ivCamRetry lookup. So a root that is not a LinearLayout but
      // still contains ivCamRetry throws ClassCastException here, while one without ivCamRetry
      // reports a missing view instead.
      LinearLayout llCamLoading = (LinearLayout) rootView;

      id = R.id.llOfflineTip;
      LinearLayout llOfflineTip = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineTip == null) {
        break missingId;
      }

      id = R.id.llPrivateTip;
      LinearLayout llPrivateTip = ViewBindings.findChildViewById(rootView, id);
      if (llPrivateTip == null) {
        break missingId;
      }

      id = R.id.pbCamLoading;
      // The assignment casts the generic lookup result, so a non-ProgressBar view under this id
      // throws ClassCastException.
      ProgressBar pbCamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCamLoading == null) {
        break missingId;
      }

      id = R.id.tvCamHelp;
      TextView tvCamHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCamHelp == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = R.id.tvPrivateTip;
      TextView tvPrivateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateTip == null) {
        break missingId;
      }

      id = R.id.tvPrivateTipBtn;
      // Last check: reaching the return means all eight lookups succeeded.
      TextView tvPrivateTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateTipBtn == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llCamLoading.
      return new CamSmallLoadingTipViewBinding((LinearLayout) rootView, ivCamRetry, llCamLoading,
          llOfflineTip, llPrivateTip, pbCamLoading, tvCamHelp, tvLoadingTip, tvPrivateTip,
          tvPrivateTipBtn);
    }
    // id holds the failed lookup. For example, with tvCamHelp and tvPrivateTip both absent, the
    // message names tvCamHelp because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
