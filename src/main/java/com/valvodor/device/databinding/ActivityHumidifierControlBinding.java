/*
 * Gives typed, final references to the views of the activity_humidifier_control layout. Either
 * inflate overload builds the layout and hands its root to bind. bind resolves every required
 * child by id and constructs the binding only once all of them are found; otherwise it throws,
 * naming the first id it could not find. The root must be a ConstraintLayout, because bind casts
 * it both for rootView and for rootLl, so those two fields always hold the same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.widget.countdownview.CountdownView;

public final class ActivityHumidifierControlBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the root it receives here and also in rootLl, so both fields
   * point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatTextView autoModeTv;

  @NonNull
  public final ConstraintLayout changeWindLevelLc;

  @NonNull
  public final LinearLayoutCompat contentCl;

  @NonNull
  public final SeekBar controlSeekbar;

  @NonNull
  public final AppCompatTextView countdownViewPretext;

  @NonNull
  public final AppCompatTextView countdownViewSubtext;

  @NonNull
  public final CountdownView delayCv;

  @NonNull
  public final TextViewSettingItemView delaySetting;

  @NonNull
  public final CountdownView delayTimerCv;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatTextView gearPositionTv;

  @NonNull
  public final TextViewSettingItemView lighterSetting;

  @NonNull
  public final SwitchCompat lighterSwitch;

  @NonNull
  public final TextViewSettingItemView lockSetting;

  @NonNull
  public final SwitchCompat lockSwitch;

  @NonNull
  public final AppCompatTextView powerOnOffTv;

  @NonNull
  public final SwitchCompat ringSwitch;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView seekbarMaxValue;

  @NonNull
  public final AppCompatTextView seekbarMinValue;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextViewSettingItemView timerSetting;

  @NonNull
  public final ConstraintLayout topCclayout;

  @NonNull
  public final CoordinatorLayout topCoordinatorlayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextViewSettingItemView voiceSetting;

  @NonNull
  public final TextView windSpeedText;

  /**
   * Private, so the only way to get an instance is bind. bind passes each argument only after
   * checking that it is non-null, and it passes the same view as both rootView and rootLl.
   */
  private ActivityHumidifierControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatTextView autoModeTv,
      @NonNull ConstraintLayout changeWindLevelLc, @NonNull LinearLayoutCompat contentCl,
      @NonNull SeekBar controlSeekbar, @NonNull AppCompatTextView countdownViewPretext,
      @NonNull AppCompatTextView countdownViewSubtext, @NonNull CountdownView delayCv,
      @NonNull TextViewSettingItemView delaySetting, @NonNull CountdownView delayTimerCv,
      @NonNull AppCompatTextView deviceNameTv, @NonNull AppCompatTextView gearPositionTv,
      @NonNull TextViewSettingItemView lighterSetting, @NonNull SwitchCompat lighterSwitch,
      @NonNull TextViewSettingItemView lockSetting, @NonNull SwitchCompat lockSwitch,
      @NonNull AppCompatTextView powerOnOffTv, @NonNull SwitchCompat ringSwitch,
      @NonNull ConstraintLayout rootLl, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView seekbarMaxValue, @NonNull AppCompatTextView seekbarMinValue,
      @NonNull AppCompatTextView statusTv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextViewSettingItemView timerSetting, @NonNull ConstraintLayout topCclayout,
      @NonNull CoordinatorLayout topCoordinatorlayout, @NonNull QMUITopBarLayout topbar,
      @NonNull TextViewSettingItemView voiceSetting, @NonNull TextView windSpeedText) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.autoModeTv = autoModeTv;
    this.changeWindLevelLc = changeWindLevelLc;
    this.contentCl = contentCl;
    this.controlSeekbar = controlSeekbar;
    this.countdownViewPretext = countdownViewPretext;
    this.countdownViewSubtext = countdownViewSubtext;
    this.delayCv = delayCv;
    this.delaySetting = delaySetting;
    this.delayTimerCv = delayTimerCv;
    this.deviceNameTv = deviceNameTv;
    this.gearPositionTv = gearPositionTv;
    this.lighterSetting = lighterSetting;
    this.lighterSwitch = lighterSwitch;
    this.lockSetting = lockSetting;
    this.lockSwitch = lockSwitch;
    this.powerOnOffTv = powerOnOffTv;
    this.ringSwitch = ringSwitch;
    this.rootLl = rootLl;
    this.scrollView = scrollView;
    this.seekbarMaxValue = seekbarMaxValue;
    this.seekbarMinValue = seekbarMinValue;
    this.statusTv = statusTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timerSetting = timerSetting;
    this.topCclayout = topCclayout;
    this.topCoordinatorlayout = topCoordinatorlayout;
    this.topbar = topbar;
    this.voiceSetting = voiceSetting;
    this.windSpeedText = windSpeedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot generate layout params for the root. The layout_*
   * attributes on the XML root therefore take effect only once the caller adds the view to a
   * parent of its own.
   */
  @NonNull
  public static ActivityHumidifierControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. Passing parent still lets the inflater
    // build layout params for the root. With attachToRoot true, inflate would return the parent
    // rather than the layout root, and bind would then search the wrong view. The addView below
    // attaches the same root that bind receives.
    View root = inflater.inflate(R.layout.activity_humidifier_control, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, because
    // parent is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order written and stops at the first absent one. For example, with
   * delay_cv and topbar both missing, id still holds R.id.delay_cv when the block is left, so only
   * delay_cv is reported. A root that is not a ConstraintLayout fails with ClassCastException at
   * the rootLl cast, after the ids above it have passed.
   */
  @NonNull
  public static ActivityHumidifierControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id. Its generic result is cast to the declared variable type. So a
      // view of some other class carrying this id fails with ClassCastException, not with the
      // missing-view error below.
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.auto_mode_tv;
      AppCompatTextView autoModeTv = ViewBindings.findChildViewById(rootView, id);
      if (autoModeTv == null) {
        break missingId;
      }

      id = R.id.change_wind_level_lc;
      ConstraintLayout changeWindLevelLc = ViewBindings.findChildViewById(rootView, id);
      if (changeWindLevelLc == null) {
        break missingId;
      }

      id = R.id.content_cl;
      LinearLayoutCompat contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.control_seekbar;
      SeekBar controlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }

      id = R.id.countdown_view_pretext;
      AppCompatTextView countdownViewPretext = ViewBindings.findChildViewById(rootView, id);
      if (countdownViewPretext == null) {
        break missingId;
      }

      id = R.id.countdown_view_subtext;
      AppCompatTextView countdownViewSubtext = ViewBindings.findChildViewById(rootView, id);
      if (countdownViewSubtext == null) {
        break missingId;
      }

      id = R.id.delay_cv;
      CountdownView delayCv = ViewBindings.findChildViewById(rootView, id);
      if (delayCv == null) {
        break missingId;
      }

      id = R.id.delay_setting;
      TextViewSettingItemView delaySetting = ViewBindings.findChildViewById(rootView, id);
      if (delaySetting == null) {
        break missingId;
      }

      id = R.id.delay_timer_cv;
      CountdownView delayTimerCv = ViewBindings.findChildViewById(rootView, id);
      if (delayTimerCv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.gear_position_tv;
      AppCompatTextView gearPositionTv = ViewBindings.findChildViewById(rootView, id);
      if (gearPositionTv == null) {
        break missingId;
      }

      id = R.id.lighter_setting;
      TextViewSettingItemView lighterSetting = ViewBindings.findChildViewById(rootView, id);
      if (lighterSetting == null) {
        break missingId;
      }

      id = R.id.lighter_switch;
      SwitchCompat lighterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lighterSwitch == null) {
        break missingId;
      }

      id = R.id.lock_setting;
      TextViewSettingItemView lockSetting = ViewBindings.findChildViewById(rootView, id);
      if (lockSetting == null) {
        break missingId;
      }

      id = R.id.lock_switch;
      SwitchCompat lockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lockSwitch == null) {
        break missingId;
      }

      id = R.id.power_on_off_tv;
      AppCompatTextView powerOnOffTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOffTv == null) {
        break missingId;
      }

      id = R.id.ring_switch;
      SwitchCompat ringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ringSwitch == null) {
        break missingId;
      }

      // The root is used directly rather than found through a lookup. This cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, and it runs before
      // scroll_view and the later ids are checked.
      ConstraintLayout rootLl = (ConstraintLayout) rootView;

      // This id constant comes from another package's generated R class rather than the app's own
      // R, so the scroll view in this layout must resolve to that same id value for the lookup to
      // succeed.
      id = com.tuya.ota.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekbar_max_value;
      AppCompatTextView seekbarMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMaxValue == null) {
        break missingId;
      }

      id = R.id.seekbar_min_value;
      AppCompatTextView seekbarMinValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMinValue == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.timer_setting;
      TextViewSettingItemView timerSetting = ViewBindings.findChildViewById(rootView, id);
      if (timerSetting == null) {
        break missingId;
      }

      id = R.id.top_cclayout;
      ConstraintLayout topCclayout = ViewBindings.findChildViewById(rootView, id);
      if (topCclayout == null) {
        break missingId;
      }

      id = R.id.top_coordinatorlayout;
      CoordinatorLayout topCoordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (topCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.voice_setting;
      TextViewSettingItemView voiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (voiceSetting == null) {
        break missingId;
      }

      id = R.id.wind_speed_text;
      TextView windSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedText == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is cast again here, and
      // this cannot fail, since the same cast for rootLl has already succeeded.
      return new ActivityHumidifierControlBinding((ConstraintLayout) rootView, appCompatImageView2,
          appCompatImageView3, autoModeTv, changeWindLevelLc, contentCl, controlSeekbar,
          countdownViewPretext, countdownViewSubtext, delayCv, delaySetting, delayTimerCv,
          deviceNameTv, gearPositionTv, lighterSetting, lighterSwitch, lockSetting, lockSwitch,
          powerOnOffTv, ringSwitch, rootLl, scrollView, seekbarMaxValue, seekbarMinValue, statusTv,
          swipeRefreshLayout, timerSetting, topCclayout, topCoordinatorlayout, topbar, voiceSetting,
          windSpeedText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, e.g.
    // "<package>:id/status_tv", so the message names the view rather than showing a raw integer.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here. The exception type is NullPointerException even though no
    // null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
