/*
 * Binds the activity_scan_device layout, a ScrollView holding two text fields and an action
 * button, to typed fields. inflate creates the view tree and calls bind. bind looks up the two
 * fields and the button by id in a fixed order and builds the binding only when all three exist.
 * If one is missing, it throws a NullPointerException whose message carries that view's resource
 * name, so a layout change that drops or renames one of these ids fails at bind time rather than
 * on first use.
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

public final class ActivityScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final EditText bleDeviceSn;

  @NonNull
  public final Button btnAction;

  private ActivityScanDeviceBinding(@NonNull ScrollView rootView, @NonNull EditText bleDevicePk,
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
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterward, so bind works on the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanDeviceBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so the first absent id is the one reported. If ble_device_sn is
    // missing, btn_action is never looked up.
    missingId: {
      id = R.id.ble_device_pk;
      EditText bleDevicePk = ViewBindings.findChildViewById(rootView, id);
      if (bleDevicePk == null) {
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

      // The cast requires the layout root to be a ScrollView.
      return new ActivityScanDeviceBinding((ScrollView) rootView, bleDevicePk, bleDeviceSn,
          btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
