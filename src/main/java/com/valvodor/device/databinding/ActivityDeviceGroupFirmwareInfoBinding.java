/*
 * Binds the group firmware-info screen: a top bar, a solar-panel tip text and a list of
 * sub-devices, all under a LinearLayout root. The inflate overloads create the tree and pass it to
 * bind. bind looks up each required view in order and throws on the first one missing. Once bind
 * succeeds the instance only holds final references and does no further lookups.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityDeviceGroupFirmwareInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subDeviceList;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvSolarPanelTip;

  private ActivityDeviceGroupFirmwareInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subDeviceList, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvSolarPanelTip) {
    this.rootView = rootView;
    this.subDeviceList = subDeviceList;
    this.topbar = topbar;
    this.tvSolarPanelTip = tvSolarPanelTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceGroupFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceGroupFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done below when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_group_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceGroupFirmwareInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.subDeviceList;
      // Checked first, so a layout missing both the list and the top bar reports the list.
      RecyclerView subDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (subDeviceList == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvSolarPanelTip;
      AppCompatTextView tvSolarPanelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSolarPanelTip == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null.
      return new ActivityDeviceGroupFirmwareInfoBinding((LinearLayout) rootView, subDeviceList,
          topbar, tvSolarPanelTip);
    }
    // Example: a found list and top bar with no tip text leaves id at R.id.tvSolarPanelTip, whose
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
