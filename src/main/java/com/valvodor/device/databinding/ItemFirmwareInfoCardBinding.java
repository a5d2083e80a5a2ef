/*
 * Exposes thirteen child views of a LinearLayout-rooted card, among them two ConstraintLayout
 * groups, a nested LinearLayout and ten TextViews. Callers inflate through either inflate overload
 * or hand an existing root to bind, and both paths end in bind. bind checks the thirteen ids one
 * after another in field order and throws on the first absent one. A layout change that drops or
 * renames any of these views therefore makes every binding of this card fail at runtime.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemFirmwareInfoCardBinding implements ViewBinding {
  /**
   * The card's outer LinearLayout, distinct from upgradeLy, which is a LinearLayout found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryLvl;

  /**
   * Group views are bound alongside the text views. bind does not check how they nest, only that
   * each is somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout batteryLy;

  @NonNull
  public final TextView batteryTip;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final ConstraintLayout clChargeStatus;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView firmwareVer;

  @NonNull
  public final TextView targetVer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvChargeStatus;

  @NonNull
  public final TextView tvChargeStatusValue;

  @NonNull
  public final TextView upgrade;

  @NonNull
  public final LinearLayout upgradeLy;

  /**
   * Private; reached only from bind after all thirteen lookups returned non-null views.
   */
  private ItemFirmwareInfoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryLvl,
      @NonNull ConstraintLayout batteryLy, @NonNull TextView batteryTip,
      @NonNull TextView batteryTv, @NonNull ConstraintLayout clChargeStatus,
      @NonNull TextView deviceName, @NonNull TextView firmwareVer, @NonNull TextView targetVer,
      @NonNull TextView title, @NonNull TextView tvChargeStatus,
      @NonNull TextView tvChargeStatusValue, @NonNull TextView upgrade,
      @NonNull LinearLayout upgradeLy) {
    this.rootView = rootView;
    this.batteryLvl = batteryLvl;
    this.batteryLy = batteryLy;
    this.batteryTip = batteryTip;
    this.batteryTv = batteryTv;
    this.clChargeStatus = clChargeStatus;
    this.deviceName = deviceName;
    this.firmwareVer = firmwareVer;
    this.targetVer = targetVer;
    this.title = title;
    this.tvChargeStatus = tvChargeStatus;
    this.tvChargeStatusValue = tvChargeStatusValue;
    this.upgrade = upgrade;
    this.upgradeLy = upgradeLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirmwareInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params declared on the card's root are not applied until the caller
    // adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirmwareInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the card's own root as the return
    // value. It is added to parent only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_firmware_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirmwareInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.batteryLvl;
      TextView batteryLvl = ViewBindings.findChildViewById(rootView, id);
      if (batteryLvl == null) {
        break missingId;
      }

      id = R.id.batteryLy;
      ConstraintLayout batteryLy = ViewBindings.findChildViewById(rootView, id);
      if (batteryLy == null) {
        break missingId;
      }

      id = R.id.batteryTip;
      TextView batteryTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryTip == null) {
        break missingId;
      }

      id = R.id.batteryTv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.clChargeStatus;
      ConstraintLayout clChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (clChargeStatus == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.firmwareVer;
      TextView firmwareVer = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVer == null) {
        break missingId;
      }

      id = R.id.targetVer;
      TextView targetVer = ViewBindings.findChildViewById(rootView, id);
      if (targetVer == null) {
        break missingId;
      }

      // Unlike the other ids here, title is looked up with an id from another package's R class.
      // The card's title view must carry that same integer for the lookup to succeed.
      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvChargeStatus;
      TextView tvChargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStatus == null) {
        break missingId;
      }

      id = R.id.tvChargeStatusValue;
      TextView tvChargeStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeStatusValue == null) {
        break missingId;
      }

      id = R.id.upgrade;
      TextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.upgradeLy;
      LinearLayout upgradeLy = ViewBindings.findChildViewById(rootView, id);
      if (upgradeLy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException after
      // all lookups succeeded.
      return new ItemFirmwareInfoCardBinding((LinearLayout) rootView, batteryLvl, batteryLy,
          batteryTip, batteryTv, clChargeStatus, deviceName, firmwareVer, targetVer, title,
          tvChargeStatus, tvChargeStatusValue, upgrade, upgradeLy);
    }
    // Example: if batteryLvl through targetVer are found but title is not, id still equals the
    // title id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
