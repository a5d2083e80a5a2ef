/*
 * Binds the activity_ap_ble layout, whose root is a LinearLayout, to two text inputs and an action
 * button. inflate creates the tree and forwards it to bind. bind finds ble_device_pk,
 * ble_device_sn and btn_action in that order and builds the binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first id that is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityApBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final EditText bleDeviceSn;

  @NonNull
  public final Button btnAction;

  private ActivityApBleBinding(@NonNull LinearLayout rootView, @NonNull EditText bleDevicePk,
      @NonNull EditText bleDeviceSn, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.bleDevicePk = bleDevicePk;
    this.bleDeviceSn = bleDeviceSn;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below. attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_ap_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApBleBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.ble_device_pk;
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
      // Typed as Button, so any Button subclass in the layout satisfies the cast. Any other view
      // type with this id throws ClassCastException.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The local names differ from the field names. blePk fills bleDevicePk and bleSn fills
      // bleDeviceSn, matched by constructor position.
      return new ActivityApBleBinding((LinearLayout) rootView, blePk, bleSn, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
