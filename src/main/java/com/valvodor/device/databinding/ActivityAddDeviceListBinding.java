/*
 * Binds the activity_add_device_list layout, rooted in a ScrollView, to a Button field and a
 * ListView field. The inflate overloads build the layout and defer to bind. bind checks both ids
 * in order and either throws naming the first missing one or constructs the binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityAddDeviceListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final ListView listView;

  private ActivityAddDeviceListBinding(@NonNull ScrollView rootView, @NonNull Button btnAction,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent, if given, only
    // supplies layout params until addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.activity_add_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Unlike the button's id, this id is read from a different module's R class, so the list in
      // the layout has to carry that id for the lookup to find it.
      id = com.tuya.ota.R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind is handed a root view of another
      // type.
      return new ActivityAddDeviceListBinding((ScrollView) rootView, btnAction, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
