/*
 * Wraps the inflated activity_motion_sensor_setting layout, exposing as final fields its root
 * ConstraintLayout, twenty-four descendant views and a nested binding for one sub-layout. Both
 * inflate overloads end in bind, which looks up all twenty-five ids under the root in field order.
 * It builds the instance through the private constructor only when every lookup succeeds. The view
 * found at layoutBaseInfo is passed to LayoutDeviceBaseInfoV2Binding.bind, so views inside that
 * sub-layout are reached through the nested object rather than through fields here. A missing id
 * ends the lookups with a NullPointerException that names it.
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

public final class ActivityMotionSensorSettingBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot typed as ConstraintLayout, matching the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cloudServiceText;

  @NonNull
  public final TextView cloudStateTv;

  @NonNull
  public final TextView findMSTv;

  @NonNull
  public final LinearLayoutCompat fourthdArea;

  /**
   * Holds a binding object built from the view found at R.id.layoutBaseInfo, not that view itself;
   * views inside the sub-layout are reached through it.
   */
  @NonNull
  public final LayoutDeviceBaseInfoV2Binding layoutBaseInfo;

  @NonNull
  public final SwitchCompat lightSettingViewSb;

  @NonNull
  public final MaterialTextView mTvFirmware;

  @NonNull
  public final MaterialTextView mTvIndicatorLight;

  @NonNull
  public final MaterialTextView mTvLightSensor;

  @NonNull
  public final MaterialTextView mTvMotionSensitivity;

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
  public final FrameLayout sivDistanceTestSettingView;

  @NonNull
  public final MaterialTextView sivFaq;

  @NonNull
  public final MaterialTextView sivInfo;

  @NonNull
  public final FrameLayout sivLightSensorSettingView;

  @NonNull
  public final FrameLayout sivLightSettingView;

  @NonNull
  public final FrameLayout sivVersion;

  @NonNull
  public final LinearLayoutCompat thirdArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCloudDesc;

  @NonNull
  public final ImageView versionShowTv;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ActivityMotionSensorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cloudServiceText, @NonNull TextView cloudStateTv,
      @NonNull TextView findMSTv, @NonNull LinearLayoutCompat fourthdArea,
      @NonNull LayoutDeviceBaseInfoV2Binding layoutBaseInfo,
      @NonNull SwitchCompat lightSettingViewSb, @NonNull MaterialTextView mTvFirmware,
      @NonNull MaterialTextView mTvIndicatorLight, @NonNull MaterialTextView mTvLightSensor,
      @NonNull MaterialTextView mTvMotionSensitivity, @NonNull MaterialTextView mTvNfc,
      @NonNull FrameLayout nfcItem, @NonNull LinearLayoutCompat secondArea,
      @NonNull FrameLayout sivCloudService, @NonNull TextView sivDeleteTv,
      @NonNull FrameLayout sivDistanceTestSettingView, @NonNull MaterialTextView sivFaq,
      @NonNull MaterialTextView sivInfo, @NonNull FrameLayout sivLightSensorSettingView,
      @NonNull FrameLayout sivLightSettingView, @NonNull FrameLayout sivVersion,
      @NonNull LinearLayoutCompat thirdArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvCloudDesc, @NonNull ImageView versionShowTv) {
    this.rootView = rootView;
    this.cloudServiceText = cloudServiceText;
    this.cloudStateTv = cloudStateTv;
    this.findMSTv = findMSTv;
    this.fourthdArea = fourthdArea;
    this.layoutBaseInfo = layoutBaseInfo;
    this.lightSettingViewSb = lightSettingViewSb;
    this.mTvFirmware = mTvFirmware;
    this.mTvIndicatorLight = mTvIndicatorLight;
    this.mTvLightSensor = mTvLightSensor;
    this.mTvMotionSensitivity = mTvMotionSensitivity;
    this.mTvNfc = mTvNfc;
    this.nfcItem = nfcItem;
    this.secondArea = secondArea;
    this.sivCloudService = sivCloudService;
    this.sivDeleteTv = sivDeleteTv;
    this.sivDistanceTestSettingView = sivDistanceTestSettingView;
    this.sivFaq = sivFaq;
    this.sivInfo = sivInfo;
    this.sivLightSensorSettingView = sivLightSensorSettingView;
    this.sivLightSettingView = sivLightSettingView;
    this.sivVersion = sivVersion;
    this.thirdArea = thirdArea;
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
  public static ActivityMotionSensorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached, with its layout params
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionSensorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return parent instead of the
    // layout root that bind needs. Parent still lets the root's layout params be built, and
    // addView below attaches on request. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_motion_sensor_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails, the exception is thrown while the root is
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMotionSensorSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id holding the failed lookup's value. Lookups stop at the first failure, so only
    // one missing id is reported even when several views are absent.
    missingId: {
      id = R.id.cloudServiceText;
      MaterialTextView cloudServiceText = ViewBindings.findChildViewById(rootView, id);
      if (cloudServiceText == null) {
        break missingId;
      }

      id = R.id.cloudStateTv;
      // Declared as TextView, so any TextView subclass under this id is accepted, while the
      // MaterialTextView lookups accept only that class or its subclasses.
      TextView cloudStateTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStateTv == null) {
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
      // Typed as plain View because it is only passed into the nested binding below and is not
      // stored as a field here.
      View layoutBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseInfo == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws propagates out of
      // this method unchanged and the remaining ids go unchecked. It sets no id here, so the throw
      // below never names a view inside the sub-layout.
      LayoutDeviceBaseInfoV2Binding binding_layoutBaseInfo = LayoutDeviceBaseInfoV2Binding.bind(layoutBaseInfo);

      id = R.id.lightSettingViewSb;
      SwitchCompat lightSettingViewSb = ViewBindings.findChildViewById(rootView, id);
      if (lightSettingViewSb == null) {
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

      id = R.id.mTvLightSensor;
      MaterialTextView mTvLightSensor = ViewBindings.findChildViewById(rootView, id);
      if (mTvLightSensor == null) {
        break missingId;
      }

      id = R.id.mTvMotionSensitivity;
      MaterialTextView mTvMotionSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (mTvMotionSensitivity == null) {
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

      id = R.id.sivDistanceTestSettingView;
      FrameLayout sivDistanceTestSettingView = ViewBindings.findChildViewById(rootView, id);
      if (sivDistanceTestSettingView == null) {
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

      id = R.id.sivLightSensorSettingView;
      FrameLayout sivLightSensorSettingView = ViewBindings.findChildViewById(rootView, id);
      if (sivLightSensorSettingView == null) {
        break missingId;
      }

      id = R.id.sivLightSettingView;
      FrameLayout sivLightSettingView = ViewBindings.findChildViewById(rootView, id);
      if (sivLightSettingView == null) {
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

      // findChildViewById is generic, so this assignment casts the found view to QMUITopBarLayout.
      // A view of another class under this id raises ClassCastException here instead of producing
      // a null result.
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

      // The cast requires rootView to be a ConstraintLayout, the root type of this layout; passing
      // any other view type throws ClassCastException.
      return new ActivityMotionSensorSettingBinding((ConstraintLayout) rootView, cloudServiceText,
          cloudStateTv, findMSTv, fourthdArea, binding_layoutBaseInfo, lightSettingViewSb,
          mTvFirmware, mTvIndicatorLight, mTvLightSensor, mTvMotionSensitivity, mTvNfc, nfcItem,
          secondArea, sivCloudService, sivDeleteTv, sivDistanceTestSettingView, sivFaq, sivInfo,
          sivLightSensorSettingView, sivLightSettingView, sivVersion, thirdArea, topbar,
          tvCloudDesc, versionShowTv);
    }
    // Example: if every lookup before sivFaq succeeds but sivFaq is absent, id holds R.id.sivFaq,
    // getResourceName returns a name shaped like package:id/sivFaq, and the exception message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
