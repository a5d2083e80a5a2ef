/*
 * Binds a time picker made of hour and minute number pickers, a time-mode wheel, their two labels,
 * a container layout and top and bottom divider lines. The layout's content is attached straight
 * into a caller-supplied container, which then becomes the binding's root, so getRoot returns that
 * container. bind resolves all eight ids in field order and throws on the first one missing, so a
 * returned binding always has every field set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.MaterialNumberPicker;
import com.valvodor.common.widget.wheeldialog.WheelView;

public final class RnLayoutTimepickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final MaterialNumberPicker pickerHour;

  /**
   * Found by id like the pickers, because the search covers every descendant and not only direct
   * children.
   */
  @NonNull
  public final LinearLayout pickerLy;

  @NonNull
  public final MaterialNumberPicker pickerMinutes;

  @NonNull
  public final WheelView pickerTimeMode;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvHourLabel;

  @NonNull
  public final TextView tvMinuteLabel;

  private RnLayoutTimepickerBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull MaterialNumberPicker pickerHour, @NonNull LinearLayout pickerLy,
      @NonNull MaterialNumberPicker pickerMinutes, @NonNull WheelView pickerTimeMode,
      @NonNull View topLine, @NonNull TextView tvHourLabel, @NonNull TextView tvMinuteLabel) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.pickerHour = pickerHour;
    this.pickerLy = pickerLy;
    this.pickerMinutes = pickerMinutes;
    this.pickerTimeMode = pickerTimeMode;
    this.topLine = topLine;
    this.tvHourLabel = tvHourLabel;
    this.tvMinuteLabel = tvMinuteLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RnLayoutTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root and receives the content, so null is rejected up front with a
    // named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent; the returned view is ignored because bind reads the ids from
    // parent.
    inflater.inflate(R.layout.rn_layout_timepicker, parent);
    return bind(parent);
  }

  @NonNull
  public static RnLayoutTimepickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order of the fields, so a layout missing both pickerHour and topLine
    // reports pickerHour.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.pickerHour;
      MaterialNumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.pickerLy;
      LinearLayout pickerLy = ViewBindings.findChildViewById(rootView, id);
      if (pickerLy == null) {
        break missingId;
      }

      id = R.id.pickerMinutes;
      MaterialNumberPicker pickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinutes == null) {
        break missingId;
      }

      id = R.id.pickerTimeMode;
      WheelView pickerTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (pickerTimeMode == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvHourLabel;
      TextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourLabel == null) {
        break missingId;
      }

      id = R.id.tvMinuteLabel;
      TextView tvMinuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteLabel == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any container type is accepted.
      return new RnLayoutTimepickerBinding(rootView, bottomLine, pickerHour, pickerLy, pickerMinutes,
          pickerTimeMode, topLine, tvHourLabel, tvMinuteLabel);
    }
    // The message uses the resource's full name, not the raw int, to show which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
