/*
 * Binds the contact sensor settings screen's layout to typed fields so callers can reach each view
 * without their own lookups. The three-argument inflate builds the view tree from the layout
 * resource and hands its root to bind, and the one-argument inflate delegates to it. bind finds
 * every required view by ID, stops at the first one that is absent, and only then builds an
 * instance through the private constructor. The nested base-info section is wrapped in its own
 * binding during that walk. All fields are final and set once, so an instance always refers to the
 * exact views found at bind time.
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

/**
 * Holds direct references into one inflated settings layout; instances come only from bind,
 * because the constructor is private.
 */
public final class ActivityContactSensorSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudStateTv;

  @NonNull
  public final ImageView displayTypeIV;

  @NonNull
  public final TextView findMSTv;

  @NonNull
  public final LinearLayoutCompat fourthdArea;

  /**
   * A nested binding rather than a raw view, so the included section's children are reached
   * through the fields of that binding.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  /**
   * Declared as SwitchCompat, so callers can read and set its checked state directly without a
   * cast.
   */
  @NonNull
  public final SwitchCompat lightSettingViewSb;

  @NonNull
  public final MaterialTextView mTvExit;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvIndicatorLight;

  @NonNull
  public final MaterialTextView mTvInstall;

  @NonNull
  public final MaterialTextView mTvLeftOpen;

  @NonNull
  public final MaterialTextView mTvLightSensor;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final FrameLayout sivDisplayType;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final FrameLayout sivGoOutSetting;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivInstallSiteSetting;

  @NonNull
  public final FrameLayout sivLightSensorSetting;

  @NonNull
  public final FrameLayout sivLightSettingView;

  @NonNull
  public final FrameLayout sivNotClosedSetting;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCloudDesc;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Receives every view after bind has already checked it for null; it only stores them, so any
   * validation belongs in bind.
   */
  private ActivityContactSensorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudStateTv,
      @NonNull ImageView displayTypeIV, @NonNull TextView findMSTv,
      @NonNull LinearLayoutCompat fourthdArea, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull SwitchCompat lightSettingViewSb, @NonNull MaterialTextView mTvExit,
      @NonNull MaterialTextView mTvFirmware, @NonNull MaterialTextView mTvIndicatorLight,
      @NonNull MaterialTextView mTvInstall, @NonNull MaterialTextView mTvLeftOpen,
      @NonNull MaterialTextView mTvLightSensor, @NonNull MaterialTextView mTvNfc,
      @NonNull FrameLayout nfcItem, @NonNull LinearLayoutCompat secondArea,
      @NonNull FrameLayout sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull FrameLayout sivDisplayType, @NonNull MaterialTextView sivFaq,
      @NonNull FrameLayout sivGoOutSetting, @NonNull MaterialTextView sivInfo,
      @NonNull FrameLayout sivInstallSiteSetting, @NonNull FrameLayout sivLightSensorSetting,
      @NonNull FrameLayout sivLightSettingView, @NonNull FrameLayout sivNotClosedSetting,
      @NonNull FrameLayout sivVersion, @NonNull LinearLayoutCompat thirdArea,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvCloudDesc, @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.cloudStateTv = cloudStateTv;
    this.displayTypeIV = displayTypeIV;
    this.findMSTv = findMSTv;
    this.fourthdArea = fourthdArea;
    this.layoutBaseInfo = layoutBaseInfo;
    this.lightSettingViewSb = lightSettingViewSb;
    this.mTvExit = mTvExit;
    this.mTvFirmware = mTvFirmware;
    this.mTvIndicatorLight = mTvIndicatorLight;
    this.mTvInstall = mTvInstall;
    this.mTvLeftOpen = mTvLeftOpen;
    this.mTvLightSensor = mTvLightSensor;
    this.mTvNfc = mTvNfc;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDisplayType = sivDisplayType;
    this.sivFaq = sivFaq;
    this.sivGoOutSetting = sivGoOutSetting;
    this.sivInfo = sivInfo;
    this.sivInstallSiteSetting = sivInstallSiteSetting;
    this.sivLightSensorSetting = sivLightSensorSetting;
    this.sivLightSettingView = sivLightSettingView;
    this.sivNotClosedSetting = sivNotClosedSetting;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvCloudDesc = tvCloudDesc;
    this.versionShowTv = versionShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSensorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSensorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; attaching is done separately below, which keeps bind receiving the ConstraintLayout
    // it casts to.
    View root = inflater.inflate(R.layout.activity_contact_sensor_setting, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root keeps the layout params built from parent and becomes
      // parent's last child.
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing this throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactSensorSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup sits inside this labeled block, and a null result breaks out past the return.
    // The code after the block therefore runs only when some ID is absent, and id still holds that
    // ID.
    missingId: {
      id = R.id.cloudServiceText;
      // Lookups run in a fixed order and stop at the first gap; if both topbar and versionShowTv
      // were absent, only topbar would be reported.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.cloudStateTv;
      TextView cloudStateTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateTv == null) {
        break missingId;
      }

      id = R.id.displayTypeIV;
      ImageView displayTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeIV == null) {
        break missingId;
      }

      id = R.id.findMSTv;
      TextView findMSTv = ViewBindings.findChildViewById(rootView, id);
      if (findMSTv == null) {
        break missingId;
      }

      id = R.id.fourthdArea;
      LinearLayoutCompat fourthdArea = ViewBindings.findChildViewById(rootView, id);
      if (fourthdArea == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // The include is fetched as a plain View first and checked for null like the others, so an
      // absent include is reported under its own ID.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Wrapped right away so the constructor receives the section's binding instead of the raw
      // view.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.lightSettingViewSb;
      SwitchCompat lightSettingViewSb = ViewBindings.findChildViewById(rootView, id);
      if (lightSettingViewSb == null) {
        break missingId;
      }

      id = R.id.mTvExit;
      MaterialTextView mTvExit = ViewBindings.findChildViewById(rootView, id);
      if (mTvExit == null) {
        break missingId;
      }

      id = R.id.mTvFirmware;
      MaterialTextView mTvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (mTvFirmware == null) {
        break missingId;
      }

      id = R.id.mTvIndicatorLight;
      MaterialTextView mTvIndicatorLight = ViewBindings.findChildViewById(rootView, id);
      if (mTvIndicatorLight == null) {
        break missingId;
      }

      id = R.id.mTvInstall;
      MaterialTextView mTvInstall = ViewBindings.findChildViewById(rootView, id);
      if (mTvInstall == null) {
        break missingId;
      }

      id = R.id.mTvLeftOpen;
      MaterialTextView mTvLeftOpen = ViewBindings.findChildViewById(rootView, id);
      if (mTvLeftOpen == null) {
        break missingId;
      }

      id = R.id.mTvLightSensor;
      MaterialTextView mTvLightSensor = ViewBindings.findChildViewById(rootView, id);
      if (mTvLightSensor == null) {
        break missingId;
      }

      id = R.id.mTvNfc;
      MaterialTextView mTvNfc = ViewBindings.findChildViewById(rootView, id);
      if (mTvNfc == null) {
        break missingId;
      }

      id = R.id.nfcItem;
      FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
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

      id = R.id.sivFaq;
      MaterialTextView sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivGoOutSetting;
      FrameLayout sivGoOutSetting = ViewBindings.findChildViewById(rootView, id);
      if (sivGoOutSetting == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivInstallSiteSetting;
      FrameLayout sivInstallSiteSetting = ViewBindings.findChildViewById(rootView, id);
      if (sivInstallSiteSetting == null) {
        break missingId;
      }

      id = R.id.sivLightSensorSetting;
      FrameLayout sivLightSensorSetting = ViewBindings.findChildViewById(rootView, id);
      if (sivLightSensorSetting == null) {
        break missingId;
      }

      id = R.id.sivLightSettingView;
      FrameLayout sivLightSettingView = ViewBindings.findChildViewById(rootView, id);
      if (sivLightSettingView == null) {
        break missingId;
      }

      id = R.id.sivNotClosedSetting;
      FrameLayout sivNotClosedSetting = ViewBindings.findChildViewById(rootView, id);
      if (sivNotClosedSetting == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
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

      id = R.id.tvCloudDesc;
      TextView tvCloudDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDesc == null) {
        break missingId;
      }

      id = R.id.versionShowTv;
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned a view; the cast relies on the layout's root
      // being a ConstraintLayout.
      return new ActivityContactSensorSettingBinding((ConstraintLayout) rootView, cloudServiceText,
          cloudStateTv, displayTypeIV, findMSTv, fourthdArea, binding_layoutBaseInfo,
          lightSettingViewSb, mTvExit, mTvFirmware, mTvIndicatorLight, mTvInstall, mTvLeftOpen,
          mTvLightSensor, mTvNfc, nfcItem, secondArea, sivCloudService, sivDeleteTv,
          sivDisplayType, sivFaq, sivGoOutSetting, sivInfo, sivInstallSiteSetting,
          sivLightSensorSetting, sivLightSettingView, sivNotClosedSetting, sivVersion, thirdArea,
          topArea, topbar, tvCloudDesc, versionShowTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // topbar is reported as "<package>:id/topbar" rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time and names the view, so a layout that lacks any listed view can never
    // yield a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
