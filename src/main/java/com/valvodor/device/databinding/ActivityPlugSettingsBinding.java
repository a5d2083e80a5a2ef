/*
 * Wraps the inflated plug settings layout and gives typed references to its views, so callers use
 * fields instead of repeated lookups. Both inflate overloads end in bind. bind finds every
 * required child by id and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it passes all references to the private constructor. The instance holds only final
 * references fixed at construction, and the nested base-info section is exposed as its own binding
 * object rather than as a plain view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.countdownview.CountdownView;

/**
 * Instances come only from bind, so every field is non-null once an instance has been returned.
 */
public final class ActivityPlugSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudStateTv;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final AppCompatTextView delayDesTv;

  @NonNull
  public final RelativeLayout delayItem;

  @NonNull
  public final ImageView displayTypeIV;

  @NonNull
  public final FrameLayout elecSetting;

  /**
   * Holds a binding for the nested base-info section, built from the child found under
   * R.id.layoutBaseInfo, so its inner views are reached through this object rather than through
   * this class.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final FrameLayout lightSetting;

  @NonNull
  public final SwitchCompat lightSettingViewSb;

  @NonNull
  public final MaterialTextView mTvConsumption;

  @NonNull
  public final MaterialTextView mTvDelay;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvIndicatorLight;

  @NonNull
  public final MaterialTextView mTvMisTouch;

  @NonNull
  public final MaterialTextView mTvNfc;

  @NonNull
  public final MaterialTextView mTvSchedule;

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
  public final MaterialTextView sivHistory;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivMisTouch;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final LinearLayoutCompat thirddArea;

  @NonNull
  public final FrameLayout timerItem;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final LinearLayoutCompat topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Private so that an instance can only be built by bind after every lookup has succeeded; it
   * performs no checks of its own and stores each reference exactly as given.
   */
  private ActivityPlugSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudStateTv,
      @NonNull CountdownView countdownView, @NonNull AppCompatTextView delayDesTv,
      @NonNull RelativeLayout delayItem, @NonNull ImageView displayTypeIV,
      @NonNull FrameLayout elecSetting, @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull FrameLayout lightSetting, @NonNull SwitchCompat lightSettingViewSb,
      @NonNull MaterialTextView mTvConsumption, @NonNull MaterialTextView mTvDelay,
      @NonNull MaterialTextView mTvFirmware, @NonNull MaterialTextView mTvIndicatorLight,
      @NonNull MaterialTextView mTvMisTouch, @NonNull MaterialTextView mTvNfc,
      @NonNull MaterialTextView mTvSchedule, @NonNull FrameLayout nfcItem,
      @NonNull SwitchCompat sbMisTouch, @NonNull LinearLayoutCompat secondArea,
      @NonNull FrameLayout sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull FrameLayout sivDisplayType, @NonNull MaterialTextView sivFaq,
      @NonNull MaterialTextView sivHistory, @NonNull MaterialTextView sivInfo,
      @NonNull FrameLayout sivMisTouch, @NonNull FrameLayout sivVersion,
      @NonNull LinearLayoutCompat thirddArea, @NonNull FrameLayout timerItem,
      @NonNull TextView timerTv, @NonNull LinearLayoutCompat topArea,
      @NonNull QMUITopBarLayout topbar, @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.cloudStateTv = cloudStateTv;
    this.countdownView = countdownView;
    this.delayDesTv = delayDesTv;
    this.delayItem = delayItem;
    this.displayTypeIV = displayTypeIV;
    this.elecSetting = elecSetting;
    this.layoutBaseInfo = layoutBaseInfo;
    this.lightSetting = lightSetting;
    this.lightSettingViewSb = lightSettingViewSb;
    this.mTvConsumption = mTvConsumption;
    this.mTvDelay = mTvDelay;
    this.mTvFirmware = mTvFirmware;
    this.mTvIndicatorLight = mTvIndicatorLight;
    this.mTvMisTouch = mTvMisTouch;
    this.mTvNfc = mTvNfc;
    this.mTvSchedule = mTvSchedule;
    this.nfcItem = nfcItem;
    this.sbMisTouch = sbMisTouch;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDisplayType = sivDisplayType;
    this.sivFaq = sivFaq;
    this.sivHistory = sivHistory;
    this.sivInfo = sivInfo;
    this.sivMisTouch = sivMisTouch;
    this.sivVersion = sivVersion;
    this.thirddArea = thirddArea;
    this.timerItem = timerItem;
    this.timerTv = timerTv;
    this.topArea = topArea;
    this.topbar = topbar;
    this.versionShowTv = versionShowTv;
  }

  /**
   * Returns the same ConstraintLayout that was handed to bind; this is the view a caller places on
   * screen or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityPlugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing the
    // parent still lets the root's XML layout parameters be resolved against it, and any
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_plug_settings, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree whose root is a ConstraintLayout holding all the listed ids;
   * nothing is inflated here.
   */
  @NonNull
  public static ActivityPlugSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A labeled block replaces a chain of nested ifs: each failed lookup breaks out of the block,
    // skipping the return, and control falls through to the exception below with id still holding
    // the id just tried.
    missingId: {
      // id is reassigned before each lookup so that at the moment of any break it names the view
      // being searched for.
      id = R.id.cloudServiceText;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches; the result is assigned to the declared type without a check, so a view of another
      // class under this id would fail with a ClassCastException.
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.cloudStateTv;
      TextView cloudStateTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateTv == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.delay_des_tv;
      AppCompatTextView delayDesTv = ViewBindings.findChildViewById(rootView, id);
      if (delayDesTv == null) {
        break missingId;
      }

      id = R.id.delayItem;
      RelativeLayout delayItem = ViewBindings.findChildViewById(rootView, id);
      if (delayItem == null) {
        break missingId;
      }

      id = R.id.displayTypeIV;
      ImageView displayTypeIV = ViewBindings.findChildViewById(rootView, id);
      if (displayTypeIV == null) {
        break missingId;
      }

      id = R.id.elecSetting;
      FrameLayout elecSetting = ViewBindings.findChildViewById(rootView, id);
      if (elecSetting == null) {
        break missingId;
      }

      id = R.id.layoutBaseInfo;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by LayoutDeviceBaseInfoV2Binding.bind on the next step.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so any exception it raises
      // surfaces before the later ids are checked.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.lightSetting;
      FrameLayout lightSetting = ViewBindings.findChildViewById(rootView, id);
      if (lightSetting == null) {
        break missingId;
      }

      id = R.id.lightSettingViewSb;
      SwitchCompat lightSettingViewSb = ViewBindings.findChildViewById(rootView, id);
      if (lightSettingViewSb == null) {
        break missingId;
      }

      id = R.id.mTvConsumption;
      MaterialTextView mTvConsumption = ViewBindings.findChildViewById(rootView, id);
      if (mTvConsumption == null) {
        break missingId;
      }

      id = R.id.mTvDelay;
      MaterialTextView mTvDelay = ViewBindings.findChildViewById(rootView, id);
      if (mTvDelay == null) {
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

      id = R.id.mTvSchedule;
      MaterialTextView mTvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (mTvSchedule == null) {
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

      id = R.id.sivHistory;
      MaterialTextView sivHistory = ViewBindings.findChildViewById(rootView, id);
      if (sivHistory == null) {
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

      id = R.id.thirddArea;
      LinearLayoutCompat thirddArea = ViewBindings.findChildViewById(rootView, id);
      if (thirddArea == null) {
        break missingId;
      }

      id = R.id.timerItem;
      FrameLayout timerItem = ViewBindings.findChildViewById(rootView, id);
      if (timerItem == null) {
        break missingId;
      }

      id = R.id.timerTv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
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

      // Reached only when every lookup above returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout. Argument order must match the constructor's
      // parameters, since many share a type and a swap would still compile.
      return new ActivityPlugSettingsBinding((ConstraintLayout) rootView, cloudServiceText,
          cloudStateTv, countdownView, delayDesTv, delayItem, displayTypeIV, elecSetting,
          binding_layoutBaseInfo, lightSetting, lightSettingViewSb, mTvConsumption, mTvDelay,
          mTvFirmware, mTvIndicatorLight, mTvMisTouch, mTvNfc, mTvSchedule, nfcItem, sbMisTouch,
          secondArea, sivCloudService, sivDeleteTv, sivDisplayType, sivFaq, sivHistory, sivInfo,
          sivMisTouch, sivVersion, thirddArea, timerItem, timerTv, topArea, topbar, versionShowTv);
    }
    // Example: if R.id.mTvNfc is absent, every earlier lookup succeeds, the break at that step
    // leaves id equal to R.id.mTvNfc, and getResourceName turns it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException even though nothing was dereferenced, so a layout that
    // lacks a required view shows up to callers as an NPE carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
