/*
 * Gives typed, final references to the views of the activity_humidifier_delay layout, built the
 * same way. inflate produces the root, and bind resolves each required child by id, creating the
 * binding only when all are present and otherwise throwing with the first missing id. One child,
 * repeat_layout, is an included layout. Its root is found here and then handed to
 * IncludeRepeatLayoutBinding.bind, so this binding exposes a nested binding for it instead of a
 * plain View.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.databinding.IncludeRepeatLayoutBinding;

public final class ActivityHumidifierDelayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout only when it
   * constructs the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionCb;

  @NonNull
  public final ConstraintLayout actionConstraintlayout;

  @NonNull
  public final AppCompatTextView autoMode;

  @NonNull
  public final AppCompatTextView cancelIv;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final AppCompatTextView highMist;

  @NonNull
  public final AppCompatTextView lowMist;

  @NonNull
  public final AppCompatTextView midMist;

  @NonNull
  public final NumberPicker pickerTimerHour;

  @NonNull
  public final NumberPicker pickerTimerMinute;

  @NonNull
  public final AppCompatTextView powerOffMist;

  @NonNull
  public final AppCompatTextView repeatCb;

  /**
   * Holds a nested binding, built from the view found under the repeat_layout id. Reach the
   * included layout's views through this object, not through findViewById on the root.
   */
  @NonNull
  public final IncludeRepeatLayoutBinding repeatLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * view5, view6 and view7 are typed as plain View, so a view of any class carrying these ids
   * satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private, so the only way to get an instance is bind. bind passes each argument only after
   * checking that it is non-null.
   */
  private ActivityHumidifierDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionCb, @NonNull ConstraintLayout actionConstraintlayout,
      @NonNull AppCompatTextView autoMode, @NonNull AppCompatTextView cancelIv,
      @NonNull ConstraintLayout constraintLayout1, @NonNull AppCompatTextView highMist,
      @NonNull AppCompatTextView lowMist, @NonNull AppCompatTextView midMist,
      @NonNull NumberPicker pickerTimerHour, @NonNull NumberPicker pickerTimerMinute,
      @NonNull AppCompatTextView powerOffMist, @NonNull AppCompatTextView repeatCb,
      @NonNull IncludeRepeatLayoutBinding repeatLayout, @NonNull TextView timeText,
      @NonNull QMUITopBarLayout topbar, @NonNull View view5, @NonNull View view6,
      @NonNull View view7) {
    this.rootView = rootView;
    this.actionCb = actionCb;
    this.actionConstraintlayout = actionConstraintlayout;
    this.autoMode = autoMode;
    this.cancelIv = cancelIv;
    this.constraintLayout1 = constraintLayout1;
    this.highMist = highMist;
    this.lowMist = lowMist;
    this.midMist = midMist;
    this.pickerTimerHour = pickerTimerHour;
    this.pickerTimerMinute = pickerTimerMinute;
    this.powerOffMist = powerOffMist;
    this.repeatCb = repeatCb;
    this.repeatLayout = repeatLayout;
    this.timeText = timeText;
    this.topbar = topbar;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumidifierDelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent.
    // Passing parent still lets the inflater generate layout params for the root before the manual
    // addView.
    View root = inflater.inflate(R.layout.activity_humidifier_delay, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order written and stops at the first absent one. For example, with
   * low_mist and view6 both missing, id still holds R.id.low_mist, so only low_mist is reported.
   * Unlike lookups in other layouts, the root's type is checked only at construction, after every
   * lookup has passed.
   */
  @NonNull
  public static ActivityHumidifierDelayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.action_cb;
      AppCompatTextView actionCb = ViewBindings.findChildViewById(rootView, id);
      if (actionCb == null) {
        break missingId;
      }

      id = R.id.action_constraintlayout;
      ConstraintLayout actionConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionConstraintlayout == null) {
        break missingId;
      }

      id = R.id.auto_mode;
      AppCompatTextView autoMode = ViewBindings.findChildViewById(rootView, id);
      if (autoMode == null) {
        break missingId;
      }

      id = R.id.cancel_iv;
      AppCompatTextView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.constraint_layout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.high_mist;
      AppCompatTextView highMist = ViewBindings.findChildViewById(rootView, id);
      if (highMist == null) {
        break missingId;
      }

      id = R.id.low_mist;
      AppCompatTextView lowMist = ViewBindings.findChildViewById(rootView, id);
      if (lowMist == null) {
        break missingId;
      }

      id = R.id.mid_mist;
      AppCompatTextView midMist = ViewBindings.findChildViewById(rootView, id);
      if (midMist == null) {
        break missingId;
      }

      id = R.id.picker_timer_hour;
      NumberPicker pickerTimerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerTimerHour == null) {
        break missingId;
      }

      id = R.id.picker_timer_minute;
      NumberPicker pickerTimerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerTimerMinute == null) {
        break missingId;
      }

      id = R.id.power_off_mist;
      AppCompatTextView powerOffMist = ViewBindings.findChildViewById(rootView, id);
      if (powerOffMist == null) {
        break missingId;
      }

      id = R.id.repeat_cb;
      AppCompatTextView repeatCb = ViewBindings.findChildViewById(rootView, id);
      if (repeatCb == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      // Looked up as a plain View because it is the root of an included layout. The include's own
      // binding class resolves the views inside it on the next line.
      View repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }
      // Runs before time_text and the later ids are checked. Any exception raised while binding
      // the included layout therefore propagates from here, before any missing view further down
      // this method could be reported.
      IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. This cast is the only type check on the root in
      // this method, and it throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityHumidifierDelayBinding((ConstraintLayout) rootView, actionCb,
          actionConstraintlayout, autoMode, cancelIv, constraintLayout1, highMist, lowMist, midMist,
          pickerTimerHour, pickerTimerMinute, powerOffMist, repeatCb, binding_repeatLayout, timeText,
          topbar, view5, view6, view7);
    }
    // Converts the id left in id to its "package:type/entry" name, e.g. "<package>:id/view6", so
    // the exception names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here with a NullPointerException, although no null was
    // dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
