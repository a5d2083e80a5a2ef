/*
 * Binds the activity_lock_group_device_info layout to typed fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up seven required children by id and
 * throws a NullPointerException naming the first one absent; otherwise it hands them all to the
 * private constructor. getRoot returns the ConstraintLayout at the top of that tree.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityLockGroupDeviceInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMaster;

  @NonNull
  public final LinearLayout llSlave;

  @NonNull
  public final ItemViewEvo sivMasterMac;

  @NonNull
  public final ItemViewEvo sivSlaveMac;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvSlaveName;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field can hold null.
   */
  private ActivityLockGroupDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMaster, @NonNull LinearLayout llSlave,
      @NonNull ItemViewEvo sivMasterMac, @NonNull ItemViewEvo sivSlaveMac,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvMasterName,
      @NonNull TextView tvSlaveName) {
    this.rootView = rootView;
    this.llMaster = llMaster;
    this.llSlave = llSlave;
    this.sivMasterMac = sivMasterMac;
    this.sivSlaveMac = sivSlaveMac;
    this.topbar = topbar;
    this.tvMasterName = tvMasterName;
    this.tvSlaveName = tvSlaveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater derive layout params for the root, while passing false
    // leaves attaching to the addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lock_group_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupDeviceInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss: if llMaster and topbar were both absent, id still holds
      // R.id.llMaster and only that name is reported.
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

      id = R.id.sivMasterMac;
      ItemViewEvo sivMasterMac = ViewBindings.findChildViewById(rootView, id);
      if (sivMasterMac == null) {
        break missingId;
      }

      id = R.id.sivSlaveMac;
      ItemViewEvo sivSlaveMac = ViewBindings.findChildViewById(rootView, id);
      if (sivSlaveMac == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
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

      // The cast runs only once all seven children are found, so a root of another class fails
      // here with ClassCastException, not the missing-view error.
      return new ActivityLockGroupDeviceInfoBinding((ConstraintLayout) rootView, llMaster, llSlave,
          sivMasterMac, sivSlaveMac, topbar, tvMasterName, tvSlaveName);
    }
    // Turns the int id into a readable name such as cn.valvodor.milebex:id/llSlave for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
