/*
 * Binds the views of one settings screen layout to typed fields, so callers reach each widget
 * without their own lookups. The inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind finds every required child by ID, wraps the included base-info section
 * in its own binding, and builds the object through the private constructor. If any lookup returns
 * null, bind throws and no instance is created.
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
 * Implements ViewBinding, whose only required member is getRoot; every other view is reached
 * through the public final fields.
 */
public final class ActivityPlugMiniSettingV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot, which returns this same instance on
   * every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind that was already
   * checked against null, which is what makes the NonNull marking hold.
   */
  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final ImageView displayTypeIV;

  /**
   * Holds a nested binding rather than a raw view: bind passes the view found under this ID to
   * LayoutDeviceBaseInfoV2Binding.bind and keeps the result here.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvIndicatorLight;

  @NonNull
  public final MaterialTextView mTvMisTouch;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final FrameLayout nfcItem;

  @NonNull
  public final SwitchCompat sbMisTouch;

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
  public final FrameLayout sivLight;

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

  /**
   * Private, so instances come only from bind or inflate, which find every argument before calling
   * it.
   */
  private ActivityPlugMiniSettingV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull ImageView displayTypeIV,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo, @NonNull MaterialTextView mTvFirmware,
      @NonNull MaterialTextView mTvIndicatorLight, @NonNull MaterialTextView mTvMisTouch,
      @NonNull MaterialTextView mTvNfc, @NonNull FrameLayout nfcItem,
      @NonNull SwitchCompat sbMisTouch, @NonNull LinearLayoutCompat secondArea,
      @NonNull FrameLayout sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull FrameLayout sivDisplayType, @NonNull MaterialTextView sivFaq,
      @NonNull MaterialTextView sivInfo, @NonNull FrameLayout sivLight,
      @NonNull FrameLayout sivMisTouch, @NonNull FrameLayout sivVersion,
      @NonNull MaterialTextView sivWifi, @NonNull LinearLayoutCompat thirdArea,
      @NonNull LinearLayoutCompat topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.displayTypeIV = displayTypeIV;
    this.layoutBaseInfo = layoutBaseInfo;
    this.mTvFirmware = mTvFirmware;
    this.mTvIndicatorLight = mTvIndicatorLight;
    this.mTvMisTouch = mTvMisTouch;
    this.mTvNfc = mTvNfc;
    this.nfcItem = nfcItem;
    this.sbMisTouch = sbMisTouch;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDisplayType = sivDisplayType;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivLight = sivLight;
    this.sivMisTouch = sivMisTouch;
    this.sivVersion = sivVersion;
    this.sivWifi = sivWifi;
    this.thirdArea = thirdArea;
    this.topArea = topArea;
    this.topbar = topbar;
    this.versionShowTv = versionShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; attaching it is left to the caller.
   */
  @NonNull
  public static ActivityPlugMiniSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because the true branch calls addView on it.
   */
  @NonNull
  public static ActivityPlugMiniSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, while a non-null parent
    // still supplies layout params. With true, inflate would return the parent, and bind would
    // then search from the wrong root.
    View root = inflater.inflate(R.layout.activity_plug_mini_setting_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugMiniSettingV2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // A labeled block replaces nested ifs: any failed lookup breaks to the code after the block,
    // and the success path returns from inside it. The code after the block therefore runs only on
    // failure.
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
      // The included section is bound as soon as its container view is found, and only that
      // binding is kept, not the raw view.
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

      id = R.id.mTvMisTouch;
      MaterialTextView mTvMisTouch = ViewBindings.findChildViewById(rootView, id);
      if (mTvMisTouch == null) {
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

      id = R.id.sbMisTouch;
      SwitchCompat sbMisTouch = ViewBindings.findChildViewById(rootView, id);
      if (sbMisTouch == null) {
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

      id = R.id.sivLight;
      FrameLayout sivLight = ViewBindings.findChildViewById(rootView, id);
      if (sivLight == null) {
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

      // Reached only when every lookup above succeeded. The cast requires the layout's root to be
      // a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityPlugMiniSettingV2Binding((ConstraintLayout) rootView, cloudServiceText,
          displayTypeIV, binding_layoutBaseInfo, mTvFirmware, mTvIndicatorLight, mTvMisTouch,
          mTvNfc, nfcItem, sbMisTouch, secondArea, sivCloudService, sivDeleteTv, sivDisplayType,
          sivFaq, sivInfo, sivLight, sivMisTouch, sivVersion, sivWifi, thirdArea, topArea, topbar,
          versionShowTv);
    }
    // getResourceName turns the numeric ID into a full name of the form package:id/entry. For
    // example, a layout that lacks the topbar view gives a message ending in id/topbar rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and both inflate methods, so a layout that lacks a required view
    // fails as soon as it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
