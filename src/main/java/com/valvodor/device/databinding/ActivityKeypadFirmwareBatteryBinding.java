/*
 * Binds the activity_keypad_firmware_battery layout, which holds one included sub-layout. bind
 * finds the include's root view and wraps it in its own DeviceFirmwareInfoItemBinding. Callers
 * therefore reach the included views through the nested firmwareInfo binding, not through fields
 * of this class.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadFirmwareBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View. Its root and children are read through the
   * DeviceFirmwareInfoItemBinding object.
   */
  @NonNull
  public final DeviceFirmwareInfoItemBinding firmwareInfo;

  private ActivityKeypadFirmwareBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceFirmwareInfoItemBinding firmwareInfo) {
    this.rootView = rootView;
    this.firmwareInfo = firmwareInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadFirmwareBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadFirmwareBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The root is added to parent below, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_keypad_firmware_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadFirmwareBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firmwareInfo;
      // The include is found as a plain View because this class needs only its presence. Any
      // narrower type is handled by the nested bind.
      View firmwareInfo = ViewBindings.findChildViewById(rootView, id);
      if (firmwareInfo == null) {
        break missingId;
      }
      // Binding of the included subtree is delegated here, after the null check, so a missing
      // include is reported under firmwareInfo's own ID.
      DeviceFirmwareInfoItemBinding binding_firmwareInfo = DeviceFirmwareInfoItemBinding.bind(firmwareInfo);

      // The root cast requires a LinearLayout at the top of the layout. Any other type throws
      // ClassCastException.
      return new ActivityKeypadFirmwareBatteryBinding((LinearLayout) rootView, binding_firmwareInfo
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
