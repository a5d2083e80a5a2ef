/*
 * Wraps the activity_fan_control layout in an object that holds a typed, final reference to each
 * of its views, so callers use fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind searches under that root for every
 * required id in a fixed order and stops at the first one it cannot find. On success the private
 * constructor fills all fields once and they never change after that; on failure bind throws a
 * NullPointerException that names the missing id, and no binding is returned. The root must be a
 * ConstraintLayout, and it is stored twice: as the private rootView that getRoot returns and as
 * the public rootLl.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.CheckSettingItemView;
import com.valvodor.common.ui.TextViewSettingItemView;
import com.valvodor.common.widget.countdownview.CountdownView;

/**
 * Every field is final and set only by the private constructor, and bind is the only caller of
 * that constructor, so any binding a caller holds has all of its views present.
 */
public final class ActivityFanControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final ConstraintLayout changeWindLevelLc;

  @NonNull
  public final LinearLayoutCompat contentCl;

  @NonNull
  public final AppCompatTextView countdownViewPretext;

  @NonNull
  public final AppCompatTextView countdownViewSubtext;

  /**
   * One of two CountdownView fields. fanDelayCv is found by a different id, so the two are looked
   * up separately.
   */
  @NonNull
  public final CountdownView delayTimerCv;

  /**
   * The angle controls are declared as plain Button, so the layout may use Button or any subclass
   * for these ids. Any other view type fails the cast inside bind.
   */
  @NonNull
  public final Button fanControlAngle120;

  @NonNull
  public final Button fanControlAngle30;

  @NonNull
  public final Button fanControlAngle60;

  @NonNull
  public final Button fanControlAngle90;

  @NonNull
  public final ConstraintLayout fanControlAngleConstraintlayout;

  @NonNull
  public final Button fanControlAngleOff;

  @NonNull
  public final AppCompatImageView fanControlLeftArrow;

  @NonNull
  public final Button fanControlLeftRotate;

  @NonNull
  public final AppCompatImageView fanControlRightArrow;

  @NonNull
  public final Button fanControlRightRotate;

  @NonNull
  public final SeekBar fanControlSeekbar;

  /**
   * Declared as AppCompatTextView, so the view with this id must be a text view of that kind for
   * bind to succeed, whatever its name suggests.
   */
  @NonNull
  public final AppCompatTextView fanControlSeekbarLevelIv;

  @NonNull
  public final CountdownView fanDelayCv;

  @NonNull
  public final TextViewSettingItemView fanDelaySetting;

  @NonNull
  public final AppCompatTextView fanDeviceNameTv;

  @NonNull
  public final TextViewSettingItemView fanLighterSetting;

  /**
   * fanLockSetting, fanReturnSetting and fanVoiceSetting are CheckSettingItemView, while the
   * delay, lighter and timer settings are TextViewSettingItemView. Swapping a view between these
   * types in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckSettingItemView fanLockSetting;

  @NonNull
  public final CheckSettingItemView fanReturnSetting;

  @NonNull
  public final AppCompatTextView fanStatusTv;

  @NonNull
  public final TextViewSettingItemView fanTimerSetting;

  @NonNull
  public final CheckSettingItemView fanVoiceSetting;

  @NonNull
  public final TextView fanWindAngleText;

  @NonNull
  public final TextView fanWindDirectionText;

  @NonNull
  public final TextView fanWindSpeedText;

  @NonNull
  public final AppCompatTextView powerOnOffTv;

  @NonNull
  public final CardView rootCardView;

  /**
   * This is never looked up. bind casts the root itself into this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLl;

  /**
   * Its id constant comes from another package's R class, not the app's R class (see bind).
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardView settingListCardView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout topCclayout;

  @NonNull
  public final CoordinatorLayout topCoordinatorlayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView windModeNature;

  @NonNull
  public final AppCompatTextView windModeStraight;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument is
   * ever null. The constructor only copies references; it touches no view state.
   */
  private ActivityFanControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView3,
      @NonNull ConstraintLayout changeWindLevelLc, @NonNull LinearLayoutCompat contentCl,
      @NonNull AppCompatTextView countdownViewPretext,
      @NonNull AppCompatTextView countdownViewSubtext, @NonNull CountdownView delayTimerCv,
      @NonNull Button fanControlAngle120, @NonNull Button fanControlAngle30,
      @NonNull Button fanControlAngle60, @NonNull Button fanControlAngle90,
      @NonNull ConstraintLayout fanControlAngleConstraintlayout,
      @NonNull Button fanControlAngleOff, @NonNull AppCompatImageView fanControlLeftArrow,
      @NonNull Button fanControlLeftRotate, @NonNull AppCompatImageView fanControlRightArrow,
      @NonNull Button fanControlRightRotate, @NonNull SeekBar fanControlSeekbar,
      @NonNull AppCompatTextView fanControlSeekbarLevelIv, @NonNull CountdownView fanDelayCv,
      @NonNull TextViewSettingItemView fanDelaySetting,
      @NonNull AppCompatTextView fanDeviceNameTv,
      @NonNull TextViewSettingItemView fanLighterSetting,
      @NonNull CheckSettingItemView fanLockSetting, @NonNull CheckSettingItemView fanReturnSetting,
      @NonNull AppCompatTextView fanStatusTv, @NonNull TextViewSettingItemView fanTimerSetting,
      @NonNull CheckSettingItemView fanVoiceSetting, @NonNull TextView fanWindAngleText,
      @NonNull TextView fanWindDirectionText, @NonNull TextView fanWindSpeedText,
      @NonNull AppCompatTextView powerOnOffTv, @NonNull CardView rootCardView,
      @NonNull ConstraintLayout rootLl, @NonNull NestedScrollView scrollView,
      @NonNull CardView settingListCardView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout topCclayout, @NonNull CoordinatorLayout topCoordinatorlayout,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView windModeNature,
      @NonNull AppCompatTextView windModeStraight) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.changeWindLevelLc = changeWindLevelLc;
    this.contentCl = contentCl;
    this.countdownViewPretext = countdownViewPretext;
    this.countdownViewSubtext = countdownViewSubtext;
    this.delayTimerCv = delayTimerCv;
    this.fanControlAngle120 = fanControlAngle120;
    this.fanControlAngle30 = fanControlAngle30;
    this.fanControlAngle60 = fanControlAngle60;
    this.fanControlAngle90 = fanControlAngle90;
    this.fanControlAngleConstraintlayout = fanControlAngleConstraintlayout;
    this.fanControlAngleOff = fanControlAngleOff;
    this.fanControlLeftArrow = fanControlLeftArrow;
    this.fanControlLeftRotate = fanControlLeftRotate;
    this.fanControlRightArrow = fanControlRightArrow;
    this.fanControlRightRotate = fanControlRightRotate;
    this.fanControlSeekbar = fanControlSeekbar;
    this.fanControlSeekbarLevelIv = fanControlSeekbarLevelIv;
    this.fanDelayCv = fanDelayCv;
    this.fanDelaySetting = fanDelaySetting;
    this.fanDeviceNameTv = fanDeviceNameTv;
    this.fanLighterSetting = fanLighterSetting;
    this.fanLockSetting = fanLockSetting;
    this.fanReturnSetting = fanReturnSetting;
    this.fanStatusTv = fanStatusTv;
    this.fanTimerSetting = fanTimerSetting;
    this.fanVoiceSetting = fanVoiceSetting;
    this.fanWindAngleText = fanWindAngleText;
    this.fanWindDirectionText = fanWindDirectionText;
    this.fanWindSpeedText = fanWindSpeedText;
    this.powerOnOffTv = powerOnOffTv;
    this.rootCardView = rootCardView;
    this.rootLl = rootLl;
    this.scrollView = scrollView;
    this.settingListCardView = settingListCardView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topCclayout = topCclayout;
    this.topCoordinatorlayout = topCoordinatorlayout;
    this.topbar = topbar;
    this.windModeNature = windModeNature;
    this.windModeStraight = windModeStraight;
  }

  /**
   * Returns the top ConstraintLayout of the inflated tree, the view a caller attaches, for example
   * through setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no container to
   * resolve against. This suits a view the caller places itself, such as an activity's content
   * view.
   */
  @NonNull
  public static ActivityFanControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the layout root rather than parent.
    // Passing parent still lets the inflater build the root's layout params for that container
    // type.
    View root = inflater.inflate(R.layout.activity_fan_control, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached. If an id is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of this layout and is a ConstraintLayout. Each id is
   * searched for beneath rootView, and the method returns only when every search succeeds;
   * otherwise it throws.
   */
  @NonNull
  public static ActivityFanControlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A normal exit from this block always returns a binding. The only way to reach the throw
    // below is a break, and at that point id still holds the id that was just searched for.
    missingId: {
      // Lookups run in this fixed sequence, so when several ids are missing the message names the
      // earliest one. For example, if both topbar and wind_mode_straight are absent, the exception
      // names topbar.
      id = R.id.appCompatImageView2;
      // findChildViewById returns null when no view under rootView has this id. A view that exists
      // but is not an AppCompatImageView does not give null; the assignment throws
      // ClassCastException instead.
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView3 == null) {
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

      id = R.id.delay_timer_cv;
      CountdownView delayTimerCv = ViewBindings.findChildViewById(rootView, id);
      if (delayTimerCv == null) {
        break missingId;
      }

      // The angle buttons are checked with 120 before 30, 60 and 90. This order follows the names,
      // not the angle values, and it decides which id is reported when several are absent.
      id = R.id.fan_control_angle_120;
      Button fanControlAngle120 = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngle120 == null) {
        break missingId;
      }

      id = R.id.fan_control_angle_30;
      Button fanControlAngle30 = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngle30 == null) {
        break missingId;
      }

      id = R.id.fan_control_angle_60;
      Button fanControlAngle60 = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngle60 == null) {
        break missingId;
      }

      id = R.id.fan_control_angle_90;
      Button fanControlAngle90 = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngle90 == null) {
        break missingId;
      }

      id = R.id.fan_control_angle_constraintlayout;
      ConstraintLayout fanControlAngleConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngleConstraintlayout == null) {
        break missingId;
      }

      // The off button is checked after the angle constraint layout that comes before it. A layout
      // missing both reports fan_control_angle_constraintlayout.
      id = R.id.fan_control_angle_off;
      Button fanControlAngleOff = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngleOff == null) {
        break missingId;
      }

      id = R.id.fan_control_left_arrow;
      AppCompatImageView fanControlLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (fanControlLeftArrow == null) {
        break missingId;
      }

      id = R.id.fan_control_left_rotate;
      Button fanControlLeftRotate = ViewBindings.findChildViewById(rootView, id);
      if (fanControlLeftRotate == null) {
        break missingId;
      }

      id = R.id.fan_control_right_arrow;
      AppCompatImageView fanControlRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (fanControlRightArrow == null) {
        break missingId;
      }

      id = R.id.fan_control_right_rotate;
      Button fanControlRightRotate = ViewBindings.findChildViewById(rootView, id);
      if (fanControlRightRotate == null) {
        break missingId;
      }

      // Only presence and type are checked here. The seek bar's range and progress come from the
      // layout or from callers.
      id = R.id.fan_control_seekbar;
      SeekBar fanControlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fanControlSeekbar == null) {
        break missingId;
      }

      id = R.id.fan_control_seekbar_level_iv;
      AppCompatTextView fanControlSeekbarLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (fanControlSeekbarLevelIv == null) {
        break missingId;
      }

      // This is a second CountdownView with its own id. It is still required even though
      // delay_timer_cv has already been found.
      id = R.id.fan_delay_cv;
      CountdownView fanDelayCv = ViewBindings.findChildViewById(rootView, id);
      if (fanDelayCv == null) {
        break missingId;
      }

      id = R.id.fan_delay_setting;
      TextViewSettingItemView fanDelaySetting = ViewBindings.findChildViewById(rootView, id);
      if (fanDelaySetting == null) {
        break missingId;
      }

      id = R.id.fan_device_name_tv;
      AppCompatTextView fanDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fanDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.fan_lighter_setting;
      TextViewSettingItemView fanLighterSetting = ViewBindings.findChildViewById(rootView, id);
      if (fanLighterSetting == null) {
        break missingId;
      }

      // The three CheckSettingItemView lookups sit among the text-setting lookups. They must all
      // succeed, and each must be of the declared type.
      id = R.id.fan_lock_setting;
      CheckSettingItemView fanLockSetting = ViewBindings.findChildViewById(rootView, id);
      if (fanLockSetting == null) {
        break missingId;
      }

      id = R.id.fan_return_setting;
      CheckSettingItemView fanReturnSetting = ViewBindings.findChildViewById(rootView, id);
      if (fanReturnSetting == null) {
        break missingId;
      }

      id = R.id.fan_status_tv;
      AppCompatTextView fanStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fanStatusTv == null) {
        break missingId;
      }

      id = R.id.fan_timer_setting;
      TextViewSettingItemView fanTimerSetting = ViewBindings.findChildViewById(rootView, id);
      if (fanTimerSetting == null) {
        break missingId;
      }

      id = R.id.fan_voice_setting;
      CheckSettingItemView fanVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (fanVoiceSetting == null) {
        break missingId;
      }

      id = R.id.fan_wind_angle_text;
      TextView fanWindAngleText = ViewBindings.findChildViewById(rootView, id);
      if (fanWindAngleText == null) {
        break missingId;
      }

      id = R.id.fan_wind_direction_text;
      TextView fanWindDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (fanWindDirectionText == null) {
        break missingId;
      }

      id = R.id.fan_wind_speed_text;
      TextView fanWindSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (fanWindSpeedText == null) {
        break missingId;
      }

      id = R.id.power_on_off_tv;
      AppCompatTextView powerOnOffTv = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOffTv == null) {
        break missingId;
      }

      // This card view and setting_list_cardView below are separate required lookups, each with
      // its own id.
      id = R.id.root_card_view;
      CardView rootCardView = ViewBindings.findChildViewById(rootView, id);
      if (rootCardView == null) {
        break missingId;
      }

      // rootLl is the root view itself, not a descendant, so it is cast instead of searched for.
      // If the root is some other type, this cast throws ClassCastException before the remaining
      // lookups run.
      ConstraintLayout rootLl = (ConstraintLayout) rootView;

      // This id is taken from another package's R class. The search still runs under rootView, so
      // the inflated layout must contain a view whose id equals that constant.
      id = com.tuya.ota.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_list_cardView;
      CardView settingListCardView = ViewBindings.findChildViewById(rootView, id);
      if (settingListCardView == null) {
        break missingId;
      }

      // The swipe refresh layout and the scroll view are both required. The code here does not set
      // up any refresh listener or nesting between them.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // topbar is looked up by the same id name in the other fan bindings, but each binding
      // searches only its own root.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wind_mode_nature;
      AppCompatTextView windModeNature = ViewBindings.findChildViewById(rootView, id);
      if (windModeNature == null) {
        break missingId;
      }

      id = R.id.wind_mode_straight;
      AppCompatTextView windModeStraight = ViewBindings.findChildViewById(rootView, id);
      if (windModeStraight == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again and also
      // passed in as rootLl, so getRoot() and rootLl refer to one object.
      return new ActivityFanControlBinding((ConstraintLayout) rootView, appCompatImageView2,
          appCompatImageView3, changeWindLevelLc, contentCl, countdownViewPretext,
          countdownViewSubtext, delayTimerCv, fanControlAngle120, fanControlAngle30,
          fanControlAngle60, fanControlAngle90, fanControlAngleConstraintlayout,
          fanControlAngleOff, fanControlLeftArrow, fanControlLeftRotate, fanControlRightArrow,
          fanControlRightRotate, fanControlSeekbar, fanControlSeekbarLevelIv, fanDelayCv,
          fanDelaySetting, fanDeviceNameTv, fanLighterSetting, fanLockSetting, fanReturnSetting,
          fanStatusTv, fanTimerSetting, fanVoiceSetting, fanWindAngleText, fanWindDirectionText,
          fanWindSpeedText, powerOnOffTv, rootCardView, rootLl, scrollView, settingListCardView,
          swipeRefreshLayout, topCclayout, topCoordinatorlayout, topbar, windModeNature,
          windModeStraight);
    }
    // Reached only through break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, so the message points to the id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it. A screen that inflates
    // this layout fails as soon as the layout and these fields disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
