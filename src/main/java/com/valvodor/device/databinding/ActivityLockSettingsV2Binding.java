/*
 * Gives typed access to the views of the lock settings screen. Either inflate overload builds the
 * view tree from R.layout.activity_lock_settings_v2 and passes its root to bind. bind looks up
 * nineteen required children by id in a fixed order and creates the instance only when every one
 * is found. The first absent id stops the search and is reported in a NullPointerException. The
 * included base-info block is wrapped in its own LayoutDeviceBaseInfoV2Binding rather than kept as
 * a bare view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLockSettingsV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout only after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuildTime;

  /**
   * Holds a binding for the included block rather than its view, so views inside that block are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final ItemViewEvo nfcItem;

  @NonNull
  public final ItemViewEvo sivAlert;

  @NonNull
  public final ItemViewEvo sivAutoLock;

  @NonNull
  public final ItemViewEvo sivBasic;

  @NonNull
  public final ItemViewEvo sivCloudService;

  @NonNull
  public final TextView sivDeleteTv;

  @NonNull
  public final ItemViewEvo sivFaq;

  @NonNull
  public final ItemViewEvo sivInfo;

  @NonNull
  public final ItemViewEvo sivLockGroup;

  @NonNull
  public final ItemViewEvo sivLockType;

  @NonNull
  public final ItemViewEvo sivNightLatch;

  @NonNull
  public final ItemViewEvo sivReCalibrate;

  @NonNull
  public final ItemViewEvo sivVersion;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCloudDesc;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityLockSettingsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBuildTime, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull ItemViewEvo nfcItem, @NonNull ItemViewEvo sivAlert,
      @NonNull ItemViewEvo sivAutoLock, @NonNull ItemViewEvo sivBasic,
      @NonNull ItemViewEvo sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull ItemViewEvo sivFaq, @NonNull ItemViewEvo sivInfo, @NonNull ItemViewEvo sivLockGroup,
      @NonNull ItemViewEvo sivLockType, @NonNull ItemViewEvo sivNightLatch,
      @NonNull ItemViewEvo sivReCalibrate, @NonNull ItemViewEvo sivVersion,
      @NonNull LinearLayoutCompat thirdArea, @NonNull LinearLayoutCompat topArea,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvCloudDesc) {
    this.rootView = rootView;
    this.btnBuildTime = btnBuildTime;
    this.layoutBaseInfo = layoutBaseInfo;
    this.nfcItem = nfcItem;
    this.sivAlert = sivAlert;
    this.sivAutoLock = sivAutoLock;
    this.sivBasic = sivBasic;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivLockGroup = sivLockGroup;
    this.sivLockType = sivLockType;
    this.sivNightLatch = sivNightLatch;
    this.sivReCalibrate = sivReCalibrate;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvCloudDesc = tvCloudDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not derived from any container and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it; false makes
    // inflate return the layout's root instead of the parent, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.activity_lock_settings_v2, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSettingsV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnBuildTime;
      TextView btnBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (btnBuildTime == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before the remaining lookups
      // run.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.nfcItem;
      ItemViewEvo nfcItem = ViewBindings.findChildViewById(rootView, id);
      if (nfcItem == null) {
        break missingId;
      }

      id = R.id.sivAlert;
      ItemViewEvo sivAlert = ViewBindings.findChildViewById(rootView, id);
      if (sivAlert == null) {
        break missingId;
      }

      id = R.id.sivAutoLock;
      ItemViewEvo sivAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (sivAutoLock == null) {
        break missingId;
      }

      id = R.id.sivBasic;
      ItemViewEvo sivBasic = ViewBindings.findChildViewById(rootView, id);
      if (sivBasic == null) {
        break missingId;
      }

      id = R.id.sivCloudService;
      ItemViewEvo sivCloudService = ViewBindings.findChildViewById(rootView, id);
      if (sivCloudService == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivFaq;
      ItemViewEvo sivFaq = ViewBindings.findChildViewById(rootView, id);
      if (sivFaq == null) {
        break missingId;
      }

      id = R.id.sivInfo;
      ItemViewEvo sivInfo = ViewBindings.findChildViewById(rootView, id);
      if (sivInfo == null) {
        break missingId;
      }

      id = R.id.sivLockGroup;
      ItemViewEvo sivLockGroup = ViewBindings.findChildViewById(rootView, id);
      if (sivLockGroup == null) {
        break missingId;
      }

      id = R.id.sivLockType;
      ItemViewEvo sivLockType = ViewBindings.findChildViewById(rootView, id);
      if (sivLockType == null) {
        break missingId;
      }

      id = R.id.sivNightLatch;
      ItemViewEvo sivNightLatch = ViewBindings.findChildViewById(rootView, id);
      if (sivNightLatch == null) {
        break missingId;
      }

      id = R.id.sivReCalibrate;
      ItemViewEvo sivReCalibrate = ViewBindings.findChildViewById(rootView, id);
      if (sivReCalibrate == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      ItemViewEvo sivVersion = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nineteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityLockSettingsV2Binding((ConstraintLayout) rootView, btnBuildTime,
          binding_layoutBaseInfo, nfcItem, sivAlert, sivAutoLock, sivBasic, sivCloudService,
          sivDeleteTv, sivFaq, sivInfo, sivLockGroup, sivLockType, sivNightLatch, sivReCalibrate,
          sivVersion, thirdArea, topArea, topbar, tvCloudDesc);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // the package:type/entry form for the message, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
