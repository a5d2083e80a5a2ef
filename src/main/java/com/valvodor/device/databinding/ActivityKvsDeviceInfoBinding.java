/*
 * Binds the device-info screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_kvs_device_info and passes its root to bind, which finds eight child views by
 * ID and stores them, with the LinearLayout root, in final fields. bind can also be called on its
 * own for a tree inflated elsewhere. It either returns an object with every field set or throws,
 * so callers never get a half-filled binding.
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

public final class ActivityKvsDeviceInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as the LinearLayout
   * that bind casts it to.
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

  private ActivityKvsDeviceInfoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityKvsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKvsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent only supplies layout parameters and the
    // inflater never attaches; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_kvs_device_info, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException; the
      // one-argument inflate never gets here because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKvsDeviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The cast throws ClassCastException if the root is not a LinearLayout. Five arguments are
      // SettingItemView, so putting them in a different order would still compile but wire fields
      // to the wrong views.
      return new ActivityKvsDeviceInfoBinding((LinearLayout) rootView, clDevicePart, topbar,
          tvCopyId, tvDeviceId, tvIpAddress, tvOwner, tvTimeZone, tvWifiSignal);
    }
    // Reached only through a break, so id holds the first absent view. For example, if only
    // tvOwner is missing, the message ends with the resource name of tvOwner; views after the
    // first gap are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
