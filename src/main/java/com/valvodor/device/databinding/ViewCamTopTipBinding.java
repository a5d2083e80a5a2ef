/*
 * Holds typed references to the views of the view_cam_top_tip layout, so callers can reach its
 * alarm, cloud, battery and flow tip views without repeated lookups. The inflate overloads inflate
 * the layout and pass the root to bind. bind finds each of sixteen child views by id in a fixed
 * order and then calls the private constructor. bind can also be called directly on a view
 * inflated elsewhere. Instances do not change once built, and none exists unless every child was
 * found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewCamTopTipBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot. bind casts the given view to ConstraintLayout
   * only after all children are found, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAlarm;

  @NonNull
  public final TextView btnGotoSet;

  @NonNull
  public final ConstraintLayout clBatteryTip;

  @NonNull
  public final ConstraintLayout clFlowTip;

  /**
   * Each declared type must match the class used for that id in the layout. findChildViewById's
   * result is cast to the variable type in bind, so a mismatch fails with ClassCastException at
   * bind time.
   */
  @NonNull
  public final ImageView ivAlarmIcon;

  @NonNull
  public final AppCompatImageView ivBatteryClose;

  @NonNull
  public final AppCompatImageView ivBatteryIcon;

  @NonNull
  public final AppCompatImageView ivFlow;

  @NonNull
  public final AppCompatImageView ivFlowClose;

  @NonNull
  public final LinearLayout llAlarmPart;

  @NonNull
  public final LinearLayout llCloudTipPart;

  @NonNull
  public final TextView tvAlarmMsg;

  @NonNull
  public final TextView tvBatteryStr;

  @NonNull
  public final ImageView tvCloudClose;

  @NonNull
  public final TextView tvCloudMsg;

  @NonNull
  public final TextView tvFlowStr;

  /**
   * Private, so bind is the only way to build an instance. Each field is set exactly once from its
   * argument and never changes afterwards.
   */
  private ViewCamTopTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAlarm,
      @NonNull TextView btnGotoSet, @NonNull ConstraintLayout clBatteryTip,
      @NonNull ConstraintLayout clFlowTip, @NonNull ImageView ivAlarmIcon,
      @NonNull AppCompatImageView ivBatteryClose, @NonNull AppCompatImageView ivBatteryIcon,
      @NonNull AppCompatImageView ivFlow, @NonNull AppCompatImageView ivFlowClose,
      @NonNull LinearLayout llAlarmPart, @NonNull LinearLayout llCloudTipPart,
      @NonNull TextView tvAlarmMsg, @NonNull TextView tvBatteryStr, @NonNull ImageView tvCloudClose,
      @NonNull TextView tvCloudMsg, @NonNull TextView tvFlowStr) {
    this.rootView = rootView;
    this.btnAlarm = btnAlarm;
    this.btnGotoSet = btnGotoSet;
    this.clBatteryTip = clBatteryTip;
    this.clFlowTip = clFlowTip;
    this.ivAlarmIcon = ivAlarmIcon;
    this.ivBatteryClose = ivBatteryClose;
    this.ivBatteryIcon = ivBatteryIcon;
    this.ivFlow = ivFlow;
    this.ivFlowClose = ivFlowClose;
    this.llAlarmPart = llAlarmPart;
    this.llCloudTipPart = llCloudTipPart;
    this.tvAlarmMsg = tvAlarmMsg;
    this.tvBatteryStr = tvBatteryStr;
    this.tvCloudClose = tvCloudClose;
    this.tvCloudMsg = tvCloudMsg;
    this.tvFlowStr = tvFlowStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes produce no layout params and
   * the view is attached nowhere. The caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static ViewCamTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCamTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root. Because attaching happens below, the returned view stays the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_cam_top_tip, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCamTopTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first null. For example, if btnAlarm is found but
    // btnGotoSet is not, id still holds R.id.btnGotoSet at the break. The message then names
    // btnGotoSet, and the remaining fourteen views are never searched.
    missingId: {
      id = R.id.btnAlarm;
      TextView btnAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarm == null) {
        break missingId;
      }

      id = R.id.btnGotoSet;
      TextView btnGotoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSet == null) {
        break missingId;
      }

      id = R.id.clBatteryTip;
      ConstraintLayout clBatteryTip = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryTip == null) {
        break missingId;
      }

      id = R.id.clFlowTip;
      ConstraintLayout clFlowTip = ViewBindings.findChildViewById(rootView, id);
      if (clFlowTip == null) {
        break missingId;
      }

      id = R.id.ivAlarmIcon;
      ImageView ivAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmIcon == null) {
        break missingId;
      }

      id = R.id.ivBatteryClose;
      AppCompatImageView ivBatteryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryClose == null) {
        break missingId;
      }

      id = R.id.ivBatteryIcon;
      AppCompatImageView ivBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryIcon == null) {
        break missingId;
      }

      id = R.id.ivFlow;
      AppCompatImageView ivFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.ivFlowClose;
      AppCompatImageView ivFlowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFlowClose == null) {
        break missingId;
      }

      id = R.id.llAlarmPart;
      LinearLayout llAlarmPart = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmPart == null) {
        break missingId;
      }

      id = R.id.llCloudTipPart;
      LinearLayout llCloudTipPart = ViewBindings.findChildViewById(rootView, id);
      if (llCloudTipPart == null) {
        break missingId;
      }

      id = R.id.tvAlarmMsg;
      TextView tvAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmMsg == null) {
        break missingId;
      }

      id = R.id.tvBatteryStr;
      TextView tvBatteryStr = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryStr == null) {
        break missingId;
      }

      id = R.id.tvCloudClose;
      ImageView tvCloudClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudClose == null) {
        break missingId;
      }

      id = R.id.tvCloudMsg;
      TextView tvCloudMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudMsg == null) {
        break missingId;
      }

      id = R.id.tvFlowStr;
      TextView tvFlowStr = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowStr == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is not looked up but cast, since
      // it is the view passed in.
      return new ViewCamTopTipBinding((ConstraintLayout) rootView, btnAlarm, btnGotoSet,
          clBatteryTip, clFlowTip, ivAlarmIcon, ivBatteryClose, ivBatteryIcon, ivFlow, ivFlowClose,
          llAlarmPart, llCloudTipPart, tvAlarmMsg, tvBatteryStr, tvCloudClose, tvCloudMsg,
          tvFlowStr);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
