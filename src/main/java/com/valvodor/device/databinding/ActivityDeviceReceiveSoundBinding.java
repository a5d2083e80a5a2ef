/*
 * Wraps the activity_device_receive_sound layout in typed references: a ScrollView root holding
 * the EditText bleDevicePk and the Button btnAction. Both inflate paths end in bind, which needs
 * both children and throws if either is absent.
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

public final class ActivityDeviceReceiveSoundBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final Button btnAction;

  private ActivityDeviceReceiveSoundBinding(@NonNull ScrollView rootView,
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
  public static ActivityDeviceReceiveSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReceiveSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the value returned is the layout root, which bind expects.
    // Attaching, when asked for, happens on the next line by hand.
    View root = inflater.inflate(R.layout.activity_device_receive_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReceiveSoundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, leaving id set to the ID
    // that just failed.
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

      return new ActivityDeviceReceiveSoundBinding((ScrollView) rootView, bleDevicePk, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if ble_device_pk is found but btn_action is not, the message reads "Missing
    // required view with ID: " followed by the resource name, such as <package>:id/btn_action.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
