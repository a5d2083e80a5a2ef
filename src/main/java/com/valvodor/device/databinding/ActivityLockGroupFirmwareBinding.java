/*
 * Binds the activity_lock_group_firmware layout to twelve required child views plus the root, each
 * held in a final field set once. Both inflate overloads end in bind, which checks the children in
 * a fixed order. bind throws a NullPointerException naming the first absent id, and otherwise
 * builds the binding through the private constructor. A binding therefore stays tied to the one
 * tree it was built from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityLockGroupFirmwareBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns the root already cast to ConstraintLayout
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the lookup result to a FrameLayout variable, so a view of a different class under
   * R.id.cvUpgrade throws ClassCastException there instead of reaching this field.
   */
  @NonNull
  public final FrameLayout cvUpgrade;

  @NonNull
  public final LinearLayout llMaster;

  @NonNull
  public final LinearLayout llSlave;

  @NonNull
  public final ItemViewEvo sivMasterBattery;

  @NonNull
  public final ItemViewEvo sivMasterFirmware;

  @NonNull
  public final ItemViewEvo sivSlaveBattery;

  @NonNull
  public final ItemViewEvo sivSlaveFirmware;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvBatteryLow;

  @NonNull
  public final TextView tvBatteryLowSlave;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvSlaveName;

  private ActivityLockGroupFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cvUpgrade, @NonNull LinearLayout llMaster, @NonNull LinearLayout llSlave,
      @NonNull ItemViewEvo sivMasterBattery, @NonNull ItemViewEvo sivMasterFirmware,
      @NonNull ItemViewEvo sivSlaveBattery, @NonNull ItemViewEvo sivSlaveFirmware,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvBatteryLow,
      @NonNull TextView tvBatteryLowSlave, @NonNull TextView tvMasterName,
      @NonNull TextView tvSlaveName) {
    this.rootView = rootView;
    this.cvUpgrade = cvUpgrade;
    this.llMaster = llMaster;
    this.llSlave = llSlave;
    this.sivMasterBattery = sivMasterBattery;
    this.sivMasterFirmware = sivMasterFirmware;
    this.sivSlaveBattery = sivSlaveBattery;
    this.sivSlaveFirmware = sivSlaveFirmware;
    this.topbar = topbar;
    this.tvBatteryLow = tvBatteryLow;
    this.tvBatteryLowSlave = tvBatteryLowSlave;
    this.tvMasterName = tvMasterName;
    this.tvSlaveName = tvSlaveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // waits for the explicit addView, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_group_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only once the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupFirmwareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow alphabetical id order; with both sivSlaveBattery and tvSlaveName missing, id
      // is left at R.id.sivSlaveBattery, the earlier check, and only that name appears in the
      // error.
      id = R.id.cvUpgrade;
      FrameLayout cvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvUpgrade == null) {
        break missingId;
      }

      id = R.id.llMaster;
      LinearLayout llMaster = ViewBindings.findChildViewById(rootView, id);
      if (llMaster == null) {
        break missingId;
      }

      id = R.id.llSlave;
      LinearLayout llSlave = ViewBindings.findChildViewById(rootView, id);
      if (llSlave == null) {
        break missingId;
      }

      id = R.id.sivMasterBattery;
      ItemViewEvo sivMasterBattery = ViewBindings.findChildViewById(rootView, id);
      if (sivMasterBattery == null) {
        break missingId;
      }

      id = R.id.sivMasterFirmware;
      ItemViewEvo sivMasterFirmware = ViewBindings.findChildViewById(rootView, id);
      if (sivMasterFirmware == null) {
        break missingId;
      }

      id = R.id.sivSlaveBattery;
      ItemViewEvo sivSlaveBattery = ViewBindings.findChildViewById(rootView, id);
      if (sivSlaveBattery == null) {
        break missingId;
      }

      id = R.id.sivSlaveFirmware;
      ItemViewEvo sivSlaveFirmware = ViewBindings.findChildViewById(rootView, id);
      if (sivSlaveFirmware == null) {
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

      id = R.id.tvBatteryLowSlave;
      TextView tvBatteryLowSlave = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLowSlave == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tvSlaveName;
      TextView tvSlaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveName == null) {
        break missingId;
      }

      // Casting the root happens last, so a non-ConstraintLayout root fails with
      // ClassCastException only after every child was found.
      return new ActivityLockGroupFirmwareBinding((ConstraintLayout) rootView, cvUpgrade, llMaster,
          llSlave, sivMasterBattery, sivMasterFirmware, sivSlaveBattery, sivSlaveFirmware, topbar,
          tvBatteryLow, tvBatteryLowSlave, tvMasterName, tvSlaveName);
    }
    // getResourceName gives the package:type/entry form, e.g. cn.valvodor.milebex:id/tvBatteryLow,
    // which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
