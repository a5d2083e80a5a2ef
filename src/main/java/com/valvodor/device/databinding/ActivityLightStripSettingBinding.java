/*
 * Binds the views of the light-strip settings screen and exposes them as final fields. These cover
 * the section containers, the setting rows and their texts, and a nested binding for the shared
 * device-info block. Both inflate overloads funnel into bind, which resolves every view by id in a
 * fixed order. The include is resolved as a plain View and then handed to that layout's own
 * binding class. The first id that cannot be found aborts construction with a NullPointerException
 * naming it, so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLightStripSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudStateTv;

  @NonNull
  public final ImageView displayTypeIV;

  /**
   * Unlike the other fields, this holds a child binding object rather than a view. Its own fields
   * reach the views of the included layout, and its getRoot gives the included root view.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final MaterialTextView mTvPowerLoss;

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
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivPowerLossView;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final MaterialTextView sivWifiSettingView;

  @NonNull
  public final LinearLayoutCompat thirddArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ImageView versionShowTv;

  private ActivityLightStripSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudStateTv,
      @NonNull ImageView displayTypeIV, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull MaterialTextView mTvFirmware, @NonNull MaterialTextView mTvNfc,
      @NonNull MaterialTextView mTvPowerLoss, @NonNull FrameLayout nfcItem,
      @NonNull LinearLayoutCompat secondArea, @NonNull FrameLayout sivCloudService,
      @NonNull TextView sivDeleteTv, @NonNull FrameLayout sivDisplayType,
      @NonNull MaterialTextView sivFaq, @NonNull MaterialTextView sivInfo,
      @NonNull FrameLayout sivPowerLossView, @NonNull FrameLayout sivVersion,
      @NonNull MaterialTextView sivWifiSettingView, @NonNull LinearLayoutCompat thirddArea,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.cloudStateTv = cloudStateTv;
    this.displayTypeIV = displayTypeIV;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFirmware = mTvFirmware;
    this.mTvNfc = mTvNfc;
    this.mTvPowerLoss = mTvPowerLoss;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDisplayType = sivDisplayType;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivPowerLossView = sivPowerLossView;
    this.sivVersion = sivVersion;
    this.sivWifiSettingView = sivWifiSettingView;
    this.thirddArea = thirddArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.versionShowTv = versionShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLightStripSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached for the
    // caller to attach, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLightStripSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root rather than the
    // parent. Attaching happens through addView only when requested, which makes a non-null parent
    // a precondition whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_light_strip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLightStripSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Lookups run in the same order as the fields, so when several views are absent only the first
    // in this order is reported. Leaving the block by break carries the failed id to the error
    // path, while success returns from inside the block. The error path is therefore reached only
    // after a failed lookup.
    missingId: {
      id = R.id.cloudServiceText;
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

      // The included block is looked up as a generic View because its concrete type belongs to the
      // included layout. Its id must stay on the include tag for this lookup to succeed.
      id = R.id.layoutBaseInfo;
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The included layout is bound only after its root is confirmed present. A view missing
      // inside it fails in that class's bind, not in this method's error path. For example, when
      // layoutBaseInfo is absent, id still equals R.id.layoutBaseInfo and the error names that id.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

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

      id = R.id.mTvPowerLoss;
      MaterialTextView mTvPowerLoss = ViewBindings.findChildViewById(rootView, id);
      if (mTvPowerLoss == null) {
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

      id = R.id.sivInfo;
      MaterialTextView sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivPowerLossView;
      FrameLayout sivPowerLossView = ViewBindings.findChildViewById(rootView, id);
      if (sivPowerLossView == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      FrameLayout sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      id = R.id.sivWifiSettingView;
      MaterialTextView sivWifiSettingView = ViewBindings.findChildViewById(rootView, id);
      if (sivWifiSettingView == null) {
        break missingId;
      }

      id = R.id.thirddArea;
      LinearLayoutCompat thirddArea = ViewBindings.findChildViewById(rootView, id);
      if (thirddArea == null) {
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

      // Arguments follow the constructor's parameter order exactly, and the nested binding goes in
      // where a view would otherwise be. The root cast requires the layout's top element to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityLightStripSettingBinding((ConstraintLayout) rootView, cloudServiceText,
          cloudStateTv, displayTypeIV, binding_layoutBaseInfo, mTvFirmware, mTvNfc, mTvPowerLoss,
          nfcItem, secondArea, sivCloudService, sivDeleteTv, sivDisplayType, sivFaq, sivInfo,
          sivPowerLossView, sivVersion, sivWifiSettingView, thirddArea, topArea, topbar,
          versionShowTv);
    }
    // The numeric id is turned into its full resource name so the message identifies the view. For
    // example, a missing versionShowTv yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
