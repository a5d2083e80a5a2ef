/*
 * Holds typed references to the views of the fragment_air layout so callers can reach them without
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods
 * or hands an already inflated root to bind. Both paths end in bind, which looks up every child
 * view by id in a fixed order and builds the binding only when all of them are found. When a view
 * is missing, no instance is created and a NullPointerException names the first missing id, so
 * code holding a binding can use every field without null checks.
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

public final class FragmentAirBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot, which returns the same
   * ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView centerTv;

  @NonNull
  public final Guideline guideline;

  /**
   * Despite the Tv suffix, leftRightTv and upDownTv are typed as image views, as are textAirDown
   * and textAirUp, so they take drawables rather than text.
   */
  @NonNull
  public final AppCompatImageView leftRightTv;

  @NonNull
  public final AppCompatTextView modeClickTv;

  /**
   * modeGroup, rateGroup and windGroup are typed as LinearLayout, so the layout must declare those
   * ids on LinearLayout views; otherwise the typed assignment in bind fails with a
   * ClassCastException.
   */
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
  public final AppCompatTextView studyDesTv;

  @NonNull
  public final AppCompatTextView tempTv;

  @NonNull
  public final AppCompatImageView textAirDown;

  @NonNull
  public final AppCompatImageView textAirUp;

  @NonNull
  public final AppCompatImageView upDownTv;

  @NonNull
  public final AppCompatTextView windAutoTv;

  @NonNull
  public final AppCompatTextView windClickTv;

  @NonNull
  public final LinearLayout windGroup;

  /**
   * The field spelling follows the lookup id wind_left_rihgt_tv used in bind, which keeps field
   * and id easy to match.
   */
  @NonNull
  public final AppCompatTextView windLeftRihgtTv;

  @NonNull
  public final AppCompatTextView windUpDownTv;

  /**
   * Private, and called only from bind after each lookup has returned non-null, so every public
   * field of a returned binding is non-null, as the annotations promise.
   */
  private FragmentAirBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView centerTv, @NonNull Guideline guideline,
      @NonNull AppCompatImageView leftRightTv, @NonNull AppCompatTextView modeClickTv,
      @NonNull LinearLayout modeGroup, @NonNull AppCompatImageView powerIv,
      @NonNull AppCompatTextView powerOffTv, @NonNull AppCompatTextView powerOnTv,
      @NonNull AppCompatTextView rateAutoTv, @NonNull AppCompatTextView rateClickTv,
      @NonNull LinearLayout rateGroup, @NonNull AppCompatTextView rateLarge,
      @NonNull AppCompatTextView rateMiddle, @NonNull AppCompatTextView rateSmall,
      @NonNull AppCompatTextView stateAutoTv, @NonNull AppCompatTextView stateCoolTv,
      @NonNull AppCompatTextView stateDryTv, @NonNull AppCompatTextView stateHotTv,
      @NonNull AppCompatTextView stateWindTv, @NonNull AppCompatTextView studyDesTv,
      @NonNull AppCompatTextView tempTv, @NonNull AppCompatImageView textAirDown,
      @NonNull AppCompatImageView textAirUp, @NonNull AppCompatImageView upDownTv,
      @NonNull AppCompatTextView windAutoTv, @NonNull AppCompatTextView windClickTv,
      @NonNull LinearLayout windGroup, @NonNull AppCompatTextView windLeftRihgtTv,
      @NonNull AppCompatTextView windUpDownTv) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.guideline = guideline;
    this.leftRightTv = leftRightTv;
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
    this.studyDesTv = studyDesTv;
    this.tempTv = tempTv;
    this.textAirDown = textAirDown;
    this.textAirUp = textAirUp;
    this.upDownTv = upDownTv;
    this.windAutoTv = windAutoTv;
    this.windClickTv = windClickTv;
    this.windGroup = windGroup;
    this.windLeftRihgtTv = windLeftRihgtTv;
    this.windUpDownTv = windUpDownTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params and return the layout
    // root itself, whereas true would return parent; attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_air, parent, false);
    // With attachToParent true, parent must be non-null, because addView would otherwise be called
    // on null and throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish in bind, so inflated and externally supplied roots go through the
    // same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentAirBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found, and only a pass through every check reaches the return. For example, if
    // rate_group is absent, the lookups from center_tv through rate_click_tv succeed, id becomes
    // R.id.rate_group, the block exits, and the later ids are never checked.
    missingId: {
      id = R.id.center_tv;
      // The generic result is cast to the declared local type, so a view that has the right id but
      // the wrong class throws a ClassCastException instead of returning null.
      AppCompatTextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's R, so the layout's guideline
      // must carry that same id for the lookup to succeed.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_right_tv;
      AppCompatImageView leftRightTv = ViewBindings.findChildViewById(rootView, id);
      if (leftRightTv == null) {
        break missingId;
      }

      id = R.id.mode_click_tv;
      AppCompatTextView modeClickTv = ViewBindings.findChildViewById(rootView, id);
      if (modeClickTv == null) {
        break missingId;
      }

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

      id = R.id.study_des_tv;
      AppCompatTextView studyDesTv = ViewBindings.findChildViewById(rootView, id);
      if (studyDesTv == null) {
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

      id = R.id.up_down_tv;
      AppCompatImageView upDownTv = ViewBindings.findChildViewById(rootView, id);
      if (upDownTv == null) {
        break missingId;
      }

      id = R.id.wind_auto_tv;
      AppCompatTextView windAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (windAutoTv == null) {
        break missingId;
      }

      id = R.id.wind_click_tv;
      AppCompatTextView windClickTv = ViewBindings.findChildViewById(rootView, id);
      if (windClickTv == null) {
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

      // The root must itself be a ConstraintLayout; otherwise this cast throws a
      // ClassCastException even though every child lookup succeeded.
      return new FragmentAirBinding((ConstraintLayout) rootView, centerTv, guideline, leftRightTv,
          modeClickTv, modeGroup, powerIv, powerOffTv, powerOnTv, rateAutoTv, rateClickTv,
          rateGroup, rateLarge, rateMiddle, rateSmall, stateAutoTv, stateCoolTv, stateDryTv,
          stateHotTv, stateWindTv, studyDesTv, tempTv, textAirDown, textAirUp, upDownTv, windAutoTv,
          windClickTv, windGroup, windLeftRihgtTv, windUpDownTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message names the missing view, for example one ending in
    // id/rate_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
