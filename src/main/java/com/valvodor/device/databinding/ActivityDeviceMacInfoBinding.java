/*
 * Binds the device MAC-info screen: a top bar, two SettingItemView rows for the BLE and Wi-Fi MAC,
 * and a plain divider view, under a ConstraintLayout root. Each inflate overload creates the tree
 * and passes it to bind. bind resolves the rows, the top bar and the divider in that order. The
 * instance is built only when none of them is missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.SettingItemView;

public final class ActivityDeviceMacInfoBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView sivBleMac;

  @NonNull
  public final SettingItemView sivWifiMac;

  @NonNull
  public final QMUITopBarLayout topbarDeviceInfo;

  @NonNull
  public final View viewLine;

  private ActivityDeviceMacInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingItemView sivBleMac, @NonNull SettingItemView sivWifiMac,
      @NonNull QMUITopBarLayout topbarDeviceInfo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.sivBleMac = sivBleMac;
    this.sivWifiMac = sivWifiMac;
    this.topbarDeviceInfo = topbarDeviceInfo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMacInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMacInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_mac_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMacInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.sivBleMac;
      // The two rows are checked before the top bar and divider, so a missing row is reported even
      // when later views are also absent.
      SettingItemView sivBleMac = ViewBindings.findChildViewById(rootView, id);
      if (sivBleMac == null) {
        break missingId;
      }

      id = R.id.sivWifiMac;
      SettingItemView sivWifiMac = ViewBindings.findChildViewById(rootView, id);
      if (sivWifiMac == null) {
        break missingId;
      }

      id = R.id.topbarDeviceInfo;
      QMUITopBarLayout topbarDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (topbarDeviceInfo == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityDeviceMacInfoBinding((ConstraintLayout) rootView, sivBleMac, sivWifiMac,
          topbarDeviceInfo, viewLine);
    }
    // Example: with both rows and the top bar present but no divider, id holds R.id.viewLine and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
