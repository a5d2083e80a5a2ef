/*
 * Binds the activity_device_send_sound layout to a ScrollView root, an EditText and a Button.
 * inflate creates the tree and bind resolves the two children by ID; a binding exists only once
 * both have been found, so its fields are never null.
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

public final class ActivityDeviceSendSoundBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ScrollView, and getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText bleDevicePk;

  @NonNull
  public final Button btnAction;

  private ActivityDeviceSendSoundBinding(@NonNull ScrollView rootView,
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
  public static ActivityDeviceSendSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSendSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent without
    // returning the parent in place of the root.
    View root = inflater.inflate(R.layout.activity_device_send_sound, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, keeps root pointing at the layout root whether or
      // not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSendSoundBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ble_device_pk;
      EditText bleDevicePk = ViewBindings.findChildViewById(rootView, id);
      // bleDevicePk is looked up first, so if both children are missing, this is the ID named in
      // the exception.
      if (bleDevicePk == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new ActivityDeviceSendSoundBinding((ScrollView) rootView, bleDevicePk, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree without btn_action produces "Missing required view with ID:
    // <package>:id/btn_action".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
