/*
 * Binds the device-log form: two text inputs and one action button inside a ScrollView. inflate
 * builds the tree and passes it to bind. bind finds each view by its snake_case ID and stores it
 * under a camelCase field. It throws on the first view missing and otherwise returns the instance.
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

public final class ActivityDeviceLogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final EditText bleDeviceSn;

  @NonNull
  public final Button btnAction;

  private ActivityDeviceLogBinding(@NonNull ScrollView rootView, @NonNull EditText bleDevicePk,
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
  public static ActivityDeviceLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below on request, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_device_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ble_device_pk;
      // The local names blePk and bleSn are shorter than the fields they end up in; only
      // constructor argument order links them.
      EditText blePk = ViewBindings.findChildViewById(rootView, id);
      if (blePk == null) {
        break missingId;
      }

      id = R.id.ble_device_sn;
      EditText bleSn = ViewBindings.findChildViewById(rootView, id);
      if (bleSn == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Reached only when both inputs and the button were found.
      return new ActivityDeviceLogBinding((ScrollView) rootView, blePk, bleSn, btnAction);
    }
    // Example: if both inputs exist but btn_action does not, id holds R.id.btn_action and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
