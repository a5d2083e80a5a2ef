/*
 * Binds the activity_contact_firmware layout: two cards, two SettingItemView rows, two text views
 * and an included title section. The included section is exposed as its own ViewTopTitleBinding,
 * not as a raw view. inflate inflates the resource and calls bind, which looks up every view and
 * nests the second binding before constructing the instance. A missing view makes bind throw, so
 * no instance is ever created with missing views.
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

import com.valvodor.common.widget.SettingItemView;

public final class ActivityContactFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvUpgrade;

  @NonNull
  public final CardView settingListCardView;

  @NonNull
  public final SettingItemView sivBattery;

  @NonNull
  public final SettingItemView sivFirmVersion;

  @NonNull
  public final TextView tvBatteryLow;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * The included section's binding, built inside bind from the view found under vTopTitlePart. Its
   * own child views are reached through this object.
   */
  @NonNull
  public final ViewTopTitleBinding vTopTitlePart;

  /**
   * Called only from bind once the six views and the nested binding exist.
   */
  private ActivityContactFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvUpgrade, @NonNull CardView settingListCardView,
      @NonNull SettingItemView sivBattery, @NonNull SettingItemView sivFirmVersion,
      @NonNull TextView tvBatteryLow, @NonNull TextView tvUpgrade,
      @NonNull ViewTopTitleBinding vTopTitlePart) {
    this.rootView = rootView;
    this.cvUpgrade = cvUpgrade;
    this.settingListCardView = settingListCardView;
    this.sivBattery = sivBattery;
    this.sivFirmVersion = sivFirmVersion;
    this.tvBatteryLow = tvBatteryLow;
    this.tvUpgrade = tvUpgrade;
    this.vTopTitlePart = vTopTitlePart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is this layout's top view and not parent.
    View root = inflater.inflate(R.layout.activity_contact_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFirmwareBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out and report its ID.
    int id;
    missingId: {
      id = R.id.cvUpgrade;
      CardView cvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvUpgrade == null) {
        break missingId;
      }

      // This ID is setting_list_cardView in the resources, while the field is settingListCardView.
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

      id = R.id.tvBatteryLow;
      TextView tvBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLow == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Only the included root is checked here; the lookup result is a plain View because
      // ViewTopTitleBinding.bind is what handles its children.
      id = R.id.vTopTitlePart;
      View vTopTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (vTopTitlePart == null) {
        break missingId;
      }
      // Binding the included section happens after its root is confirmed present and before the
      // outer instance is built, so the outer constructor always receives a ready nested binding.
      ViewTopTitleBinding binding_vTopTitlePart = ViewTopTitleBinding.bind(vTopTitlePart);

      return new ActivityContactFirmwareBinding((ConstraintLayout) rootView, cvUpgrade,
          settingListCardView, sivBattery, sivFirmVersion, tvBatteryLow, tvUpgrade,
          binding_vTopTitlePart);
    }
    // After a break, id still names the failed lookup, so the message reports that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
