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

/**
 * A view binding class for the layout file R.layout.activity_hub_mini_settings_v2.
 */
public final class ActivityHubMiniSettingsV2Binding implements ViewBinding {
  /**
   * The root layout view of the associated layout file.
   */
  private final ConstraintLayout rootView;

  /**
   * The view binding class for the included child layout file R.layout.layout_device_base_info_v2.
   */
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  /**
   * A view for R.id.mTvFirmware in the associated layout file.
   */
  public final MaterialTextView mTvFirmware;

  /**
   * A view for R.id.mTvIndicatorLight in the associated layout file.
   */
  public final MaterialTextView mTvIndicatorLight;

  /**
   * A view for R.id.mTvNfc in the associated layout file.
   */
  public final MaterialTextView mTvNfc;

  /**
   * A view for R.id.nfcItem in the associated layout file.
   */
  public final FrameLayout nfcItem;

  /**
   * A view for R.id.secondArea in the associated layout file.
   */
  public final LinearLayoutCompat secondArea;

  /**
   * A view for R.id.sivAdvance in the associated layout file.
   */
  public final MaterialTextView sivAdvance;

  /**
   * A view for R.id.sivDeleteTv in the associated layout file.
   */
  public final TextView sivDeleteTv;

  /**
   * A view for R.id.sivExecLog in the associated layout file.
   */
  public final MaterialTextView sivExecLog;

  /**
   * A view for R.id.sivFaq in the associated layout file.
   */
  public final MaterialTextView sivFaq;

  /**
   * A view for R.id.sivInfo in the associated layout file.
   */
  public final MaterialTextView sivInfo;

  /**
   * A view for R.id.sivLight in the associated layout file.
   */
  public final FrameLayout sivLight;

  /**
   * A view for R.id.sivVersion in the associated layout file.
   */
  public final FrameLayout sivVersion;

  /**
   * A view for R.id.thirdArea in the associated layout file.
   */
  public final LinearLayoutCompat thirdArea;

  /**
   * A view for R.id.topArea in the associated layout file.
   */
  public final LinearLayoutCompat topArea;

  /**
   * A view for R.id.topbar in the associated layout file.
   */
  public final QMUITopBarLayout topbar;

  /**
   * A view for R.id.versionShowTv in the associated layout file.
   */
  public final ImageView versionShowTv;

  /**
   * Stores references only and checks nothing. bind has already confirmed every view is non-null,
   * so a binding built through bind never has a null public field.
   */
  private ActivityHubMiniSettingsV2Binding(ConstraintLayout rootView,
      LayoutDeviceBaseInfoV2Binding layoutBaseInfo, MaterialTextView mTvFirmware,
      MaterialTextView mTvIndicatorLight, MaterialTextView mTvNfc, FrameLayout nfcItem,
      LinearLayoutCompat secondArea, MaterialTextView sivAdvance, TextView sivDeleteTv,
      MaterialTextView sivExecLog, MaterialTextView sivFaq, MaterialTextView sivInfo,
      FrameLayout sivLight, FrameLayout sivVersion, LinearLayoutCompat thirdArea,
      LinearLayoutCompat topArea, QMUITopBarLayout topbar, ImageView versionShowTv) {
    this.rootView = rootView;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFirmware = mTvFirmware;
    this.mTvIndicatorLight = mTvIndicatorLight;
    this.mTvNfc = mTvNfc;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivAdvance = sivAdvance;
    this.sivDeleteTv = sivDeleteTv;
    this.sivExecLog = sivExecLog;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivLight = sivLight;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.versionShowTv = versionShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same ConstraintLayout passed to bind, the view to hand to setContentView or add
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityHubMiniSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no LayoutParams to resolve into. The
    // container the view is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubMiniSettingsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_* attributes resolve into parent's LayoutParams, but
    // attachToRoot stays false. The inflater then returns this layout's own root, which bind
    // needs, not parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_hub_mini_settings_v2, parent, false);
    // With attachToParent true and a null parent, this fails with a NullPointerException at
    // addView. Callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view below is required and none is optional. A layout variant lacking any of these ids
   * fails here instead of yielding a binding with a null field.
   */
  @NonNull
  public static ActivityHubMiniSettingsV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so on break it names the view that was not found.
      // Lookups run in this fixed order, so if several views are absent only the first is
      // reported.
      id = R.id.layoutBaseInfo;
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The included layout is bound right away. If one of its own views is missing, its bind
      // throws before the remaining lookups here run.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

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

      id = R.id.sivAdvance;
      MaterialTextView sivAdvance = ViewBindings.findChildViewById(rootView, id);
      if (sivAdvance == null) {
        break missingId;
      }

      id = R.id.sivDeleteTv;
      TextView sivDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (sivDeleteTv == null) {
        break missingId;
      }

      id = R.id.sivExecLog;
      MaterialTextView sivExecLog = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sivLight;
      FrameLayout sivLight = ViewBindings.findChildViewById(rootView, id);
      if (sivLight == null) {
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

      id = R.id.versionShowTv;
      ImageView versionShowTv = ViewBindings.findChildViewById(rootView, id);
      if (versionShowTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after every lookup has passed.
      return new ActivityHubMiniSettingsV2Binding((ConstraintLayout) rootView, binding_layoutBaseInfo,
          mTvFirmware, mTvIndicatorLight, mTvNfc, nfcItem, secondArea, sivAdvance, sivDeleteTv,
          sivExecLog, sivFaq, sivInfo, sivLight, sivVersion, thirdArea, topArea, topbar,
          versionShowTv);
    }
    // Reached only through break missingId, with id holding the failed lookup. getResourceName
    // turns it into the "package:id/name" form for the message. It throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
