/*
 * Binds the keypad add-device layout, a ScrollView root holding the LinearLayout btnGuide and the
 * TextView btnNext. inflate builds it from R.layout.activity_keypad_add_device, and bind looks up
 * both children, throwing with the resource name of the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadAddDeviceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final TextView btnNext;

  private ActivityKeypadAddDeviceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnGuide, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.btnGuide = btnGuide;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_add_device, parent, false);
    // addView is called on parent directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAddDeviceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // btnGuide is checked first, so when both children are absent only btnGuide is reported.
    missingId: {
      id = R.id.btnGuide;
      LinearLayout btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast to ScrollView and not looked up, so its own id plays no part in binding.
      return new ActivityKeypadAddDeviceBinding((ScrollView) rootView, btnGuide, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
