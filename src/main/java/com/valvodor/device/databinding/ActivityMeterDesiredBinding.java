/*
 * Binds the views of the activity_meter_desired layout to typed final fields, so a screen can
 * reach them without repeated lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds each required child by id in a fixed order and builds an instance only when
 * every one is present. If a lookup fails, the search stops and a NullPointerException names the
 * resource of the first absent id. The root must be a LinearLayout, because bind casts it and also
 * stores that same object in the content field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.seekbar.RangeSeekBar;

/**
 * A view binding class for the layout file activity_meter_desired.xml.
 * The binding class can be used by calling inflate() or bind() methods.
 */
public final class ActivityMeterDesiredBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the same object that bind stores in content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView alertHumidityTitle;

  @NonNull
  public final AppCompatTextView alertTempTitle;

  @NonNull
  public final AppCompatTextView alertTitleTv;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatTextView appCompatTextView13;

  @NonNull
  public final AppCompatTextView appCompatTextView14;

  @NonNull
  public final AppCompatTextView appCompatTextView8;

  /**
   * Filled from an id in com.tuya.ota.R rather than the app's own R class; the view in this layout
   * must carry that id or bind throws.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it always refers to rootView
   * rather than to a separate child.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView humidityAlertInterval;

  @NonNull
  public final SwitchCompat humidityAlertSwitch;

  @NonNull
  public final ConstraintLayout humidityCl;

  @NonNull
  public final ConstraintLayout humidityControlCl;

  @NonNull
  public final View humidityDivider1;

  @NonNull
  public final View humidityDivider2;

  @NonNull
  public final SwitchCompat humidityReverseSwitch;

  /**
   * Range slider for humidity; like every public field here it is non-null once bind has returned.
   */
  @NonNull
  public final RangeSeekBar humiditySeekBar;

  @NonNull
  public final AppCompatTextView humidityTitleTv;

  @NonNull
  public final AppCompatTextView tempAlertInterval;

  @NonNull
  public final SwitchCompat tempAlertSwitch;

  @NonNull
  public final View tempDivider1;

  @NonNull
  public final View tempDivider2;

  @NonNull
  public final AppCompatTextView tempMaxTv;

  @NonNull
  public final AppCompatTextView tempMinTv;

  @NonNull
  public final ConstraintLayout temperatureCl;

  @NonNull
  public final ConstraintLayout temperatureControlCl;

  @NonNull
  public final SwitchCompat temperatureReverseSwitch;

  /**
   * Range slider for temperature, found after the humidity views because lookups run in
   * alphabetical field order.
   */
  @NonNull
  public final RangeSeekBar temperatureSeekBar;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityMeterDesiredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView alertHumidityTitle, @NonNull AppCompatTextView alertTempTitle,
      @NonNull AppCompatTextView alertTitleTv, @NonNull AppCompatTextView appCompatTextView12,
      @NonNull AppCompatTextView appCompatTextView13, @NonNull AppCompatTextView appCompatTextView14,
      @NonNull AppCompatTextView appCompatTextView8, @NonNull AppCompatButton confirmButton,
      @NonNull LinearLayout content, @NonNull AppCompatTextView humidityAlertInterval,
      @NonNull SwitchCompat humidityAlertSwitch, @NonNull ConstraintLayout humidityCl,
      @NonNull ConstraintLayout humidityControlCl, @NonNull View humidityDivider1,
      @NonNull View humidityDivider2, @NonNull SwitchCompat humidityReverseSwitch,
      @NonNull RangeSeekBar humiditySeekBar, @NonNull AppCompatTextView humidityTitleTv,
      @NonNull AppCompatTextView tempAlertInterval, @NonNull SwitchCompat tempAlertSwitch,
      @NonNull View tempDivider1, @NonNull View tempDivider2, @NonNull AppCompatTextView tempMaxTv,
      @NonNull AppCompatTextView tempMinTv, @NonNull ConstraintLayout temperatureCl,
      @NonNull ConstraintLayout temperatureControlCl, @NonNull SwitchCompat temperatureReverseSwitch,
      @NonNull RangeSeekBar temperatureSeekBar, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.alertHumidityTitle = alertHumidityTitle;
    this.alertTempTitle = alertTempTitle;
    this.alertTitleTv = alertTitleTv;
    this.appCompatTextView12 = appCompatTextView12;
    this.appCompatTextView13 = appCompatTextView13;
    this.appCompatTextView14 = appCompatTextView14;
    this.appCompatTextView8 = appCompatTextView8;
    this.confirmButton = confirmButton;
    this.content = content;
    this.humidityAlertInterval = humidityAlertInterval;
    this.humidityAlertSwitch = humidityAlertSwitch;
    this.humidityCl = humidityCl;
    this.humidityControlCl = humidityControlCl;
    this.humidityDivider1 = humidityDivider1;
    this.humidityDivider2 = humidityDivider2;
    this.humidityReverseSwitch = humidityReverseSwitch;
    this.humiditySeekBar = humiditySeekBar;
    this.humidityTitleTv = humidityTitleTv;
    this.tempAlertInterval = tempAlertInterval;
    this.tempAlertSwitch = tempAlertSwitch;
    this.tempDivider1 = tempDivider1;
    this.tempDivider2 = tempDivider2;
    this.tempMaxTv = tempMaxTv;
    this.tempMinTv = tempMinTv;
    this.temperatureCl = temperatureCl;
    this.temperatureControlCl = temperatureControlCl;
    this.temperatureReverseSwitch = temperatureReverseSwitch;
    this.temperatureSeekBar = temperatureSeekBar;
    this.topbar = topbar;
  }

  /**
   * Returns the layout root, the view to hand to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityMeterDesiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterDesiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be generated from it, but attachToRoot stays false and
    // attaching is done below, so the returned view is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_meter_desired, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw after the root has been added to parent, so a failed bind may leave
    // that view attached.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout and a LinearLayout, or the casts
   * further down throw ClassCastException.
   */
  @NonNull
  public static ActivityMeterDesiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block used as a jump target: every failed check breaks out to the throw below, while
    // the success path returns from inside, so leaving the block always means a lookup failed.
    missingId: {
      // The exception names the first missing id in this order; for example, if humidity_seek_bar
      // and topbar are both absent, the message names humidity_seek_bar.
      id = R.id.alert_humidity_title;
      AppCompatTextView alertHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertHumidityTitle == null) {
        break missingId;
      }

      id = R.id.alert_temp_title;
      AppCompatTextView alertTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTempTitle == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      AppCompatTextView alertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTv == null) {
        break missingId;
      }

      id = R.id.appCompatTextView12;
      AppCompatTextView appCompatTextView12 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView12 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView13;
      AppCompatTextView appCompatTextView13 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView13 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView14;
      AppCompatTextView appCompatTextView14 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView14 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView8;
      AppCompatTextView appCompatTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView8 == null) {
        break missingId;
      }

      // Only lookup whose id comes from the com.tuya.ota resource class; the rest use the app's R.
      id = com.tuya.ota.R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so content needs no null check and records no
      // id; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.humidity_alert_interval;
      AppCompatTextView humidityAlertInterval = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlertInterval == null) {
        break missingId;
      }

      id = R.id.humidity_alert_switch;
      SwitchCompat humidityAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlertSwitch == null) {
        break missingId;
      }

      id = R.id.humidity_cl;
      ConstraintLayout humidityCl = ViewBindings.findChildViewById(rootView, id);
      if (humidityCl == null) {
        break missingId;
      }

      id = R.id.humidity_control_cl;
      ConstraintLayout humidityControlCl = ViewBindings.findChildViewById(rootView, id);
      if (humidityControlCl == null) {
        break missingId;
      }

      id = R.id.humidity_divider_1;
      View humidityDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (humidityDivider1 == null) {
        break missingId;
      }

      id = R.id.humidity_divider_2;
      View humidityDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (humidityDivider2 == null) {
        break missingId;
      }

      id = R.id.humidity_reverse_switch;
      SwitchCompat humidityReverseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (humidityReverseSwitch == null) {
        break missingId;
      }

      id = R.id.humidity_seek_bar;
      RangeSeekBar humiditySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (humiditySeekBar == null) {
        break missingId;
      }

      id = R.id.humidity_title_tv;
      AppCompatTextView humidityTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (humidityTitleTv == null) {
        break missingId;
      }

      id = R.id.temp_alert_interval;
      AppCompatTextView tempAlertInterval = ViewBindings.findChildViewById(rootView, id);
      if (tempAlertInterval == null) {
        break missingId;
      }

      id = R.id.temp_alert_switch;
      SwitchCompat tempAlertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tempAlertSwitch == null) {
        break missingId;
      }

      id = R.id.temp_divider_1;
      View tempDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tempDivider1 == null) {
        break missingId;
      }

      id = R.id.temp_divider_2;
      View tempDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tempDivider2 == null) {
        break missingId;
      }

      id = R.id.temp_max_tv;
      AppCompatTextView tempMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (tempMaxTv == null) {
        break missingId;
      }

      id = R.id.temp_min_tv;
      AppCompatTextView tempMinTv = ViewBindings.findChildViewById(rootView, id);
      if (tempMinTv == null) {
        break missingId;
      }

      id = R.id.temperature_cl;
      ConstraintLayout temperatureCl = ViewBindings.findChildViewById(rootView, id);
      if (temperatureCl == null) {
        break missingId;
      }

      id = R.id.temperature_control_cl;
      ConstraintLayout temperatureControlCl = ViewBindings.findChildViewById(rootView, id);
      if (temperatureControlCl == null) {
        break missingId;
      }

      id = R.id.temperature_reverse_switch;
      SwitchCompat temperatureReverseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (temperatureReverseSwitch == null) {
        break missingId;
      }

      id = R.id.temperature_seek_bar;
      RangeSeekBar temperatureSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSeekBar == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all required views were found.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for rootView, so rootView and content end up as the
      // same object.
      return new ActivityMeterDesiredBinding((LinearLayout) rootView, alertHumidityTitle,
          alertTempTitle, alertTitleTv, appCompatTextView12, appCompatTextView13, appCompatTextView14,
          appCompatTextView8, confirmButton, content, humidityAlertInterval, humidityAlertSwitch,
          humidityCl, humidityControlCl, humidityDivider1, humidityDivider2, humidityReverseSwitch,
          humiditySeekBar, humidityTitleTv, tempAlertInterval, tempAlertSwitch, tempDivider1,
          tempDivider2, tempMaxTv, tempMinTv, temperatureCl, temperatureControlCl,
          temperatureReverseSwitch, temperatureSeekBar, topbar);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, ending in
    // id/topbar when the top bar is missing; it throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
