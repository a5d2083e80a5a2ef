/*
 * Binds the dialog_wheel_picker layout, exposing a WheelPicker and a header whose subtree is
 * wrapped in its own DialogHeaderBinding. Inflation goes through bind, which finds both children
 * below the root and throws with the missing ID's resource name when either lookup returns null.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.databinding.DialogHeaderBinding;
import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class DialogWheelPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogHeaderBinding header;

  @NonNull
  public final WheelPicker picker;

  private DialogWheelPickerBinding(@NonNull LinearLayout rootView, @NonNull DialogHeaderBinding header,
      @NonNull WheelPicker picker) {
    this.rootView = rootView;
    this.header = header;
    this.picker = picker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached separately below, so the
    // inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.tuya.ota.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before picker is looked up, so it is created even when a
      // missing picker later makes bind throw.
      DialogHeaderBinding binding_header = DialogHeaderBinding.bind(header);

      id = R.id.picker;
      WheelPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      return new DialogWheelPickerBinding((LinearLayout) rootView, binding_header, picker);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
