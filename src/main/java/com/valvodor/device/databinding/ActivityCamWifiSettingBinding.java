/*
 * Binds the four child views of the activity_cam_wifi_setting layout, whose outermost view must be
 * a ConstraintLayout, to final fields. Both inflate methods end in bind, which looks the children
 * up in field order and throws at the first missing one, so every field of a built instance is
 * non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityCamWifiSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llWifiInfo;

  @NonNull
  public final ItemViewEvo sivWifiStatus;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvChangeWifi;

  private ActivityCamWifiSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llWifiInfo, @NonNull ItemViewEvo sivWifiStatus,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvChangeWifi) {
    this.rootView = rootView;
    this.llWifiInfo = llWifiInfo;
    this.sivWifiStatus = sivWifiStatus;
    this.topbar = topbar;
    this.tvChangeWifi = tvChangeWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only shapes the root's layout params, and
    // attaching, which needs a non-null parent, happens on the next line.
    View root = inflater.inflate(R.layout.activity_cam_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamWifiSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path after the labeled block can name
    // the first view that was not found.
    int id;
    missingId:
    {
      id = R.id.llWifiInfo;
      LinearLayoutCompat llWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWifiInfo == null) {
        break missingId;
      }

      id = R.id.sivWifiStatus;
      ItemViewEvo sivWifiStatus = ViewBindings.findChildViewById(rootView, id);
      if (sivWifiStatus == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvChangeWifi;
      AppCompatTextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other view type, even when all four
      // children were found.
      return new ActivityCamWifiSettingBinding((ConstraintLayout) rootView, llWifiInfo,
          sivWifiStatus, topbar, tvChangeWifi);
    }
    // Example: a layout without tvChangeWifi passes the first three lookups, leaves id at
    // R.id.tvChangeWifi, and the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
