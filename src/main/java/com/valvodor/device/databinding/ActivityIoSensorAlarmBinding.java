/*
 * Binds the IO sensor alarm layout's views into typed final fields, including five nested
 * ItemMeterAlarmLayoutBinding instances. inflate builds the tree from
 * R.layout.activity_io_sensor_alarm and passes it to bind. bind finds each required child by id,
 * wraps the nested ones through ItemMeterAlarmLayoutBinding.bind, and throws with the first id it
 * cannot find. In a returned binding, the content field and getRoot are the same LinearLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.tip.SBTopTipView;

public final class ActivityIoSensorAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the child with id absHumidity, not the view itself. The
   * dpt, humidity, temp and vpd fields follow the same pattern.
   */
  @NonNull
  public final ItemMeterAlarmLayoutBinding absHumidity;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ItemMeterAlarmLayoutBinding dpt;

  @NonNull
  public final ItemMeterAlarmLayoutBinding humidity;

  @NonNull
  public final ItemMeterAlarmLayoutBinding temp;

  @NonNull
  public final SBTopTipView topTipView;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ItemMeterAlarmLayoutBinding vpd;

  private ActivityIoSensorAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMeterAlarmLayoutBinding absHumidity, @NonNull AppCompatButton confirmButton,
      @NonNull LinearLayout content, @NonNull ItemMeterAlarmLayoutBinding dpt,
      @NonNull ItemMeterAlarmLayoutBinding humidity, @NonNull ItemMeterAlarmLayoutBinding temp,
      @NonNull SBTopTipView topTipView, @NonNull QMUITopBarLayout topbar,
      @NonNull ItemMeterAlarmLayoutBinding vpd) {
    this.rootView = rootView;
    this.absHumidity = absHumidity;
    this.confirmButton = confirmButton;
    this.content = content;
    this.dpt = dpt;
    this.humidity = humidity;
    this.temp = temp;
    this.topTipView = topTipView;
    this.topbar = topbar;
    this.vpd = vpd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIoSensorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIoSensorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the optional parent only supplies layout params. When attachToParent
    // is true, the parent must be non-null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_io_sensor_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIoSensorAlarmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.absHumidity;
      View absHumidity = ViewBindings.findChildViewById(rootView, id);
      if (absHumidity == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. The field later
      // holds the binding this call returns.
      ItemMeterAlarmLayoutBinding absHumidityBinding = ItemMeterAlarmLayoutBinding.bind(absHumidity);

      // This id comes from a different module's R class than the other ids, so the layout's button
      // must carry that module's confirm_button id for the lookup to succeed.
      id = com.tuya.ota.R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // content is the root cast, not a looked-up child, so it and getRoot give back one object; a
      // root of another type throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.dpt;
      View dpt = ViewBindings.findChildViewById(rootView, id);
      if (dpt == null) {
        break missingId;
      }
      ItemMeterAlarmLayoutBinding dptBinding = ItemMeterAlarmLayoutBinding.bind(dpt);

      id = R.id.humidity;
      View humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }
      ItemMeterAlarmLayoutBinding humidityBinding = ItemMeterAlarmLayoutBinding.bind(humidity);

      id = R.id.temp;
      View temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }
      ItemMeterAlarmLayoutBinding tempBinding = ItemMeterAlarmLayoutBinding.bind(temp);

      id = R.id.topTipView;
      SBTopTipView topTipView = ViewBindings.findChildViewById(rootView, id);
      if (topTipView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.vpd;
      View vpd = ViewBindings.findChildViewById(rootView, id);
      if (vpd == null) {
        break missingId;
      }
      ItemMeterAlarmLayoutBinding vpdBinding = ItemMeterAlarmLayoutBinding.bind(vpd);

      // Built only once all eight lookups pass, with the nested bindings passed in place of their
      // raw views.
      return new ActivityIoSensorAlarmBinding((LinearLayout) rootView, absHumidityBinding,
          confirmButton, content, dptBinding, humidityBinding, tempBinding, topTipView, topbar,
          vpdBinding);
    }
    // Example: a layout with no vpd child reaches here with id equal to R.id.vpd, giving a message
    // that ends in id/vpd. Any earlier missing child would have been reported instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
