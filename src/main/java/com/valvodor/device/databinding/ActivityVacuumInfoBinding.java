/*
 * Holds typed references to the views of the activity_vacuum_info layout, so callers can reach
 * them without repeated lookups. Callers get an instance from either inflate overload, which
 * builds the view tree and hands it to bind, or from bind directly when the tree already exists.
 * bind looks up each required child by ID in a fixed order and builds the instance only once all
 * ten are found. Otherwise it throws, naming the first ID it could not find. The instance keeps no
 * other state, and getRoot returns the LinearLayout the lookups started from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityVacuumInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivStripMenuBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewSettingItemView tvBindTime;

  @NonNull
  public final TextViewSettingItemView tvCleanTime;

  @NonNull
  public final TextViewSettingItemView tvDeviceType;

  @NonNull
  public final TextViewSettingItemView tvIp;

  @NonNull
  public final TextViewSettingItemView tvMac;

  @NonNull
  public final TextViewSettingItemView tvSn;

  @NonNull
  public final TextViewSettingItemView tvWifiName;

  private ActivityVacuumInfoBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivStripMenuBack, @NonNull Toolbar toolbar,
      @NonNull TextViewSettingItemView tvBindTime, @NonNull TextViewSettingItemView tvCleanTime,
      @NonNull TextViewSettingItemView tvDeviceType, @NonNull TextViewSettingItemView tvIp,
      @NonNull TextViewSettingItemView tvMac, @NonNull TextViewSettingItemView tvSn,
      @NonNull TextViewSettingItemView tvWifiName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivStripMenuBack = ivStripMenuBack;
    this.toolbar = toolbar;
    this.tvBindTime = tvBindTime;
    this.tvCleanTime = tvCleanTime;
    this.tvDeviceType = tvDeviceType;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvSn = tvSn;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. With attachToParent true and a null parent, that step
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vacuum_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // leaves id holding that view's ID so the code after the block can name it. Lookups run in
    // this order, so if both appbar and tvMac are absent, only appbar is reported.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView, not rootView itself, so a required
      // ID set on the root element would still count as missing.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivStripMenuBack;
      ImageView ivStripMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStripMenuBack == null) {
        break missingId;
      }

      // This ID comes from a different resource class than the other lookups, so the layout's
      // toolbar must carry exactly that ID.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBindTime;
      TextViewSettingItemView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tvCleanTime;
      TextViewSettingItemView tvCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextViewSettingItemView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextViewSettingItemView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextViewSettingItemView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextViewSettingItemView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextViewSettingItemView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityVacuumInfoBinding((LinearLayout) rootView, appbar, ivStripMenuBack,
          toolbar, tvBindTime, tvCleanTime, tvDeviceType, tvIp, tvMac, tvSn, tvWifiName);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
