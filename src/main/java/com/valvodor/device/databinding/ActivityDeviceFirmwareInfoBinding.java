/*
 * Binds the firmware-info screen: a top bar, a solar-panel tip text and an included firmware
 * section, which gets its own binding. Either inflate overload inflates the layout and delegates
 * to bind. bind resolves the included section first, then the top bar, then the tip. It returns
 * the instance only if none of them is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityDeviceFirmwareInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to ConstraintLayout, so another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceFirmwareInfoItemBinding firmwareInfo;

  @NonNull
  public final QMUITopBarLayout topbarFirmwareInfo;

  @NonNull
  public final AppCompatTextView tvSolarPanelTip;

  private ActivityDeviceFirmwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceFirmwareInfoItemBinding firmwareInfo,
      @NonNull QMUITopBarLayout topbarFirmwareInfo, @NonNull AppCompatTextView tvSolarPanelTip) {
    this.rootView = rootView;
    this.firmwareInfo = firmwareInfo;
    this.topbarFirmwareInfo = topbarFirmwareInfo;
    this.tvSolarPanelTip = tvSolarPanelTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; when attachToParent is true the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFirmwareInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.firmwareInfo;
      // Taken as a plain View because the nested binding works out the concrete types inside it.
      View firmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (firmwareInfo == null) {
        break missingId;
      }
      // The nested bind runs before the top bar and tip are checked, so it executes even when one
      // of those is later found missing.
      DeviceFirmwareInfoItemBinding binding_firmwareInfo = DeviceFirmwareInfoItemBinding.bind(firmwareInfo);

      id = R.id.topbarFirmwareInfo;
      QMUITopBarLayout topbarFirmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (topbarFirmwareInfo == null) {
        break missingId;
      }

      id = R.id.tvSolarPanelTip;
      AppCompatTextView tvSolarPanelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarPanelTip == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new ActivityDeviceFirmwareInfoBinding((ConstraintLayout) rootView,
          binding_firmwareInfo, topbarFirmwareInfo, tvSolarPanelTip);
    }
    // Example: if the top bar is absent, id holds R.id.topbarFirmwareInfo and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
