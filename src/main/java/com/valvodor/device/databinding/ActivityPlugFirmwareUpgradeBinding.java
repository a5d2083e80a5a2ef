/*
 * Binds a firmware screen with a ConstraintLayout root, a card, two setting-item rows and an
 * included title bar wrapped in its own binding. Inflate calls feed bind, which checks the four
 * child ids in order and throws naming the first one absent. The containerConstraint field is the
 * root itself.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityPlugFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout containerConstraint;

  @NonNull
  public final TextViewSettingItemView firmwareItem;

  @NonNull
  public final ViewTopTitleBinding topbar;

  @NonNull
  public final TextViewSettingItemView upgradeItem;

  private ActivityPlugFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout containerConstraint,
      @NonNull TextViewSettingItemView firmwareItem, @NonNull ViewTopTitleBinding topbar,
      @NonNull TextViewSettingItemView upgradeItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.containerConstraint = containerConstraint;
    this.firmwareItem = firmwareItem;
    this.topbar = topbar;
    this.upgradeItem = upgradeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_plug_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Cast of the root, done between lookups; a root of another type throws a ClassCastException
      // here before any later child is checked.
      ConstraintLayout containerConstraint = (ConstraintLayout) rootView;

      id = R.id.firmwareItem;
      TextViewSettingItemView firmwareItem = ViewBindings.findChildViewById(rootView, id);
      if (firmwareItem == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Wraps the found view in its nested binding, which is what the topbar field exposes instead
      // of the raw view.
      ViewTopTitleBinding binding_topbar = ViewTopTitleBinding.bind(topbar);

      id = R.id.upgradeItem;
      TextViewSettingItemView upgradeItem = ViewBindings.findChildViewById(rootView, id);
      if (upgradeItem == null) {
        break missingId;
      }

      return new ActivityPlugFirmwareUpgradeBinding((ConstraintLayout) rootView, cardView,
          containerConstraint, firmwareItem, binding_topbar, upgradeItem);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, if the
    // card, firmwareItem and topbar are found but upgradeItem is not, the message names
    // upgradeItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
