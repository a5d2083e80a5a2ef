/*
 * Gives typed access to the views of the activity_device_qr_code layout. The inflate methods build
 * the view tree and pass its root to bind. bind looks up the EditText and the Button by ID and
 * returns a binding that holds them, or throws if one cannot be found.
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

public final class ActivityDeviceQrCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final Button btnAction;

  private ActivityDeviceQrCodeBinding(@NonNull ScrollView rootView,
      @NonNull EditText bleDevicePk, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.bleDevicePk = bleDevicePk;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is inflated on its own and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because attaching makes the inflater return the parent instead
    // of the layout root. The parent is still passed so the root's layout params can be resolved
    // against it.
    View root = inflater.inflate(R.layout.activity_device_qr_code, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceQrCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ble_device_pk;
      EditText bleDevicePk = ViewBindings.findChildViewById(rootView, id);
      if (bleDevicePk == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, even when both
      // children were found.
      return new ActivityDeviceQrCodeBinding((ScrollView) rootView, bleDevicePk, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
