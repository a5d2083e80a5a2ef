/*
 * Wraps the inflated device_firmware_info_item layout and exposes its six child views as typed,
 * non-null fields next to a ConstraintLayout root. Callers either use one of the two inflate
 * methods or pass an existing view to bind, and both routes end in bind. bind looks up each child
 * by id in a fixed order and then either builds the holder or throws, naming the first id it could
 * not find. The holder keeps no other state, and its references never change after construction.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class DeviceFirmwareInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryTip;

  @NonNull
  public final AppCompatCheckedTextView btnStartUpgrade;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ItemViewEvo sivBatteryLevel;

  @NonNull
  public final ItemViewEvo sivChargeStatus;

  @NonNull
  public final ItemViewEvo sivFirmware;

  private DeviceFirmwareInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryTip, @NonNull AppCompatCheckedTextView btnStartUpgrade,
      @NonNull LinearLayout layout, @NonNull ItemViewEvo sivBatteryLevel,
      @NonNull ItemViewEvo sivChargeStatus, @NonNull ItemViewEvo sivFirmware) {
    this.rootView = rootView;
    this.batteryTip = batteryTip;
    this.btnStartUpgrade = btnStartUpgrade;
    this.layout = layout;
    this.sivBatteryLevel = sivBatteryLevel;
    this.sivChargeStatus = sivChargeStatus;
    this.sivFirmware = sivFirmware;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFirmwareInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root has no parent and gets no layout params from a
    // container; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFirmwareInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the inflater returns the layout's own root. A non-null
    // parent only supplies layout params here, and attaching happens separately below.
    View root = inflater.inflate(R.layout.device_firmware_info_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFirmwareInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id holding
    // exactly that view's id. For example, if btnStartUpgrade is absent, the four later lookups
    // are skipped and the message names btnStartUpgrade.
    missingId: {
      id = R.id.batteryTip;
      TextView batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.btnStartUpgrade;
      AppCompatCheckedTextView btnStartUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUpgrade == null) {
        break missingId;
      }

      // This id comes from a different resource package than the others; the lookup succeeds only
      // if a child carries that same integer id.
      id = com.tuya.ota.R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sivBatteryLevel;
      ItemViewEvo sivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (sivBatteryLevel == null) {
        break missingId;
      }

      id = R.id.sivChargeStatus;
      ItemViewEvo sivChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (sivChargeStatus == null) {
        break missingId;
      }

      id = R.id.sivFirmware;
      ItemViewEvo sivFirmware = ViewBindings.findChildViewById(rootView, id);
      if (sivFirmware == null) {
        break missingId;
      }

      // Reached only when all six lookups found views. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DeviceFirmwareInfoItemBinding((ConstraintLayout) rootView, batteryTip,
          btnStartUpgrade, layout, sivBatteryLevel, sivChargeStatus, sivFirmware);
    }
    // getResourceName returns the id in its full package:type/name form, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
