/*
 * Gives typed access to the eight child views of the item_curtain_firmware_info layout. Either
 * inflate overload builds the layout and passes the root to bind. bind finds each child by ID in
 * declaration order, and the first missing one aborts the binding with an exception naming its
 * resource. Most IDs come from this app's R class, but two lookups use another package's R class,
 * so the layout must carry IDs from both. The object keeps only the root and the eight found
 * views, with no other state.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ItemCurtainFirmwareInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryTip;

  @NonNull
  public final ItemViewEvo batteryView;

  @NonNull
  public final ItemViewEvo chargeStatusView;

  @NonNull
  public final AppCompatCheckedTextView firmwareUpgradeTv;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final ItemViewEvo versionView;

  /**
   * Reached only from bind, after every lookup has returned non-null, so all nine references
   * handed in here are set.
   */
  private ItemCurtainFirmwareInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryTip, @NonNull ItemViewEvo batteryView,
      @NonNull ItemViewEvo chargeStatusView, @NonNull AppCompatCheckedTextView firmwareUpgradeTv,
      @NonNull View itemDivider, @NonNull AppCompatTextView itemTitle,
      @NonNull LinearLayoutCompat layout, @NonNull ItemViewEvo versionView) {
    this.rootView = rootView;
    this.batteryTip = batteryTip;
    this.batteryView = batteryView;
    this.chargeStatusView = chargeStatusView;
    this.firmwareUpgradeTv = firmwareUpgradeTv;
    this.itemDivider = itemDivider;
    this.itemTitle = itemTitle;
    this.layout = layout;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurtainFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurtainFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent supplies only layout parameters. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.item_curtain_firmware_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurtainFirmwareInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // id tracks the lookup in progress, so a break at any of the eight checks leaves id equal to
    // that view's ID. For example, a missing charge_status_view means batteryTip and battery_view
    // were found and the message names charge_status_view.
    missingId: {
      id = R.id.batteryTip;
      TextView batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.battery_view;
      ItemViewEvo batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.charge_status_view;
      ItemViewEvo chargeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (chargeStatusView == null) {
        break missingId;
      }

      id = R.id.firmware_upgrade_tv;
      AppCompatCheckedTextView firmwareUpgradeTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpgradeTv == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      // item_title and layout are resolved through a different R class than the other six IDs. A
      // layout that declares these IDs only in this app's resources would fail here.
      id = com.tuya.ota.R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.layout;
      LinearLayoutCompat layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.version_view;
      ItemViewEvo versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one, or this
      // throws ClassCastException.
      return new ItemCurtainFirmwareInfoBinding((ConstraintLayout) rootView, batteryTip,
          batteryView, chargeStatusView, firmwareUpgradeTv, itemDivider, itemTitle, layout,
          versionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
