/*
 * Binds the fragment_air3_timer layout to typed, final references for 25 views below its root.
 * Control runs inflate, then bind, then the private constructor. bind looks up each ID in a fixed
 * order, stops at the first one that is absent, and builds the object only when every lookup has
 * succeeded. Each field is set once, so a binding stays tied to the single view tree it was made
 * from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentAir3TimerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as ConstraintLayout, which bind enforces
   * with its cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView centerTv;

  /**
   * Unlike the other views, this one is found by an ID from a different R class (see bind), though
   * it is stored the same way.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView modeClickTv;

  @NonNull
  public final LinearLayout modeGroup;

  @NonNull
  public final AppCompatImageView powerIv;

  @NonNull
  public final AppCompatTextView powerOffTv;

  @NonNull
  public final AppCompatTextView powerOnTv;

  @NonNull
  public final AppCompatTextView rateAutoTv;

  @NonNull
  public final AppCompatTextView rateClickTv;

  @NonNull
  public final LinearLayout rateGroup;

  @NonNull
  public final AppCompatTextView rateLarge;

  @NonNull
  public final AppCompatTextView rateMiddle;

  @NonNull
  public final AppCompatTextView rateSmall;

  @NonNull
  public final AppCompatTextView stateAutoTv;

  @NonNull
  public final AppCompatTextView stateCoolTv;

  @NonNull
  public final AppCompatTextView stateDryTv;

  @NonNull
  public final AppCompatTextView stateHotTv;

  @NonNull
  public final AppCompatTextView stateWindTv;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final AppCompatImageView textAirDown;

  @NonNull
  public final AppCompatImageView textAirUp;

  @NonNull
  public final AppCompatTextView windAutoTv;

  @NonNull
  public final LinearLayout windGroup;

  /**
   * The spelling matches the ID wind_left_rihgt_tv that bind looks up; keep the two in step if
   * either changes.
   */
  @NonNull
  public final AppCompatTextView windLeftRihgtTv;

  @NonNull
  public final AppCompatTextView windUpDownTv;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each public field
   * holds a view from rootView's tree.
   */
  private FragmentAir3TimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView centerTv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView modeClickTv, @NonNull LinearLayout modeGroup,
      @NonNull AppCompatImageView powerIv, @NonNull AppCompatTextView powerOffTv,
      @NonNull AppCompatTextView powerOnTv, @NonNull AppCompatTextView rateAutoTv,
      @NonNull AppCompatTextView rateClickTv, @NonNull LinearLayout rateGroup,
      @NonNull AppCompatTextView rateLarge, @NonNull AppCompatTextView rateMiddle,
      @NonNull AppCompatTextView rateSmall, @NonNull AppCompatTextView stateAutoTv,
      @NonNull AppCompatTextView stateCoolTv, @NonNull AppCompatTextView stateDryTv,
      @NonNull AppCompatTextView stateHotTv, @NonNull AppCompatTextView stateWindTv,
      @NonNull AppCompatTextView tempTv, @NonNull AppCompatImageView textAirDown,
      @NonNull AppCompatImageView textAirUp, @NonNull AppCompatTextView windAutoTv,
      @NonNull LinearLayout windGroup, @NonNull AppCompatTextView windLeftRihgtTv,
      @NonNull AppCompatTextView windUpDownTv) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.guideline = guideline;
    this.modeClickTv = modeClickTv;
    this.modeGroup = modeGroup;
    this.powerIv = powerIv;
    this.powerOffTv = powerOffTv;
    this.powerOnTv = powerOnTv;
    this.rateAutoTv = rateAutoTv;
    this.rateClickTv = rateClickTv;
    this.rateGroup = rateGroup;
    this.rateLarge = rateLarge;
    this.rateMiddle = rateMiddle;
    this.rateSmall = rateSmall;
    this.stateAutoTv = stateAutoTv;
    this.stateCoolTv = stateCoolTv;
    this.stateDryTv = stateDryTv;
    this.stateHotTv = stateHotTv;
    this.stateWindTv = stateWindTv;
    this.tempTv = tempTv;
    this.textAirDown = textAirDown;
    this.textAirUp = textAirUp;
    this.windAutoTv = windAutoTv;
    this.windGroup = windGroup;
    this.windLeftRihgtTv = windLeftRihgtTv;
    this.windUpDownTv = windUpDownTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the target ViewGroup is known.
   */
  @NonNull
  public static FragmentAir3TimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAir3TimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, while a non-null
    // parent still supplies layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_air3_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAir3TimerBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path after it, which skips the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.center_tv;
      // Searches the views below rootView for the ID and returns the match cast to the declared
      // type; null means no view has that ID.
      AppCompatTextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      // This ID comes from com.tuya.sdk.scene.R, not the app's R, so the layout's guideline must
      // carry that library-declared ID for the lookup to succeed.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mode_click_tv;
      AppCompatTextView modeClickTv = ViewBindings.findChildViewById(rootView, id);
      if (modeClickTv == null) {
        break missingId;
      }

      // The generic result is cast by assignment, so a view of another type under this ID throws
      // ClassCastException here rather than breaking to the error path.
      id = R.id.mode_group;
      LinearLayout modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.power_iv;
      AppCompatImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.power_off_tv;
      AppCompatTextView powerOffTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOffTv == null) {
        break missingId;
      }

      id = R.id.power_on_tv;
      AppCompatTextView powerOnTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOnTv == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first gap is reported: if both rate_auto_tv and
      // wind_group were absent, the block exits here and the message names rate_auto_tv alone.
      id = R.id.rate_auto_tv;
      AppCompatTextView rateAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (rateAutoTv == null) {
        break missingId;
      }

      id = R.id.rate_click_tv;
      AppCompatTextView rateClickTv = ViewBindings.findChildViewById(rootView, id);
      if (rateClickTv == null) {
        break missingId;
      }

      id = R.id.rate_group;
      LinearLayout rateGroup = ViewBindings.findChildViewById(rootView, id);
      if (rateGroup == null) {
        break missingId;
      }

      id = R.id.rate_large;
      AppCompatTextView rateLarge = ViewBindings.findChildViewById(rootView, id);
      if (rateLarge == null) {
        break missingId;
      }

      id = R.id.rate_middle;
      AppCompatTextView rateMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rateMiddle == null) {
        break missingId;
      }

      id = R.id.rate_small;
      AppCompatTextView rateSmall = ViewBindings.findChildViewById(rootView, id);
      if (rateSmall == null) {
        break missingId;
      }

      id = R.id.state_auto_tv;
      AppCompatTextView stateAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (stateAutoTv == null) {
        break missingId;
      }

      id = R.id.state_cool_tv;
      AppCompatTextView stateCoolTv = ViewBindings.findChildViewById(rootView, id);
      if (stateCoolTv == null) {
        break missingId;
      }

      id = R.id.state_dry_tv;
      AppCompatTextView stateDryTv = ViewBindings.findChildViewById(rootView, id);
      if (stateDryTv == null) {
        break missingId;
      }

      id = R.id.state_hot_tv;
      AppCompatTextView stateHotTv = ViewBindings.findChildViewById(rootView, id);
      if (stateHotTv == null) {
        break missingId;
      }

      id = R.id.state_wind_tv;
      AppCompatTextView stateWindTv = ViewBindings.findChildViewById(rootView, id);
      if (stateWindTv == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.text_air_down;
      AppCompatImageView textAirDown = ViewBindings.findChildViewById(rootView, id);
      if (textAirDown == null) {
        break missingId;
      }

      id = R.id.text_air_up;
      AppCompatImageView textAirUp = ViewBindings.findChildViewById(rootView, id);
      if (textAirUp == null) {
        break missingId;
      }

      id = R.id.wind_auto_tv;
      AppCompatTextView windAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (windAutoTv == null) {
        break missingId;
      }

      id = R.id.wind_group;
      LinearLayout windGroup = ViewBindings.findChildViewById(rootView, id);
      if (windGroup == null) {
        break missingId;
      }

      id = R.id.wind_left_rihgt_tv;
      AppCompatTextView windLeftRihgtTv = ViewBindings.findChildViewById(rootView, id);
      if (windLeftRihgtTv == null) {
        break missingId;
      }

      id = R.id.wind_up_down_tv;
      AppCompatTextView windUpDownTv = ViewBindings.findChildViewById(rootView, id);
      if (windUpDownTv == null) {
        break missingId;
      }

      // This line is reached only when all 25 lookups succeeded; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAir3TimerBinding((ConstraintLayout) rootView, centerTv, guideline,
          modeClickTv, modeGroup, powerIv, powerOffTv, powerOnTv, rateAutoTv, rateClickTv,
          rateGroup, rateLarge, rateMiddle, rateSmall, stateAutoTv, stateCoolTv, stateDryTv,
          stateHotTv, stateWindTv, tempTv, textAirDown, textAirUp, windAutoTv, windGroup,
          windLeftRihgtTv, windUpDownTv);
    }
    // getResourceName turns the integer ID into a full name of the form package:id/entry, so the
    // message identifies the missing view; it throws Resources.NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
