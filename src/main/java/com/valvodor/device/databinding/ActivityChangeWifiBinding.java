/*
 * Wraps one inflated layout, rooted in a ScrollView, holding two text inputs and an action button.
 * The inflate overloads produce the root and pass it to bind. bind finds the three views by their
 * snake_case ids and builds the holder only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityChangeWifiBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final EditText bleDeviceSn;

  @NonNull
  public final Button btnAction;

  private ActivityChangeWifiBinding(@NonNull ScrollView rootView, @NonNull EditText bleDevicePk,
      @NonNull EditText bleDeviceSn, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.bleDevicePk = bleDevicePk;
    this.bleDeviceSn = bleDeviceSn;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; attaching is left out of inflate so the
    // View returned is the ScrollView root for bind.
    View root = inflater.inflate(R.layout.activity_change_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ble_device_pk;
      // The local blePk becomes the bleDevicePk field; the view's id is ble_device_pk.
      EditText blePk = ViewBindings.findChildViewById(rootView, id);
      if (blePk == null) {
        break missingId;
      }

      id = R.id.ble_device_sn;
      EditText bleDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (bleDeviceSn == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new ActivityChangeWifiBinding((ScrollView) rootView, blePk, bleDeviceSn, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
