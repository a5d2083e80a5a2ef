/*
 * Wraps the nfc_sensor_item_layout layout, a RelativeLayout holding one ImageView. bind looks up
 * that icon and reuses the root itself as nfcItem, so it needs exactly one child lookup. The
 * inflate overloads inflate the layout and then call bind; a missing icon ends in a
 * NullPointerException naming its ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * rootView and nfcItem are the same RelativeLayout instance, reachable under two names.
 */
public final class NfcSensorItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLightSensorIcon;

  /**
   * Set from the root view itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout nfcItem;

  private NfcSensorItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLightSensorIcon, @NonNull RelativeLayout nfcItem) {
    this.rootView = rootView;
    this.ivLightSensorIcon = ivLightSensorIcon;
    this.nfcItem = nfcItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcSensorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcSensorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nfc_sensor_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcSensorItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLightSensorIcon;
      ImageView ivLightSensorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSensorIcon == null) {
        break missingId;
      }

      // The root cannot be found among its own children, so it is obtained by casting rootView.
      RelativeLayout nfcItem = (RelativeLayout) rootView;

      // Both the rootView and nfcItem arguments receive the same cast of rootView; a
      // non-RelativeLayout root fails here with ClassCastException.
      return new NfcSensorItemLayoutBinding((RelativeLayout) rootView, ivLightSensorIcon,
          nfcItem);
    }
    // Only R.id.ivLightSensorIcon can reach this point, since it is the sole looked-up ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
