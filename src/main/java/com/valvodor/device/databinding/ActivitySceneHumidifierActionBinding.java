/*
 * Binds the views of the activity_scene_humidifier_action layout to typed public fields. The two
 * inflate overloads inflate the layout and pass its root to bind. bind can also be called on a
 * view that already holds this layout. It looks up eighteen children by ID in a fixed order, and
 * it either builds the binding with all of them or throws naming the first one missing. The
 * binding only keeps references: text, SeekBar range, listeners and visibility are all left to the
 * layout and the caller.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneHumidifierActionBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to ConstraintLayout, so a root of
   * another type fails with a ClassCastException after every lookup has already passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final AppCompatTextView autoModeTv;

  @NonNull
  public final ConstraintLayout changeWindLevelLc;

  @NonNull
  public final LinearLayoutCompat contentCl;

  /**
   * The SeekBar and its two end labels are found separately and aren't linked here. Whatever sets
   * the bar's range must also update seekbarMinValue and seekbarMaxValue to keep the labels in
   * step.
   */
  @NonNull
  public final SeekBar controlSeekbar;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final AppCompatTextView gearPositionTv;

  @NonNull
  public final AppCompatTextView powerOnOffTv;

  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView seekbarMaxValue;

  @NonNull
  public final AppCompatTextView seekbarMinValue;

  @NonNull
  public final AppCompatTextView statusTv;

  /**
   * Found by ID among the root's descendants, so it is a separate view from rootView even though
   * both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout topCclayout;

  @NonNull
  public final CoordinatorLayout topCoordinatorlayout;

  @NonNull
  public final TextView windSpeedText;

  @NonNull
  public final TextView woButtonStatus;

  private ActivitySceneHumidifierActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull QMUITopBarLayout appbar,
      @NonNull AppCompatTextView autoModeTv, @NonNull ConstraintLayout changeWindLevelLc,
      @NonNull LinearLayoutCompat contentCl, @NonNull SeekBar controlSeekbar,
      @NonNull AppCompatTextView deviceNameTv, @NonNull AppCompatTextView gearPositionTv,
      @NonNull AppCompatTextView powerOnOffTv, @NonNull CardView rootCardView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView seekbarMaxValue,
      @NonNull AppCompatTextView seekbarMinValue, @NonNull AppCompatTextView statusTv,
      @NonNull ConstraintLayout topCclayout, @NonNull CoordinatorLayout topCoordinatorlayout,
      @NonNull TextView windSpeedText, @NonNull TextView woButtonStatus) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.appbar = appbar;
    this.autoModeTv = autoModeTv;
    this.changeWindLevelLc = changeWindLevelLc;
    this.contentCl = contentCl;
    this.controlSeekbar = controlSeekbar;
    this.deviceNameTv = deviceNameTv;
    this.gearPositionTv = gearPositionTv;
    this.powerOnOffTv = powerOnOffTv;
    this.rootCardView = rootCardView;
    this.scrollView = scrollView;
    this.seekbarMaxValue = seekbarMaxValue;
    this.seekbarMinValue = seekbarMinValue;
    this.statusTv = statusTv;
    this.topCclayout = topCclayout;
    this.topCoordinatorlayout = topCoordinatorlayout;
    this.windSpeedText = windSpeedText;
    this.woButtonStatus = woButtonStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivitySceneHumidifierActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attaching is a separate addView, so bind always gets the layout's
   * root and not the parent. parent must not be null when attachToParent is true, or addView
   * throws.
   */
  @NonNull
  public static ActivitySceneHumidifierActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene_humidifier_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneHumidifierActionBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a break happens it holds the ID that was not found.
    int id;
    // A failed lookup leaves this labeled block with break, skips the constructor and reaches the
    // throw below. Only a run where all eighteen lookups succeed reaches the return.
    missingId: {
      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, R.id.appCompatImageView3);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.auto_mode_tv;
      AppCompatTextView autoModeTv = ViewBindings.findChildViewById(rootView, R.id.auto_mode_tv);
      if (autoModeTv == null) {
        break missingId;
      }

      id = R.id.change_wind_level_lc;
      ConstraintLayout changeWindLevelLc = ViewBindings.findChildViewById(rootView, R.id.change_wind_level_lc);
      if (changeWindLevelLc == null) {
        break missingId;
      }

      id = R.id.content_cl;
      LinearLayoutCompat contentCl = ViewBindings.findChildViewById(rootView, R.id.content_cl);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.control_seekbar;
      SeekBar controlSeekbar = ViewBindings.findChildViewById(rootView, R.id.control_seekbar);
      if (controlSeekbar == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      AppCompatTextView deviceNameTv = ViewBindings.findChildViewById(rootView, R.id.device_name_tv);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.gear_position_tv;
      AppCompatTextView gearPositionTv = ViewBindings.findChildViewById(rootView, R.id.gear_position_tv);
      if (gearPositionTv == null) {
        break missingId;
      }

      id = R.id.power_on_off_tv;
      AppCompatTextView powerOnOffTv = ViewBindings.findChildViewById(rootView, R.id.power_on_off_tv);
      if (powerOnOffTv == null) {
        break missingId;
      }

      id = R.id.root_card_view;
      CardView rootCardView = ViewBindings.findChildViewById(rootView, R.id.root_card_view);
      if (rootCardView == null) {
        break missingId;
      }

      // This ID comes from another package's R class, so the layout must give the scroll view that
      // same resource ID or bind throws here.
      id = com.tuya.ota.R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.tuya.ota.R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekbar_max_value;
      AppCompatTextView seekbarMaxValue = ViewBindings.findChildViewById(rootView, R.id.seekbar_max_value);
      if (seekbarMaxValue == null) {
        break missingId;
      }

      id = R.id.seekbar_min_value;
      AppCompatTextView seekbarMinValue = ViewBindings.findChildViewById(rootView, R.id.seekbar_min_value);
      if (seekbarMinValue == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, R.id.status_tv);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.top_cclayout;
      ConstraintLayout topCclayout = ViewBindings.findChildViewById(rootView, R.id.top_cclayout);
      if (topCclayout == null) {
        break missingId;
      }

      id = R.id.top_coordinatorlayout;
      CoordinatorLayout topCoordinatorlayout = ViewBindings.findChildViewById(rootView, R.id.top_coordinatorlayout);
      if (topCoordinatorlayout == null) {
        break missingId;
      }

      id = R.id.wind_speed_text;
      TextView windSpeedText = ViewBindings.findChildViewById(rootView, R.id.wind_speed_text);
      if (windSpeedText == null) {
        break missingId;
      }

      id = R.id.wo_button_status;
      TextView woButtonStatus = ViewBindings.findChildViewById(rootView, R.id.wo_button_status);
      if (woButtonStatus == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order. Adding a view means adding a
      // field, a constructor parameter, a lookup block and an argument here, all in step.
      return new ActivitySceneHumidifierActionBinding((ConstraintLayout) rootView,
          appCompatImageView3, appbar, autoModeTv, changeWindLevelLc, contentCl, controlSeekbar,
          deviceNameTv, gearPositionTv, powerOnOffTv, rootCardView, scrollView, seekbarMaxValue,
          seekbarMinValue, statusTv, topCclayout, topCoordinatorlayout, windSpeedText, woButtonStatus);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. For
    // example, a layout without the seekbar_max_value child fails with a message ending in that
    // entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
