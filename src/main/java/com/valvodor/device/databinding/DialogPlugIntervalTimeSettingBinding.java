/*
 * Gives typed access to the plug interval-time dialog: an action radio group with on and off
 * buttons, hour and minute wheel pickers with their labels, two titles, a guideline, and cancel
 * and confirm controls, all under a ConstraintLayout root. inflate builds the view tree and
 * delegates to bind. bind searches for thirteen child ids one after another and stops at the first
 * absent one. Only a full match reaches the private constructor, so every public field of a
 * returned binding refers to a view in that tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class DialogPlugIntervalTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup actionGroup;

  @NonNull
  public final AppCompatRadioButton actionOffRadioButton;

  @NonNull
  public final AppCompatRadioButton actionOnRadioButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView textHourTv;

  @NonNull
  public final AppCompatTextView textMinuteTv;

  @NonNull
  public final AppCompatTextView titleActionTv;

  @NonNull
  public final AppCompatTextView titleIntervalTv;

  @NonNull
  public final WheelPicker wheelHour;

  @NonNull
  public final WheelPicker wheelMinute;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private DialogPlugIntervalTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup actionGroup,
      @NonNull AppCompatRadioButton actionOffRadioButton,
      @NonNull AppCompatRadioButton actionOnRadioButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatImageView cancelIv, @NonNull AppCompatButton confirmButton,
      @NonNull Guideline guideline3, @NonNull AppCompatTextView textHourTv,
      @NonNull AppCompatTextView textMinuteTv, @NonNull AppCompatTextView titleActionTv,
      @NonNull AppCompatTextView titleIntervalTv, @NonNull WheelPicker wheelHour,
      @NonNull WheelPicker wheelMinute) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.actionOffRadioButton = actionOffRadioButton;
    this.actionOnRadioButton = actionOnRadioButton;
    this.cancelButton = cancelButton;
    this.cancelIv = cancelIv;
    this.confirmButton = confirmButton;
    this.guideline3 = guideline3;
    this.textHourTv = textHourTv;
    this.textMinuteTv = textMinuteTv;
    this.titleActionTv = titleActionTv;
    this.titleIntervalTv = titleIntervalTv;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlugIntervalTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlugIntervalTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent shape the root's layout params
    // without adding it. The flag is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plug_interval_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlugIntervalTimeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one so that the exception
      // after the block names the absent view.
      id = R.id.action_group;
      RadioGroup actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.action_off_radio_button;
      AppCompatRadioButton actionOffRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (actionOffRadioButton == null) {
        break missingId;
      }

      id = R.id.action_on_radio_button;
      AppCompatRadioButton actionOnRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (actionOnRadioButton == null) {
        break missingId;
      }

      // This id and the confirm button's id come from a different package's R class, not this
      // module's. The search still runs against the same rootView, so the layout has to carry
      // exactly those ids.
      id = com.tuya.ota.R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_iv;
      AppCompatImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // A Guideline is a zero-size positioning helper of ConstraintLayout. It is bound like any
      // other view, and if it is missing, bind fails just the same.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.text_hour_tv;
      AppCompatTextView textHourTv = ViewBindings.findChildViewById(rootView, id);
      if (textHourTv == null) {
        break missingId;
      }

      id = R.id.text_minute_tv;
      AppCompatTextView textMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (textMinuteTv == null) {
        break missingId;
      }

      id = R.id.title_action_tv;
      AppCompatTextView titleActionTv = ViewBindings.findChildViewById(rootView, id);
      if (titleActionTv == null) {
        break missingId;
      }

      id = R.id.title_interval_tv;
      AppCompatTextView titleIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIntervalTv == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      // findChildViewById returns its generic type unchecked. If the layout placed another widget
      // class under this id, the assignment to WheelPicker would throw ClassCastException instead
      // of breaking out.
      WheelPicker wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      WheelPicker wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. Casting rootView assumes the layout's
      // top element is a ConstraintLayout.
      return new DialogPlugIntervalTimeSettingBinding((ConstraintLayout) rootView, actionGroup,
          actionOffRadioButton, actionOnRadioButton, cancelButton, cancelIv, confirmButton,
          guideline3, textHourTv, textMinuteTv, titleActionTv, titleIntervalTv, wheelHour,
          wheelMinute);
    }
    // Only a break lands here. getResourceName converts the saved id into a readable name, and if
    // the id is unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
