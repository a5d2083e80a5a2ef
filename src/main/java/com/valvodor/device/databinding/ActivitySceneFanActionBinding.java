/*
 * Binds the activity_scene_fan_action layout into an object that holds its ConstraintLayout root
 * and 17 child views as final fields. The inflate methods inflate that layout and pass the tree to
 * bind. bind alone runs the id lookups and calls the private constructor, so every instance has
 * all fields set. Lookups run in declaration order, and the first id not found stops the search
 * and throws a NullPointerException carrying its resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneFanActionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so a root of another type
   * fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this is set once from bind's lookup of the matching snake-case
   * id, change_wind_level_lc for this field, and is never null on a built instance.
   */
  @NonNull
  public final ConstraintLayout changeWindLevelLc;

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
  public final SeekBar fanControlSeekbar;

  @NonNull
  public final AppCompatTextView fanControlSeekbarLevelIv;

  @NonNull
  public final TextView fanWindAngleText;

  @NonNull
  public final TextView fanWindSpeedText;

  @NonNull
  public final AppCompatTextView powerOnOffTv;

  @NonNull
  public final ConstraintLayout topCclayout;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView windModeNature;

  @NonNull
  public final AppCompatTextView windModeStraight;

  @NonNull
  public final TextView woButtonStatus;

  /**
   * Called only from bind. Several parameters share a type (five Buttons, several TextViews and
   * ConstraintLayouts), so the argument order in bind must match this list exactly; a swap would
   * compile and wire the wrong view to a field.
   */
  private ActivitySceneFanActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout changeWindLevelLc, @NonNull Button fanControlAngle120,
      @NonNull Button fanControlAngle30, @NonNull Button fanControlAngle60,
      @NonNull Button fanControlAngle90, @NonNull ConstraintLayout fanControlAngleConstraintlayout,
      @NonNull Button fanControlAngleOff, @NonNull SeekBar fanControlSeekbar,
      @NonNull AppCompatTextView fanControlSeekbarLevelIv, @NonNull TextView fanWindAngleText,
      @NonNull TextView fanWindSpeedText, @NonNull AppCompatTextView powerOnOffTv,
      @NonNull ConstraintLayout topCclayout, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView windModeNature, @NonNull AppCompatTextView windModeStraight,
      @NonNull TextView woButtonStatus) {
    this.rootView = rootView;
    this.changeWindLevelLc = changeWindLevelLc;
    this.fanControlAngle120 = fanControlAngle120;
    this.fanControlAngle30 = fanControlAngle30;
    this.fanControlAngle60 = fanControlAngle60;
    this.fanControlAngle90 = fanControlAngle90;
    this.fanControlAngleConstraintlayout = fanControlAngleConstraintlayout;
    this.fanControlAngleOff = fanControlAngleOff;
    this.fanControlSeekbar = fanControlSeekbar;
    this.fanControlSeekbarLevelIv = fanControlSeekbarLevelIv;
    this.fanWindAngleText = fanWindAngleText;
    this.fanWindSpeedText = fanWindSpeedText;
    this.powerOnOffTv = powerOnOffTv;
    this.topCclayout = topCclayout;
    this.topbar = topbar;
    this.windModeNature = windModeNature;
    this.windModeStraight = windModeStraight;
    this.woButtonStatus = woButtonStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout parameters from a container.
   */
  @NonNull
  public static ActivitySceneFanActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneFanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so that the inflater can make layout parameters for the root. When
    // attachment is requested, addView below does it before bind runs, so a failing bind leaves
    // the view in parent.
    View root = inflater.inflate(R.layout.activity_scene_fan_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The generic lookup result is cast to each local's type on assignment, so a view of the wrong
   * class under a listed id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivitySceneFanActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Breaking out of this block skips the return and goes to the error path, with id holding the
    // id of the lookup that failed.
    missingId: {
      id = R.id.change_wind_level_lc;
      ConstraintLayout changeWindLevelLc = ViewBindings.findChildViewById(rootView, id);
      if (changeWindLevelLc == null) {
        break missingId;
      }

      // The angle buttons are checked in the order 120, 30, 60, 90, off; this order only decides
      // which id is reported when several are absent.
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

      id = R.id.fan_control_angle_off;
      Button fanControlAngleOff = ViewBindings.findChildViewById(rootView, id);
      if (fanControlAngleOff == null) {
        break missingId;
      }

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

      id = R.id.fan_wind_angle_text;
      TextView fanWindAngleText = ViewBindings.findChildViewById(rootView, id);
      if (fanWindAngleText == null) {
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

      id = R.id.top_cclayout;
      ConstraintLayout topCclayout = ViewBindings.findChildViewById(rootView, id);
      if (topCclayout == null) {
        break missingId;
      }

      // Example of the order rule: if both topbar and wo_button_status are missing, the message
      // names topbar, since it is checked first and the search stops there.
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

      id = R.id.wo_button_status;
      TextView woButtonStatus = ViewBindings.findChildViewById(rootView, id);
      if (woButtonStatus == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned views; the cast then requires the root itself to
      // be a ConstraintLayout.
      return new ActivitySceneFanActionBinding((ConstraintLayout) rootView, changeWindLevelLc,
          fanControlAngle120, fanControlAngle30, fanControlAngle60, fanControlAngle90,
          fanControlAngleConstraintlayout, fanControlAngleOff, fanControlSeekbar,
          fanControlSeekbarLevelIv, fanWindAngleText, fanWindSpeedText, powerOnOffTv, topCclayout,
          topbar, windModeNature, windModeStraight, woButtonStatus);
    }
    // Converts the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a partly filled instance, because construction happens
    // only inside the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
