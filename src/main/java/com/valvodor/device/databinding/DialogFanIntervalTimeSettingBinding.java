/*
 * Inflates or binds the dialog_fan_interval_time_setting layout. Its ConstraintLayout root holds
 * two WheelPicker wheels with their text labels, a title, a Guideline, an image view and two
 * AppCompatButtons. bind is the only route to an instance: inflate reaches it after inflating, it
 * resolves the nine children by id in a fixed order, and only a complete set reaches the private
 * constructor. A missing child stops the search and surfaces as a NullPointerException naming that
 * id. Two of the ids come from the R class of another package rather than the app's own.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class DialogFanIntervalTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Exposed like any other child, so bind fails if the layout drops it, even though a Guideline is
   * a layout helper rather than visible content.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView textHourTv;

  @NonNull
  public final AppCompatTextView textMinuteTv;

  @NonNull
  public final AppCompatTextView titleIntervalTv;

  @NonNull
  public final WheelPicker wheelHour;

  @NonNull
  public final WheelPicker wheelMinute;

  /**
   * Private. bind calls it only after all nine lookups have returned non-null.
   */
  private DialogFanIntervalTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageView cancelIv,
      @NonNull AppCompatButton confirmButton, @NonNull Guideline guideline3,
      @NonNull AppCompatTextView textHourTv, @NonNull AppCompatTextView textMinuteTv,
      @NonNull AppCompatTextView titleIntervalTv, @NonNull WheelPicker wheelHour,
      @NonNull WheelPicker wheelMinute) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelIv = cancelIv;
    this.confirmButton = confirmButton;
    this.guideline3 = guideline3;
    this.textHourTv = textHourTv;
    this.textMinuteTv = textMinuteTv;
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
  public static DialogFanIntervalTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanIntervalTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, with attaching set to false. The addView below
    // attaches when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fan_interval_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanIntervalTimeSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id and confirm_button come from com.tuya.ota.R, not the app's R. The lookup uses that
      // class's integer, so the button in this layout must carry that same id value to be found.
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

      id = R.id.title_interval_tv;
      AppCompatTextView titleIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIntervalTv == null) {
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException,
      // and it does so only after all nine lookups have passed.
      return new DialogFanIntervalTimeSettingBinding((ConstraintLayout) rootView, cancelButton,
          cancelIv, confirmButton, guideline3, textHourTv, textMinuteTv, titleIntervalTv, wheelHour,
          wheelMinute);
    }
    // Reached only by a break. For example, if wheel_minute alone is missing, the eight earlier
    // lookups succeed and the message names the wheel_minute resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
