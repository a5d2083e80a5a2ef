/*
 * Binds the meter time picker dialog layout, a ConstraintLayout, to a title, a divider, OK and
 * cancel texts and five wheel pickers for year, month, day, hour and minute. inflate creates the
 * layout from its resource and delegates to bind, which finds every child by id in a fixed order
 * and builds the binding only when all nine are present. The fields are final and public, so a
 * caller reads the views directly after one bind call, and the binding keeps no other state.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;
import com.valvodor.common.widget.wheelpicker.widgets.WheelDayPicker;
import com.valvodor.common.widget.wheelpicker.widgets.WheelMonthPicker;
import com.valvodor.common.widget.wheelpicker.widgets.WheelYearPicker;

public final class DialogMeterTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View meterPickerDivider;

  @NonNull
  public final TextView meterPlusCancel;

  @NonNull
  public final TextView meterPlusOk;

  @NonNull
  public final TextView pickerTitle;

  /**
   * Day, month and year use specialised wheel types while hour and minute use the generic
   * WheelPicker, so each field's declared type must match the class used for that id in the
   * layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final WheelDayPicker wheelDay;

  @NonNull
  public final WheelPicker wheelHour;

  @NonNull
  public final WheelPicker wheelMinute;

  @NonNull
  public final WheelMonthPicker wheelMonth;

  @NonNull
  public final WheelYearPicker wheelYear;

  private DialogMeterTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View meterPickerDivider, @NonNull TextView meterPlusCancel,
      @NonNull TextView meterPlusOk, @NonNull TextView pickerTitle,
      @NonNull WheelDayPicker wheelDay, @NonNull WheelPicker wheelHour,
      @NonNull WheelPicker wheelMinute, @NonNull WheelMonthPicker wheelMonth,
      @NonNull WheelYearPicker wheelYear) {
    this.rootView = rootView;
    this.meterPickerDivider = meterPickerDivider;
    this.meterPlusCancel = meterPlusCancel;
    this.meterPlusOk = meterPlusOk;
    this.pickerTitle = pickerTitle;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.wheelMonth = wheelMonth;
    this.wheelYear = wheelYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeterTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeterTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root receive the parent's layout
    // params; the addView below then attaches it only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_meter_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeterTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id names, and the first null jumps past the
    // constructor to the throw with id still naming that view.
    missingId: {
      id = R.id.meter_picker_divider;
      View meterPickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (meterPickerDivider == null) {
        break missingId;
      }

      id = R.id.meter_plus_cancel;
      TextView meterPlusCancel = ViewBindings.findChildViewById(rootView, id);
      if (meterPlusCancel == null) {
        break missingId;
      }

      id = R.id.meter_plus_ok;
      TextView meterPlusOk = ViewBindings.findChildViewById(rootView, id);
      if (meterPlusOk == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      WheelDayPicker wheelDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      WheelPicker wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      WheelPicker wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      WheelMonthPicker wheelMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      WheelYearPicker wheelYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelYear == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException after all children were found.
      return new DialogMeterTimePickerBinding((ConstraintLayout) rootView, meterPickerDivider,
          meterPlusCancel, meterPlusOk, pickerTitle, wheelDay, wheelHour, wheelMinute, wheelMonth,
          wheelYear);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
