/*
 * Maps the lock control layout onto 31 typed, non-null view fields plus the root, so callers reach
 * each view through a field. inflate builds the view tree detached, optionally adds it to a
 * parent, and hands it to bind. bind resolves every field by id in declaration order and throws on
 * the first one that is absent; the constructor only stores what bind found. Instances never
 * change after construction, but the fields point at the live views in the hierarchy, so changes
 * made through a field show on screen directly.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.common.widget.WoBatteryView;
import com.valvodor.device.impl.lock.view.LockAnimationView;

public final class ActivityLockControlBinding implements ViewBinding {
  /**
   * Private, so callers reach the outer layout only through getRoot. It is the same object that
   * was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clLockGroup;

  @NonNull
  public final ItemViewEvo itemKeypad;

  /**
   * Two WoBatteryView widgets are bound, this one and ivLockBattery. They are separate views with
   * separate ids.
   */
  @NonNull
  public final WoBatteryView ivBatterySlave;

  @NonNull
  public final ImageView ivBleSignal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseGroupTip;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLatchInfo;

  @NonNull
  public final WoBatteryView ivLockBattery;

  @NonNull
  public final ImageView ivLockGroup;

  @NonNull
  public final ImageView ivMoreArrow;

  @NonNull
  public final ImageView ivWifiSignal;

  /**
   * Held with its own LockAnimationView type, so that type's methods need no cast. If the layout
   * declared another class under this id, the assignment in bind would fail with
   * ClassCastException.
   */
  @NonNull
  public final LockAnimationView lavLock;

  @NonNull
  public final LinearLayoutCompat llStatus;

  @NonNull
  public final RelativeLayout lockLinkTips;

  @NonNull
  public final RelativeLayout rlNotCalibrated;

  @NonNull
  public final ItemViewEvo sivLog;

  /**
   * Typed as LinearLayout, unlike sivLog, which is an ItemViewEvo. Only LinearLayout methods are
   * therefore available on it.
   */
  @NonNull
  public final LinearLayout sivRemotes;

  @NonNull
  public final LinearLayout sivUnlockEmergency;

  /**
   * Lookups in bind search the whole subtree under the root, so views nested inside this scroll
   * container are bound the same way as top-level ones.
   */
  @NonNull
  public final ScrollView svContent;

  /**
   * Refers to the stub itself. Once the stub is inflated it is removed from the hierarchy and
   * replaced, so this field no longer points at a view on screen. The inflated view has to be
   * taken from the return value of inflate().
   */
  @NonNull
  public final ViewStub tipDisconnectHub;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvEmergency;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvNextButton;

  @NonNull
  public final TextView tvNotCalibrated;

  @NonNull
  public final TextView tvRemoteEnd;

  @NonNull
  public final TextView tvSlaveOffline;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControl, @NonNull ConstraintLayout clLockGroup,
      @NonNull ItemViewEvo itemKeypad, @NonNull WoBatteryView ivBatterySlave,
      @NonNull ImageView ivBleSignal, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseGroupTip, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLatchInfo, @NonNull WoBatteryView ivLockBattery,
      @NonNull ImageView ivLockGroup, @NonNull ImageView ivMoreArrow,
      @NonNull ImageView ivWifiSignal, @NonNull LockAnimationView lavLock,
      @NonNull LinearLayoutCompat llStatus, @NonNull RelativeLayout lockLinkTips,
      @NonNull RelativeLayout rlNotCalibrated, @NonNull ItemViewEvo sivLog,
      @NonNull LinearLayout sivRemotes, @NonNull LinearLayout sivUnlockEmergency,
      @NonNull ScrollView svContent, @NonNull ViewStub tipDisconnectHub,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvEmergency,
      @NonNull TextView tvGroupDesc, @NonNull TextView tvNextButton,
      @NonNull TextView tvNotCalibrated, @NonNull TextView tvRemoteEnd,
      @NonNull TextView tvSlaveOffline, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clControl = clControl;
    this.clLockGroup = clLockGroup;
    this.itemKeypad = itemKeypad;
    this.ivBatterySlave = ivBatterySlave;
    this.ivBleSignal = ivBleSignal;
    this.ivClose = ivClose;
    this.ivCloseGroupTip = ivCloseGroupTip;
    this.ivIcon = ivIcon;
    this.ivLatchInfo = ivLatchInfo;
    this.ivLockBattery = ivLockBattery;
    this.ivLockGroup = ivLockGroup;
    this.ivMoreArrow = ivMoreArrow;
    this.ivWifiSignal = ivWifiSignal;
    this.lavLock = lavLock;
    this.llStatus = llStatus;
    this.lockLinkTips = lockLinkTips;
    this.rlNotCalibrated = rlNotCalibrated;
    this.sivLog = sivLog;
    this.sivRemotes = sivRemotes;
    this.sivUnlockEmergency = sivUnlockEmergency;
    this.svContent = svContent;
    this.tipDisconnectHub = tipDisconnectHub;
    this.topbar = topbar;
    this.tvEmergency = tvEmergency;
    this.tvGroupDesc = tvGroupDesc;
    this.tvNextButton = tvNextButton;
    this.tvNotCalibrated = tvNotCalibrated;
    this.tvRemoteEnd = tvRemoteEnd;
    this.tvSlaveOffline = tvSlaveOffline;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that inflate produced, or the one given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not applied and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityLockControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is added exactly once,
    // by addView below. A null parent combined with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.activity_lock_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. Lookups run in field order from clControl to tvTitle, and the first
   * absent id stops the search; with both ivClose and tvTitle missing, the message names ivClose.
   * Nothing is cached between calls, so each call walks the tree again and returns a new instance.
   */
  @NonNull
  public static ActivityLockControlBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.clControl;
      // findChildViewById looks only at descendants of rootView, not at rootView itself, and
      // returns null when nothing under it has this id. If rootView is not a ViewGroup, every
      // lookup returns null, so this first check already throws and names clControl.
      ConstraintLayout clControl = ViewBindings.findChildViewById(rootView, id);
      if (clControl == null) {
        break missingId;
      }

      id = R.id.clLockGroup;
      ConstraintLayout clLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (clLockGroup == null) {
        break missingId;
      }

      id = R.id.itemKeypad;
      ItemViewEvo itemKeypad = ViewBindings.findChildViewById(rootView, id);
      if (itemKeypad == null) {
        break missingId;
      }

      id = R.id.ivBatterySlave;
      WoBatteryView ivBatterySlave = ViewBindings.findChildViewById(rootView, id);
      if (ivBatterySlave == null) {
        break missingId;
      }

      id = R.id.ivBleSignal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseGroupTip;
      ImageView ivCloseGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGroupTip == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLatchInfo;
      ImageView ivLatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivLatchInfo == null) {
        break missingId;
      }

      id = R.id.ivLockBattery;
      WoBatteryView ivLockBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBattery == null) {
        break missingId;
      }

      id = R.id.ivLockGroup;
      ImageView ivLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivLockGroup == null) {
        break missingId;
      }

      id = R.id.ivMoreArrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.ivWifiSignal;
      ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.lavLock;
      LockAnimationView lavLock = ViewBindings.findChildViewById(rootView, id);
      if (lavLock == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayoutCompat llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.lockLinkTips;
      RelativeLayout lockLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (lockLinkTips == null) {
        break missingId;
      }

      id = R.id.rlNotCalibrated;
      RelativeLayout rlNotCalibrated = ViewBindings.findChildViewById(rootView, id);
      if (rlNotCalibrated == null) {
        break missingId;
      }

      id = R.id.sivLog;
      ItemViewEvo sivLog = ViewBindings.findChildViewById(rootView, id);
      if (sivLog == null) {
        break missingId;
      }

      id = R.id.sivRemotes;
      LinearLayout sivRemotes = ViewBindings.findChildViewById(rootView, id);
      if (sivRemotes == null) {
        break missingId;
      }

      id = R.id.sivUnlockEmergency;
      LinearLayout sivUnlockEmergency = ViewBindings.findChildViewById(rootView, id);
      if (sivUnlockEmergency == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tipDisconnectHub;
      // The stub is found only while it is still in the tree. After it has been inflated, a later
      // bind on the same root reaches this check with null and throws, unless the inflated view
      // was given this same id.
      ViewStub tipDisconnectHub = ViewBindings.findChildViewById(rootView, id);
      if (tipDisconnectHub == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvEmergency;
      TextView tvEmergency = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergency == null) {
        break missingId;
      }

      id = R.id.tvGroupDesc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      id = R.id.tvNextButton;
      TextView tvNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNextButton == null) {
        break missingId;
      }

      id = R.id.tvNotCalibrated;
      TextView tvNotCalibrated = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCalibrated == null) {
        break missingId;
      }

      id = R.id.tvRemoteEnd;
      TextView tvRemoteEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteEnd == null) {
        break missingId;
      }

      id = R.id.tvSlaveOffline;
      TextView tvSlaveOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveOffline == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeed. The root is cast last, so a root that is not a
      // ConstraintLayout passes every lookup yet fails here with ClassCastException instead of the
      // missing-view message.
      return new ActivityLockControlBinding((ConstraintLayout) rootView, clControl, clLockGroup,
          itemKeypad, ivBatterySlave, ivBleSignal, ivClose, ivCloseGroupTip, ivIcon, ivLatchInfo,
          ivLockBattery, ivLockGroup, ivMoreArrow, ivWifiSignal, lavLock, llStatus, lockLinkTips,
          rlNotCalibrated, sivLog, sivRemotes, sivUnlockEmergency, svContent, tipDisconnectHub,
          topbar, tvEmergency, tvGroupDesc, tvNextButton, tvNotCalibrated, tvRemoteEnd,
          tvSlaveOffline, tvStatus, tvTitle);
    }
    // The labeled break leaves id at the failed lookup, and getResourceName turns it into
    // package:id/name text. The exception thus names the view by its layout name rather than by a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
