/*
 * Wraps one inflated settings layout and gives callers typed, non-null references to its views.
 * Callers either inflate the layout through one of the inflate overloads, which always end in
 * bind, or pass an already inflated root straight to bind. bind looks up every required view below
 * the root in a fixed order and wraps the included base-info layout in its own binding. Only then
 * does it call the private constructor, so an instance exists only when every view was found.
 * After that the object is a plain holder: nothing is looked up again and the fields never change.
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

public final class ActivityCeilingLightSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private so callers reach it only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final ImageView displayTypeIV;

  /**
   * A binding for the included layout rather than a view; its children are reached through this
   * object, and its root is the view found under the layoutBaseInfo id.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvFireware;

  @NonNull
  public final MaterialTextView mTvLogs;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final MaterialTextView mTvSound;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final SwitchCompat sbVoiceTouch;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final FrameLayout sivDisplayType;

  @NonNull
  public final FrameLayout sivExecLog;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivMisTouch;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final MaterialTextView sivWifi;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ImageView versionShowTv;

  @NonNull
  public final FrameLayout wifiLayout;

  /**
   * Private so that bind is the only way in: every argument is a view bind has already found,
   * which is what makes the NonNull marks on the fields hold.
   */
  private ActivityCeilingLightSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull ImageView displayTypeIV,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo, @NonNull MaterialTextView mTvFireware,
      @NonNull MaterialTextView mTvLogs, @NonNull MaterialTextView mTvNfc,
      @NonNull MaterialTextView mTvSound, @NonNull FrameLayout nfcItem,
      @NonNull SwitchCompat sbVoiceTouch, @NonNull LinearLayoutCompat secondArea,
      @NonNull FrameLayout sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull FrameLayout sivDisplayType, @NonNull FrameLayout sivExecLog,
      @NonNull MaterialTextView sivFaq, @NonNull MaterialTextView sivInfo,
      @NonNull FrameLayout sivMisTouch, @NonNull FrameLayout sivVersion,
      @NonNull MaterialTextView sivWifi, @NonNull LinearLayoutCompat thirdArea,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull ImageView versionShowTv, @NonNull FrameLayout wifiLayout) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.displayTypeIV = displayTypeIV;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFireware = mTvFireware;
    this.mTvLogs = mTvLogs;
    this.mTvNfc = mTvNfc;
    this.mTvSound = mTvSound;
    this.nfcItem = nfcItem;
    this.sbVoiceTouch = sbVoiceTouch;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDisplayType = sivDisplayType;
    this.sivExecLog = sivExecLog;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivMisTouch = sivMisTouch;
    this.sivVersion = sivVersion;
    this.sivWifi = sivWifi;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.versionShowTv = versionShowTv;
    this.wifiLayout = wifiLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and layout_ attributes on the root
   * element are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityCeilingLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it; with
   * false, parent only supplies LayoutParams for the root and may be null.
   */
  @NonNull
  public static ActivityCeilingLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the View
    // returned here is the layout root itself and can be passed straight to bind.
    View root = inflater.inflate(R.layout.activity_ceiling_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the required views one at a time and stops at the first missing one, so the exception
   * names only that view even if others are also absent; for example, with both sbVoiceTouch and
   * topbar missing, sbVoiceTouch is reported because it is checked first.
   */
  @NonNull
  public static ActivityCeilingLightSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that failed, for the
    // message after the block.
    int id;
    // Each break jumps past the return to the throw below; the block is left normally only through
    // the return, so the throw runs only for a missing view.
    missingId: {
      id = R.id.cloudServiceText;
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.displayTypeIV;
      ImageView displayTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeIV == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The included layout is wrapped as soon as its root is found, before the later lookups run.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.mTvFireware;
      MaterialTextView mTvFireware = ViewBindings.findChildViewById(rootView, id);
      if (mTvFireware == null) {
        break missingId;
      }

      id = R.id.mTvLogs;
      MaterialTextView mTvLogs = ViewBindings.findChildViewById(rootView, id);
      if (mTvLogs == null) {
        break missingId;
      }

      id = R.id.mTvNfc;
      MaterialTextView mTvNfc = ViewBindings.findChildViewById(rootView, id);
      if (mTvNfc == null) {
        break missingId;
      }

      id = R.id.mTvSound;
      MaterialTextView mTvSound = ViewBindings.findChildViewById(rootView, id);
      if (mTvSound == null) {
        break missingId;
      }

      id = R.id.nfcItem;
      FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
        break missingId;
      }

      id = R.id.sbVoiceTouch;
      SwitchCompat sbVoiceTouch = ViewBindings.findChildViewById(rootView, id);
      if (sbVoiceTouch == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivDisplayType;
      FrameLayout sivDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (sivDisplayType == null) {
        break missingId;
      }

      id = R.id.sivExecLog;
      FrameLayout sivExecLog = ViewBindings.findChildViewById(rootView, id);
      if (sivExecLog == null) {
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

      id = R.id.sivMisTouch;
      FrameLayout sivMisTouch = ViewBindings.findChildViewById(rootView, id);
      if (sivMisTouch == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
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

      id = R.id.topArea;
      LinearLayoutCompat topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.versionShowTv;
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      id = R.id.wifiLayout;
      FrameLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for instance
      // when a child view is passed in instead of the layout root.
      return new ActivityCeilingLightSettingBinding((ConstraintLayout) rootView, cloudServiceText,
          displayTypeIV, binding_layoutBaseInfo, mTvFireware, mTvLogs, mTvNfc, mTvSound, nfcItem,
          sbVoiceTouch, secondArea, sivCloudService, sivDeleteTv, sivDisplayType, sivExecLog,
          sivFaq, sivInfo, sivMisTouch, sivVersion, sivWifi, thirdArea, topArea, topbar,
          versionShowTv, wifiLayout);
    }
    // getResourceName gives the full package:type/entry name, so a missing topbar is reported as
    // the app's package followed by :id/topbar rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
