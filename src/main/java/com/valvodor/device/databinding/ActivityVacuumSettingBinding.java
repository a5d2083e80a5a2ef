/*
 * Binds the activity_vacuum_setting layout to typed, final references so callers can reach its
 * views without repeated id lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each required id under that root, wraps the included base-info view
 * in its own LayoutDeviceBaseInfoV2Binding, and passes the results to the private constructor. If
 * any required view is absent, bind throws instead of returning a partly filled binding, so every
 * public field is non-null once an instance exists. The instance holds no other state, and getRoot
 * returns the root bind received.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVacuumSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final LinearLayoutCompat fifthArea;

  @NonNull
  public final LinearLayoutCompat forthArea;

  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvButtonLight;

  @NonNull
  public final MaterialTextView mTvChildLock;

  @NonNull
  public final MaterialTextView mTvCollision;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final MaterialTextView mTvReconnect;

  @NonNull
  public final MaterialTextView mTvRestart;

  @NonNull
  public final MaterialTextView mTvSound;

  @NonNull
  public final MaterialTextView mTvSuction;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final SwitchCompat sbBtnLight;

  @NonNull
  public final SwitchCompat sbChildLock;

  @NonNull
  public final SwitchCompat sbCrash;

  @NonNull
  public final SwitchCompat sbSuction;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final FrameLayout sivBtnLight;

  @NonNull
  public final FrameLayout sivChildLock;

  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final MaterialTextView sivCollectDust;

  @NonNull
  public final FrameLayout sivCrash;

  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final MaterialTextView sivNoDisturb;

  @NonNull
  public final FrameLayout sivReBoot;

  @NonNull
  public final FrameLayout sivReConnect;

  @NonNull
  public final FrameLayout sivSuction;

  @NonNull
  public final FrameLayout sivVersion;

  /**
   * Declared as ConstraintLayout while the neighbouring siv fields are FrameLayout or
   * MaterialTextView. Each field's type must match the widget class used for that id in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout sivVolume;

  @NonNull
  public final MaterialTextView sivWifi;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvChildLockDesc;

  @NonNull
  public final TextView tvCrashModeDesc;

  @NonNull
  public final TextView tvSuctionDesc;

  @NonNull
  public final TextView tvVolumeVal;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which passes views already checked for null. Many
   * parameters share a type, for example MaterialTextView or FrameLayout, so bind's call must
   * match this order position by position. A swap would still compile but would store the wrong
   * view in a field.
   */
  private ActivityVacuumSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull LinearLayoutCompat fifthArea,
      @NonNull LinearLayoutCompat forthArea, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull MaterialTextView mTvButtonLight, @NonNull MaterialTextView mTvChildLock,
      @NonNull MaterialTextView mTvCollision, @NonNull MaterialTextView mTvFirmware,
      @NonNull MaterialTextView mTvNfc, @NonNull MaterialTextView mTvReconnect,
      @NonNull MaterialTextView mTvRestart, @NonNull MaterialTextView mTvSound,
      @NonNull MaterialTextView mTvSuction, @NonNull FrameLayout nfcItem,
      @NonNull SwitchCompat sbBtnLight, @NonNull SwitchCompat sbChildLock,
      @NonNull SwitchCompat sbCrash, @NonNull SwitchCompat sbSuction,
      @NonNull LinearLayoutCompat secondArea, @NonNull FrameLayout sivBtnLight,
      @NonNull FrameLayout sivChildLock, @NonNull FrameLayout sivCloudService,
      @NonNull MaterialTextView sivCollectDust, @NonNull FrameLayout sivCrash,
      @NonNull TextView sivDeleteTv, @NonNull MaterialTextView sivFaq,
      @NonNull MaterialTextView sivInfo, @NonNull MaterialTextView sivNoDisturb,
      @NonNull FrameLayout sivReBoot, @NonNull FrameLayout sivReConnect,
      @NonNull FrameLayout sivSuction, @NonNull FrameLayout sivVersion,
      @NonNull ConstraintLayout sivVolume, @NonNull MaterialTextView sivWifi,
      @NonNull LinearLayoutCompat thirdArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvChildLockDesc, @NonNull TextView tvCrashModeDesc,
      @NonNull TextView tvSuctionDesc, @NonNull TextView tvVolumeVal,
      @NonNull ImageView versionShowTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.fifthArea = fifthArea;
    this.forthArea = forthArea;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvButtonLight = mTvButtonLight;
    this.mTvChildLock = mTvChildLock;
    this.mTvCollision = mTvCollision;
    this.mTvFirmware = mTvFirmware;
    this.mTvNfc = mTvNfc;
    this.mTvReconnect = mTvReconnect;
    this.mTvRestart = mTvRestart;
    this.mTvSound = mTvSound;
    this.mTvSuction = mTvSuction;
    this.nfcItem = nfcItem;
    this.sbBtnLight = sbBtnLight;
    this.sbChildLock = sbChildLock;
    this.sbCrash = sbCrash;
    this.sbSuction = sbSuction;
    this.secondArea = secondArea;
    this.sivBtnLight = sivBtnLight;
    this.sivChildLock = sivChildLock;
    this.sivCloudService = sivCloudService;
    this.sivCollectDust = sivCollectDust;
    this.sivCrash = sivCrash;
    this.sivDeleteTv = sivDeleteTv;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivNoDisturb = sivNoDisturb;
    this.sivReBoot = sivReBoot;
    this.sivReConnect = sivReConnect;
    this.sivSuction = sivSuction;
    this.sivVersion = sivVersion;
    this.sivVolume = sivVolume;
    this.sivWifi = sivWifi;
    this.thirdArea = thirdArea;
    this.topbar = topbar;
    this.tvChildLockDesc = tvChildLockDesc;
    this.tvCrashModeDesc = tvCrashModeDesc;
    this.tvSuctionDesc = tvSuctionDesc;
    this.tvVolumeVal = tvVolumeVal;
    this.versionShowTv = versionShowTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received. Java allows this narrower return type
    // for the ViewBinding method, so callers get a ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityVacuumSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no parent-specific layout
    // parameters, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout parameters suited to it. It always passes false for
    // attaching, so inflate returns the layout's own root rather than parent, and the attach is
    // done by hand below. A true attachToParent requires a non-null parent, otherwise addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vacuum_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after it. Reaching
    // the return inside the block means every lookup found its view.
    missingId: {
      // id is assigned before each lookup so that, on a break, it holds the id just found missing.
      // Checks run in this fixed order, so if both sbCrash and topbar were absent, the error would
      // name sbCrash.
      id = R.id.cloudServiceText;
      // findChildViewById is generic, and its result is cast to the declared local type at this
      // assignment. If the layout uses a different widget class for an id, that lookup throws
      // ClassCastException rather than the missing-view exception.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.fifthArea;
      LinearLayoutCompat fifthArea = ViewBindings.findChildViewById(rootView, id);
      if (fifthArea == null) {
        break missingId;
      }

      id = R.id.forthArea;
      LinearLayoutCompat forthArea = ViewBindings.findChildViewById(rootView, id);
      if (forthArea == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // Looked up as a plain View because it is not stored directly; it is wrapped by its own
      // binding on the next step.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which handles that layout's own views. Anything it
      // throws propagates from this call and does not pass through the missingId path below.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.mTvButtonLight;
      MaterialTextView mTvButtonLight = ViewBindings.findChildViewById(rootView, id);
      if (mTvButtonLight == null) {
        break missingId;
      }

      id = R.id.mTvChildLock;
      MaterialTextView mTvChildLock = ViewBindings.findChildViewById(rootView, id);
      if (mTvChildLock == null) {
        break missingId;
      }

      id = R.id.mTvCollision;
      MaterialTextView mTvCollision = ViewBindings.findChildViewById(rootView, id);
      if (mTvCollision == null) {
        break missingId;
      }

      id = R.id.mTvFirmware;
      MaterialTextView mTvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (mTvFirmware == null) {
        break missingId;
      }

      id = R.id.mTvNfc;
      MaterialTextView mTvNfc = ViewBindings.findChildViewById(rootView, id);
      if (mTvNfc == null) {
        break missingId;
      }

      id = R.id.mTvReconnect;
      MaterialTextView mTvReconnect = ViewBindings.findChildViewById(rootView, id);
      if (mTvReconnect == null) {
        break missingId;
      }

      id = R.id.mTvRestart;
      MaterialTextView mTvRestart = ViewBindings.findChildViewById(rootView, id);
      if (mTvRestart == null) {
        break missingId;
      }

      id = R.id.mTvSound;
      MaterialTextView mTvSound = ViewBindings.findChildViewById(rootView, id);
      if (mTvSound == null) {
        break missingId;
      }

      id = R.id.mTvSuction;
      MaterialTextView mTvSuction = ViewBindings.findChildViewById(rootView, id);
      if (mTvSuction == null) {
        break missingId;
      }

      id = R.id.nfcItem;
      FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
        break missingId;
      }

      id = R.id.sbBtnLight;
      SwitchCompat sbBtnLight = ViewBindings.findChildViewById(rootView, id);
      if (sbBtnLight == null) {
        break missingId;
      }

      id = R.id.sbChildLock;
      SwitchCompat sbChildLock = ViewBindings.findChildViewById(rootView, id);
      if (sbChildLock == null) {
        break missingId;
      }

      id = R.id.sbCrash;
      SwitchCompat sbCrash = ViewBindings.findChildViewById(rootView, id);
      if (sbCrash == null) {
        break missingId;
      }

      id = R.id.sbSuction;
      SwitchCompat sbSuction = ViewBindings.findChildViewById(rootView, id);
      if (sbSuction == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      // The siv FrameLayout lookups are separate from the sb SwitchCompat lookups. Both ids must
      // be present, even where they appear to belong to the same row.
      id = R.id.sivBtnLight;
      FrameLayout sivBtnLight = ViewBindings.findChildViewById(rootView, id);
      if (sivBtnLight == null) {
        break missingId;
      }

      id = R.id.sivChildLock;
      FrameLayout sivChildLock = ViewBindings.findChildViewById(rootView, id);
      if (sivChildLock == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivCollectDust;
      MaterialTextView sivCollectDust = ViewBindings.findChildViewById(rootView, id);
      if (sivCollectDust == null) {
        break missingId;
      }

      id = R.id.sivCrash;
      FrameLayout sivCrash = ViewBindings.findChildViewById(rootView, id);
      if (sivCrash == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivFaq;
      MaterialTextView sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivNoDisturb;
      MaterialTextView sivNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (sivNoDisturb == null) {
        break missingId;
      }

      id = R.id.sivReBoot;
      FrameLayout sivReBoot = ViewBindings.findChildViewById(rootView, id);
      if (sivReBoot == null) {
        break missingId;
      }

      id = R.id.sivReConnect;
      FrameLayout sivReConnect = ViewBindings.findChildViewById(rootView, id);
      if (sivReConnect == null) {
        break missingId;
      }

      id = R.id.sivSuction;
      FrameLayout sivSuction = ViewBindings.findChildViewById(rootView, id);
      if (sivSuction == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.sivVolume;
      ConstraintLayout sivVolume = ViewBindings.findChildViewById(rootView, id);
      if (sivVolume == null) {
        break missingId;
      }

      id = R.id.sivWifi;
      MaterialTextView sivWifi = ViewBindings.findChildViewById(rootView, id);
      if (sivWifi == null) {
        break missingId;
      }

      id = R.id.thirdArea;
      LinearLayoutCompat thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvChildLockDesc;
      TextView tvChildLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockDesc == null) {
        break missingId;
      }

      id = R.id.tvCrashModeDesc;
      TextView tvCrashModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashModeDesc == null) {
        break missingId;
      }

      id = R.id.tvSuctionDesc;
      TextView tvSuctionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuctionDesc == null) {
        break missingId;
      }

      id = R.id.tvVolumeVal;
      TextView tvVolumeVal = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeVal == null) {
        break missingId;
      }

      id = R.id.versionShowTv;
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      // Last check in the chain; if this passes, no lookup has broken out of the block.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast is the only check on the root's own type. The arguments must follow the
      // constructor's parameter order exactly, including the nested binding in place of the
      // layoutBaseInfo view.
      return new ActivityVacuumSettingBinding((ConstraintLayout) rootView, cloudServiceText,
          fifthArea, forthArea, binding_layoutBaseInfo, mTvButtonLight, mTvChildLock, mTvCollision,
          mTvFirmware, mTvNfc, mTvReconnect, mTvRestart, mTvSound, mTvSuction, nfcItem, sbBtnLight,
          sbChildLock, sbCrash, sbSuction, secondArea, sivBtnLight, sivChildLock, sivCloudService,
          sivCollectDust, sivCrash, sivDeleteTv, sivFaq, sivInfo, sivNoDisturb, sivReBoot,
          sivReConnect, sivSuction, sivVersion, sivVolume, sivWifi, thirdArea, topbar,
          tvChildLockDesc, tvCrashModeDesc, tvSuctionDesc, tvVolumeVal, versionShowTv, viewLine);
    }
    // Reached only through a break, with id naming the first absent view. getResourceName turns
    // the numeric id into its "package:id/name" form, so the message identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind and of every
    // public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
