/*
 * Binds the activity_device_upgrade layout to a ScrollView root with two EditTexts, bleDevicePk
 * and bleDeviceSn, and a Button, btnAction. The inflate methods create the tree and call bind.
 * bind checks the three children in that order and throws, naming the first one missing, if it
 * cannot resolve all of them.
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

public final class ActivityDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final EditText bleDeviceSn;

  @NonNull
  public final Button btnAction;

  private ActivityDeviceUpgradeBinding(@NonNull ScrollView rootView,
      @NonNull EditText bleDevicePk, @NonNull EditText bleDeviceSn, @NonNull Button btnAction) {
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
  public static ActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout root, which bind needs for its
    // lookups and cast.
    View root = inflater.inflate(R.layout.activity_device_upgrade, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ble_device_pk;
      EditText bleDevicePk = ViewBindings.findChildViewById(rootView, id);
      if (bleDevicePk == null) {
        break missingId;
      }

      // bleDeviceSn is checked between the other two, so it is named only when ble_device_pk was
      // found and it was not.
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

      // A root that is not a ScrollView throws ClassCastException at this cast.
      return new ActivityDeviceUpgradeBinding((ScrollView) rootView, bleDevicePk, bleDeviceSn,
          btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without ble_device_sn yields "Missing required view with ID: " followed
    // by <package>:id/ble_device_sn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
