/*
 * Wraps the fragment_fragment_air3 layout in a binding whose ConstraintLayout root and 33 child
 * views become typed final fields: 24 AppCompatTextViews, three AppCompatImageViews, three
 * LinearLayouts, two constraint Groups and one Guideline. Both inflate overloads produce a root
 * view and hand it to bind, which is the only caller of the private constructor. bind resolves
 * each ID under the root in a fixed order, stops at the first one that is absent and throws, so a
 * returned binding always has every field set.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentFragmentAir3Binding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which returns it already typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView centerTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView handPairedSaveTv;

  @NonNull
  public final AppCompatTextView modeClickTv;

  /**
   * Typed as LinearLayout, and findChildViewById's generic result is cast to the declared type. If
   * mode_group becomes another class in the layout, bind throws ClassCastException instead of the
   * missing-view error; the same holds for rateGroup and windGroup.
   */
  @NonNull
  public final LinearLayout modeGroup;

  /**
   * A ConstraintLayout Group is a helper view that refers to other views by ID; setting its
   * visibility applies that visibility to those views, not to a container.
   */
  @NonNull
  public final Group multiTestGroup;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final AppCompatImageView powerIv;

  @NonNull
  public final AppCompatTextView powerOffTv;

  @NonNull
  public final AppCompatTextView powerOnTv;

  @NonNull
  public final AppCompatTextView previousTv;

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
  public final AppCompatTextView saveTv;

  /**
   * Bound separately from multiTestGroup; this class does nothing to keep the two groups'
   * visibility consistent, so that is up to the callers.
   */
  @NonNull
  public final Group singleTestGroup;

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
  public final AppCompatTextView testAlertTv;

  /**
   * Declared as image views despite the text prefix in the name, so only ImageView methods are
   * available on this field and on textAirUp.
   */
  @NonNull
  public final AppCompatImageView textAirDown;

  @NonNull
  public final AppCompatImageView textAirUp;

  @NonNull
  public final AppCompatTextView windAutoTv;

  @NonNull
  public final LinearLayout windGroup;

  @NonNull
  public final AppCompatTextView windLeftRihgtTv;

  @NonNull
  public final AppCompatTextView windUpDownTv;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; that is what backs
   * the NonNull annotations on the fields.
   */
  private FragmentFragmentAir3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView centerTv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView handPairedSaveTv, @NonNull AppCompatTextView modeClickTv,
      @NonNull LinearLayout modeGroup, @NonNull Group multiTestGroup,
      @NonNull AppCompatTextView nextTv, @NonNull AppCompatImageView powerIv,
      @NonNull AppCompatTextView powerOffTv, @NonNull AppCompatTextView powerOnTv,
      @NonNull AppCompatTextView previousTv, @NonNull AppCompatTextView rateAutoTv,
      @NonNull AppCompatTextView rateClickTv, @NonNull LinearLayout rateGroup,
      @NonNull AppCompatTextView rateLarge, @NonNull AppCompatTextView rateMiddle,
      @NonNull AppCompatTextView rateSmall, @NonNull AppCompatTextView saveTv,
      @NonNull Group singleTestGroup, @NonNull AppCompatTextView stateAutoTv,
      @NonNull AppCompatTextView stateCoolTv, @NonNull AppCompatTextView stateDryTv,
      @NonNull AppCompatTextView stateHotTv, @NonNull AppCompatTextView stateWindTv,
      @NonNull AppCompatTextView studyDesTv, @NonNull AppCompatTextView tempTv,
      @NonNull AppCompatTextView testAlertTv, @NonNull AppCompatImageView textAirDown,
      @NonNull AppCompatImageView textAirUp, @NonNull AppCompatTextView windAutoTv,
      @NonNull LinearLayout windGroup, @NonNull AppCompatTextView windLeftRihgtTv,
      @NonNull AppCompatTextView windUpDownTv) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.guideline = guideline;
    this.handPairedSaveTv = handPairedSaveTv;
    this.modeClickTv = modeClickTv;
    this.modeGroup = modeGroup;
    this.multiTestGroup = multiTestGroup;
    this.nextTv = nextTv;
    this.powerIv = powerIv;
    this.powerOffTv = powerOffTv;
    this.powerOnTv = powerOnTv;
    this.previousTv = previousTv;
    this.rateAutoTv = rateAutoTv;
    this.rateClickTv = rateClickTv;
    this.rateGroup = rateGroup;
    this.rateLarge = rateLarge;
    this.rateMiddle = rateMiddle;
    this.rateSmall = rateSmall;
    this.saveTv = saveTv;
    this.singleTestGroup = singleTestGroup;
    this.stateAutoTv = stateAutoTv;
    this.stateCoolTv = stateCoolTv;
    this.stateDryTv = stateDryTv;
    this.stateHotTv = stateHotTv;
    this.stateWindTv = stateWindTv;
    this.studyDesTv = studyDesTv;
    this.tempTv = tempTv;
    this.testAlertTv = testAlertTv;
    this.textAirDown = textAirDown;
    this.textAirUp = textAirUp;
    this.windAutoTv = windAutoTv;
    this.windGroup = windGroup;
    this.windLeftRihgtTv = windLeftRihgtTv;
    this.windUpDownTv = windUpDownTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that was inflated or passed to bind, so anything
    // that adds it to a container uses the exact tree the fields point into.
    return rootView;
  }

  @NonNull
  public static FragmentFragmentAir3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout attributes from the XML; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragmentAir3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build matching layout params. Attaching
    // is left to the addView call below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_fragment_air3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragmentAir3Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check leaves this block with id still set to the ID that failed, and the
    // lines after the block turn that ID into the error message.
    missingId: {
      id = R.id.center_tv;
      AppCompatTextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      // Unlike every other lookup, this ID is read from a library's R class rather than the app's
      // own R, so the view is found only if that constant's value matches the guideline's ID in
      // this layout.
      id = com.tuya.sdk.scene.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hand_paired_save_tv;
      AppCompatTextView handPairedSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (handPairedSaveTv == null) {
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

      id = R.id.multi_test_group;
      // Group extends View, so it is found by the same child search as the ordinary views.
      Group multiTestGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiTestGroup == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      // The fans binding looks up the same R.id.power_iv. The searches run on different root
      // views, so each binding gets the view from its own layout.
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

      id = R.id.previous_tv;
      AppCompatTextView previousTv = ViewBindings.findChildViewById(rootView, id);
      if (previousTv == null) {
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

      id = R.id.save_tv;
      AppCompatTextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.single_test_group;
      Group singleTestGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleTestGroup == null) {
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

      id = R.id.test_alert_tv;
      AppCompatTextView testAlertTv = ViewBindings.findChildViewById(rootView, id);
      if (testAlertTv == null) {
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

      // The constant is used exactly as spelled; if the ID is renamed in the layout, this line
      // stops compiling until the two agree.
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

      // The rootView cast runs only after all 33 lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when every child is present.
      return new FragmentFragmentAir3Binding((ConstraintLayout) rootView, centerTv, guideline,
          handPairedSaveTv, modeClickTv, modeGroup, multiTestGroup, nextTv, powerIv, powerOffTv,
          powerOnTv, previousTv, rateAutoTv, rateClickTv, rateGroup, rateLarge, rateMiddle,
          rateSmall, saveTv, singleTestGroup, stateAutoTv, stateCoolTv, stateDryTv, stateHotTv,
          stateWindTv, studyDesTv, tempTv, testAlertTv, textAirDown, textAirUp, windAutoTv,
          windGroup, windLeftRihgtTv, windUpDownTv);
    }
    // getResourceName gives the package:type/entry form. For example, if state_dry_tv is absent,
    // the 21 lookups before it succeed, id holds R.id.state_dry_tv and the message ends with
    // id/state_dry_tv; the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
