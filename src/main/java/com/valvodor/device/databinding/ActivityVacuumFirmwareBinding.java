/*
 * Holds typed references to the views of the activity_vacuum_firmware layout, so callers do not
 * have to repeat ID lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up eight required child views in a fixed order, wraps the included title part in its
 * own binding, and then calls the private constructor. A missing view stops binding with a
 * NullPointerException that names its resource, so a binding that was built has no null view
 * field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityVacuumFirmwareBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It stays private and is exposed through getRoot, which
   * narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flyUpgrade;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CardView settingListCardView;

  @NonNull
  public final ItemViewEvo sivFirmVersion;

  @NonNull
  public final TextView tvBatteryLow;

  @NonNull
  public final TextView tvNoUpgrade;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * This is the binding of the included title part, not a raw view. ViewTopTitleBinding.bind
   * builds it from the child found under that ID.
   */
  @NonNull
  public final ViewTopTitleBinding vTopTitlePart;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has passed its null check before it gets here.
   */
  private ActivityVacuumFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flyUpgrade, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull CardView settingListCardView, @NonNull ItemViewEvo sivFirmVersion,
      @NonNull TextView tvBatteryLow, @NonNull TextView tvNoUpgrade, @NonNull TextView tvUpgrade,
      @NonNull ViewTopTitleBinding vTopTitlePart) {
    this.rootView = rootView;
    this.flyUpgrade = flyUpgrade;
    this.refreshLayout = refreshLayout;
    this.settingListCardView = settingListCardView;
    this.sivFirmVersion = sivFirmVersion;
    this.tvBatteryLow = tvBatteryLow;
    this.tvNoUpgrade = tvNoUpgrade;
    this.tvUpgrade = tvUpgrade;
    this.vTopTitlePart = vTopTitlePart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root and not
    // the parent. A given parent still supplies layout params for the root, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.activity_vacuum_firmware, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumFirmwareBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.flyUpgrade;
      // The generic result type is inferred from the variable. A view of another class under this
      // ID therefore fails here with ClassCastException instead of coming back as null.
      FrameLayout flyUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (flyUpgrade == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.setting_list_cardView;
      CardView settingListCardView = ViewBindings.findChildViewById(rootView, id);
      if (settingListCardView == null) {
        break missingId;
      }

      id = R.id.sivFirmVersion;
      ItemViewEvo sivFirmVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivFirmVersion == null) {
        break missingId;
      }

      id = R.id.tvBatteryLow;
      TextView tvBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLow == null) {
        break missingId;
      }

      id = R.id.tvNoUpgrade;
      TextView tvNoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvNoUpgrade == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.vTopTitlePart;
      View vTopTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (vTopTitlePart == null) {
        break missingId;
      }
      // This line runs only after the included view was found, so the nested binding is never
      // built from null.
      ViewTopTitleBinding binding_vTopTitlePart = ViewTopTitleBinding.bind(vTopTitlePart);

      // The cast requires the layout root itself to be a ConstraintLayout.
      return new ActivityVacuumFirmwareBinding((ConstraintLayout) rootView, flyUpgrade,
          refreshLayout, settingListCardView, sivFirmVersion, tvBatteryLow, tvNoUpgrade, tvUpgrade,
          binding_vTopTitlePart);
    }
    // For example, if flyUpgrade and refreshLayout are found but setting_list_cardView is not, id
    // still holds the card view's ID, and getResourceName turns it into the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
