/*
 * Binds the activity_camera_device_info layout, whose root is a LinearLayout holding a top bar, a
 * ConstraintLayout section, a copy text view and five SettingItemView rows. inflate inflates the
 * layout without attaching it through the inflater and passes the resulting root to bind; bind
 * resolves eight ids in a fixed order and builds the binding only when all are present. A missing
 * id ends the lookup at once and becomes a NullPointerException carrying its resource name, so any
 * binding returned has every field non-null.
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
import com.valvodor.common.widget.SettingItemView;

public final class ActivityCameraDeviceInfoBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDevicePart;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCopyId;

  @NonNull
  public final SettingItemView tvDeviceId;

  @NonNull
  public final SettingItemView tvIpAddress;

  @NonNull
  public final SettingItemView tvOwner;

  @NonNull
  public final SettingItemView tvTimeZone;

  @NonNull
  public final SettingItemView tvWifiSignal;

  private ActivityCameraDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDevicePart, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvCopyId, @NonNull SettingItemView tvDeviceId,
      @NonNull SettingItemView tvIpAddress, @NonNull SettingItemView tvOwner,
      @NonNull SettingItemView tvTimeZone, @NonNull SettingItemView tvWifiSignal) {
    this.rootView = rootView;
    this.clDevicePart = clDevicePart;
    this.topbar = topbar;
    this.tvCopyId = tvCopyId;
    this.tvDeviceId = tvDeviceId;
    this.tvIpAddress = tvIpAddress;
    this.tvOwner = tvOwner;
    this.tvTimeZone = tvTimeZone;
    this.tvWifiSignal = tvWifiSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent; attaching is done by
    // addView instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraDeviceInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id in {@code id}.
    int id;
    missingId: {
      // Order matters only for reporting: with tvOwner and tvWifiSignal both missing, tvOwner is
      // named because it is checked first.
      id = R.id.clDevicePart;
      ConstraintLayout clDevicePart = ViewBindings.findChildViewById(rootView, id);
      if (clDevicePart == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCopyId;
      TextView tvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      // The five SettingItemView rows are looked up the same way; an id mapped to another widget
      // class fails with ClassCastException at the assignment rather than with the missing-view
      // message.
      SettingItemView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      SettingItemView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tvOwner;
      SettingItemView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      SettingItemView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      id = R.id.tvWifiSignal;
      SettingItemView tvWifiSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSignal == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCameraDeviceInfoBinding((LinearLayout) rootView, clDevicePart, topbar,
          tvCopyId, tvDeviceId, tvIpAddress, tvOwner, tvTimeZone, tvWifiSignal);
    }
    // Builds the message from the id left by the last lookup, for example "Missing required view
    // with ID: package:id/tvOwner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
