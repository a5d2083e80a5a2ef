/*
 * Binds the views of the activity_meter_firmware layout, whose root is a ConstraintLayout, to
 * typed final fields. inflate creates the layout and passes its root to bind. bind looks up six
 * required children by id in a fixed order and builds an instance holding all of them. If any
 * lookup fails it throws a NullPointerException naming the first missing id instead.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

/**
 * A view binding class for the layout file activity_meter_firmware.xml.
 * The binding class can be used by calling inflate() or bind() methods.
 */
public final class ActivityMeterFirmwareBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind fills it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvUpgrade;

  @NonNull
  public final CardView settingListCardView;

  /**
   * SettingItemView row from the app's common widget package; bind requires it, and
   * sivFirmVersion, to be present.
   */
  @NonNull
  public final SettingItemView sivBattery;

  @NonNull
  public final SettingItemView sivFirmVersion;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvBatteryLow;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private ActivityMeterFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvUpgrade, @NonNull CardView settingListCardView,
      @NonNull SettingItemView sivBattery, @NonNull SettingItemView sivFirmVersion,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvBatteryLow) {
    this.rootView = rootView;
    this.cvUpgrade = cvUpgrade;
    this.settingListCardView = settingListCardView;
    this.sivBattery = sivBattery;
    this.sivFirmVersion = sivFirmVersion;
    this.topbar = topbar;
    this.tvBatteryLow = tvBatteryLow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done below, so the returned view is the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_meter_firmware, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterFirmwareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Leaving this block means a lookup failed, since success returns inside it; order decides
    // which id is reported, so with both sivBattery and tvBatteryLow missing, sivBattery is named.
    missingId: {
      id = R.id.cvUpgrade;
      CardView cvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvUpgrade == null) {
        break missingId;
      }

      id = R.id.setting_list_cardView;
      CardView settingListCardView = ViewBindings.findChildViewById(rootView, id);
      if (settingListCardView == null) {
        break missingId;
      }

      id = R.id.sivBattery;
      SettingItemView sivBattery = ViewBindings.findChildViewById(rootView, id);
      if (sivBattery == null) {
        break missingId;
      }

      id = R.id.sivFirmVersion;
      SettingItemView sivFirmVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivFirmVersion == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvBatteryLow;
      TextView tvBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all six lookups succeed.
      return new ActivityMeterFirmwareBinding((ConstraintLayout) rootView, cvUpgrade,
          settingListCardView, sivBattery, sivFirmVersion, topbar, tvBatteryLow);
    }
    // The recorded id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
