/*
 * Connects the views of the activity_com_cam_settings layout to typed final fields, so callers can
 * reach each view without repeated lookups. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds every required child by ID and wraps the included
 * base-info layout in its own LayoutDeviceBaseInfoV2Binding. Only then does it build the instance
 * through the private constructor. Because bind either returns a complete object or throws, each
 * public field is set once and holds a view afterwards. getRoot returns the same ConstraintLayout
 * that bind received.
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
 * Instances come only from bind, because the constructor is private. A caller who needs a fresh
 * tree uses inflate, and one who already has a tree holding this layout calls bind directly.
 */
public final class ActivityComCamSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its ConstraintLayout type comes from a cast in bind,
   * so a tree whose root is some other class can never produce an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final LinearLayoutCompat firstArea;

  @NonNull
  public final LinearLayoutCompat installArea;

  /**
   * A nested binding rather than a view. Its fields cover the children of the included layout, and
   * it is built from the view found under R.id.layoutBaseInfo.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final SwitchCompat sbPrivacy;

  @NonNull
  public final LinearLayoutCompat secondArea;

  @NonNull
  public final FrameLayout sivBaseSettings;

  @NonNull
  public final FrameLayout sivBattery;

  @NonNull
  public final FrameLayout sivCameraCruise;

  @NonNull
  public final FrameLayout sivCloudService;

  @NonNull
  public final FrameLayout sivCloudStorage;

  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final FrameLayout sivDetection;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivInstall;

  @NonNull
  public final FrameLayout sivPresetPoint;

  @NonNull
  public final FrameLayout sivPrivacy;

  @NonNull
  public final FrameLayout sivStorage;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final FrameLayout sivWifiSetting;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final MaterialTextView tvBaseSettings;

  @NonNull
  public final MaterialTextView tvBattery;

  @NonNull
  public final MaterialTextView tvCloud;

  @NonNull
  public final MaterialTextView tvCruise;

  @NonNull
  public final MaterialTextView tvDetection;

  @NonNull
  public final MaterialTextView tvInstall;

  @NonNull
  public final MaterialTextView tvLocal;

  @NonNull
  public final MaterialTextView tvNFC;

  @NonNull
  public final MaterialTextView tvPresetPoint;

  @NonNull
  public final MaterialTextView tvPrivacy;

  @NonNull
  public final MaterialTextView tvVersion;

  @NonNull
  public final MaterialTextView tvWifi;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Stores each argument unchanged and does no lookup or null check of its own. The non-null
   * promise on every field therefore rests on bind, the only caller shown, having checked each
   * view first.
   */
  private ActivityComCamSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull LinearLayoutCompat firstArea,
      @NonNull LinearLayoutCompat installArea, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull FrameLayout nfcItem, @NonNull SwitchCompat sbPrivacy,
      @NonNull LinearLayoutCompat secondArea, @NonNull FrameLayout sivBaseSettings,
      @NonNull FrameLayout sivBattery, @NonNull FrameLayout sivCameraCruise,
      @NonNull FrameLayout sivCloudService, @NonNull FrameLayout sivCloudStorage,
      @NonNull TextView sivDeleteTv, @NonNull FrameLayout sivDetection,
      @NonNull MaterialTextView sivFaq, @NonNull MaterialTextView sivInfo,
      @NonNull FrameLayout sivInstall, @NonNull FrameLayout sivPresetPoint,
      @NonNull FrameLayout sivPrivacy, @NonNull FrameLayout sivStorage,
      @NonNull FrameLayout sivVersion, @NonNull FrameLayout sivWifiSetting,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull MaterialTextView tvBaseSettings, @NonNull MaterialTextView tvBattery,
      @NonNull MaterialTextView tvCloud, @NonNull MaterialTextView tvCruise,
      @NonNull MaterialTextView tvDetection, @NonNull MaterialTextView tvInstall,
      @NonNull MaterialTextView tvLocal, @NonNull MaterialTextView tvNFC,
      @NonNull MaterialTextView tvPresetPoint, @NonNull MaterialTextView tvPrivacy,
      @NonNull MaterialTextView tvVersion, @NonNull MaterialTextView tvWifi,
      @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.firstArea = firstArea;
    this.installArea = installArea;
    this.layoutBaseInfo = layoutBaseInfo;
    this.nfcItem = nfcItem;
    this.sbPrivacy = sbPrivacy;
    this.secondArea = secondArea;
    this.sivBaseSettings = sivBaseSettings;
    this.sivBattery = sivBattery;
    this.sivCameraCruise = sivCameraCruise;
    this.sivCloudService = sivCloudService;
    this.sivCloudStorage = sivCloudStorage;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDetection = sivDetection;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivInstall = sivInstall;
    this.sivPresetPoint = sivPresetPoint;
    this.sivPrivacy = sivPrivacy;
    this.sivStorage = sivStorage;
    this.sivVersion = sivVersion;
    this.sivWifiSetting = sivWifiSetting;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvBaseSettings = tvBaseSettings;
    this.tvBattery = tvBattery;
    this.tvCloud = tvCloud;
    this.tvCruise = tvCruise;
    this.tvDetection = tvDetection;
    this.tvInstall = tvInstall;
    this.tvLocal = tvLocal;
    this.tvNFC = tvNFC;
    this.tvPresetPoint = tvPresetPoint;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
    this.tvWifi = tvWifi;
    this.versionShowTv = versionShowTv;
  }

  /**
   * Returns the object passed to bind, typed as ConstraintLayout rather than View, so callers can
   * use that class's methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityComCamSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComCamSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment and adds the root afterwards only when asked.
    // With true, LayoutInflater would return the parent instead of the layout's own root, and bind
    // would search the wrong tree. parent must be non-null when attachToParent is true, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_com_cam_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind leaves this method unchanged, after the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityComCamSettingsBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup. When a break leaves the block, it still holds the ID of
    // the view that was not found, and the error names that ID.
    int id;
    // Each lookup either succeeds or breaks out of this labeled block to the throw below. Only a
    // run in which every view is found reaches the return inside it. Lookups follow field order,
    // so when several views are absent, only the first in this order is reported, for example
    // cloudServiceText ahead of firstArea.
    missingId: {
      id = R.id.cloudServiceText;
      // findChildViewById searches below the root for the ID, and the result is assigned to the
      // declared type. A view of some other class under this ID therefore fails with a
      // ClassCastException rather than reaching the break.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.firstArea;
      LinearLayoutCompat firstArea = ViewBindings.findChildViewById(rootView, id);
      if (firstArea == null) {
        break missingId;
      }

      id = R.id.installArea;
      LinearLayoutCompat installArea = ViewBindings.findChildViewById(rootView, id);
      if (installArea == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // The included layout is fetched as a plain View because its children are bound by a
      // separate class rather than by this one.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // Binding runs right after the lookup. An error inside the included layout is raised by
      // LayoutDeviceBaseInfoV2Binding.bind before the remaining IDs here are checked, and it does
      // not pass through the missingId break.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.nfcItem;
      FrameLayout nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
        break missingId;
      }

      id = R.id.sbPrivacy;
      SwitchCompat sbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (sbPrivacy == null) {
        break missingId;
      }

      id = R.id.secondArea;
      LinearLayoutCompat secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.sivBaseSettings;
      FrameLayout sivBaseSettings = ViewBindings.findChildViewById(rootView, id);
      if (sivBaseSettings == null) {
        break missingId;
      }

      id = R.id.sivBattery;
      FrameLayout sivBattery = ViewBindings.findChildViewById(rootView, id);
      if (sivBattery == null) {
        break missingId;
      }

      id = R.id.sivCameraCruise;
      FrameLayout sivCameraCruise = ViewBindings.findChildViewById(rootView, id);
      if (sivCameraCruise == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      FrameLayout sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivCloudStorage;
      FrameLayout sivCloudStorage = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudStorage == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivDetection;
      FrameLayout sivDetection = ViewBindings.findChildViewById(rootView, id);
      if (sivDetection == null) {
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

      id = R.id.sivInstall;
      FrameLayout sivInstall = ViewBindings.findChildViewById(rootView, id);
      if (sivInstall == null) {
        break missingId;
      }

      id = R.id.sivPresetPoint;
      FrameLayout sivPresetPoint = ViewBindings.findChildViewById(rootView, id);
      if (sivPresetPoint == null) {
        break missingId;
      }

      id = R.id.sivPrivacy;
      FrameLayout sivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (sivPrivacy == null) {
        break missingId;
      }

      id = R.id.sivStorage;
      FrameLayout sivStorage = ViewBindings.findChildViewById(rootView, id);
      if (sivStorage == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.sivWifiSetting;
      FrameLayout sivWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (sivWifiSetting == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayoutCompat topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      // The lookup is typed to QMUITopBarLayout, so the view under R.id.topbar must be an instance
      // of that class or a subclass.
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBaseSettings;
      MaterialTextView tvBaseSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSettings == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      MaterialTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvCloud;
      MaterialTextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tvCruise;
      MaterialTextView tvCruise = ViewBindings.findChildViewById(rootView, id);
      if (tvCruise == null) {
        break missingId;
      }

      id = R.id.tvDetection;
      MaterialTextView tvDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvDetection == null) {
        break missingId;
      }

      id = R.id.tvInstall;
      MaterialTextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      MaterialTextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvNFC;
      MaterialTextView tvNFC = ViewBindings.findChildViewById(rootView, id);
      if (tvNFC == null) {
        break missingId;
      }

      id = R.id.tvPresetPoint;
      MaterialTextView tvPresetPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetPoint == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      MaterialTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      MaterialTextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.versionShowTv;
      // This is the last check, so reaching the return below means all 36 child lookups and the
      // nested bind succeeded.
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has been found. A root of the wrong class is
      // therefore reported as a ClassCastException, not as a missing ID.
      return new ActivityComCamSettingsBinding((ConstraintLayout) rootView, cloudServiceText,
          firstArea, installArea, binding_layoutBaseInfo, nfcItem, sbPrivacy, secondArea,
          sivBaseSettings, sivBattery, sivCameraCruise, sivCloudService, sivCloudStorage,
          sivDeleteTv, sivDetection, sivFaq, sivInfo, sivInstall, sivPresetPoint, sivPrivacy,
          sivStorage, sivVersion, sivWifiSetting, topArea, topbar, tvBaseSettings, tvBattery,
          tvCloud, tvCruise, tvDetection, tvInstall, tvLocal, tvNFC, tvPresetPoint, tvPrivacy,
          tvVersion, tvWifi, versionShowTv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name for the
    // message. A missing tvWifi is reported by that name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view ends here with the same exception type, so only the message tells which
    // ID was absent. Neither inflate overload catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
