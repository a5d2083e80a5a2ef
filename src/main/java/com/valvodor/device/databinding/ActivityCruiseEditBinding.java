/*
 * Binds the activity_cruise_edit layout to typed fields. inflate builds the view tree from the
 * layout resource, can add it to a parent, and hands the root to bind. bind looks up each required
 * child by resource id in a fixed order, and only when every lookup succeeds does the private
 * constructor store the root and twenty child views as final fields that callers read directly.
 * getRoot returns the ConstraintLayout root. If any child is absent, bind throws instead of
 * returning, so a returned instance never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.MaterialNumberPicker;
import com.valvodor.common.widget.wheeldialog.WheelView;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final, so
 * a binding always refers to the view objects it was created with.
 */
public final class ActivityCruiseEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnOnlyOnce;

  @NonNull
  public final FrameLayout btnRepeat;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final MaterialNumberPicker pickerHour;

  @NonNull
  public final LinearLayout pickerLy;

  @NonNull
  public final MaterialNumberPicker pickerMinutes;

  @NonNull
  public final WheelView pickerTimeMode;

  @NonNull
  public final ConstraintLayout repeatLayout;

  @NonNull
  public final RelativeLayout rlSaveCruise;

  @NonNull
  public final ConstraintLayout rlTime;

  /**
   * tvDay0 through tvDay6 are seven separate TextView fields, not an array, so code that picks one
   * by a number from 0 to 6 has to map that number to the matching field itself.
   */
  @NonNull
  public final TextView tvDay0;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvHourLabel;

  @NonNull
  public final TextView tvOnlyOnce;

  @NonNull
  public final TextView tvRepeat;

  /**
   * Only assigns. All checking is done in bind before this runs, which is why every argument can
   * be marked NonNull.
   */
  private ActivityCruiseEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnOnlyOnce, @NonNull FrameLayout btnRepeat,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull MaterialNumberPicker pickerHour,
      @NonNull LinearLayout pickerLy, @NonNull MaterialNumberPicker pickerMinutes,
      @NonNull WheelView pickerTimeMode, @NonNull ConstraintLayout repeatLayout,
      @NonNull RelativeLayout rlSaveCruise, @NonNull ConstraintLayout rlTime,
      @NonNull TextView tvDay0, @NonNull TextView tvDay1, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvDay5,
      @NonNull TextView tvDay6, @NonNull TextView tvHourLabel, @NonNull TextView tvOnlyOnce,
      @NonNull TextView tvRepeat) {
    this.rootView = rootView;
    this.btnOnlyOnce = btnOnlyOnce;
    this.btnRepeat = btnRepeat;
    this.layoutTopbar = layoutTopbar;
    this.pickerHour = pickerHour;
    this.pickerLy = pickerLy;
    this.pickerMinutes = pickerMinutes;
    this.pickerTimeMode = pickerTimeMode;
    this.repeatLayout = repeatLayout;
    this.rlSaveCruise = rlSaveCruise;
    this.rlTime = rlTime;
    this.tvDay0 = tvDay0;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvHourLabel = tvHourLabel;
    this.tvOnlyOnce = tvOnlyOnce;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCruiseEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated from a parent and the root is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCruiseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand afterward. That way inflate
    // returns the layout's own root rather than the parent, which bind needs so it can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_cruise_edit, parent, false);
    // A true attachToParent requires a non-null parent, because with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCruiseEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first, so when a check breaks out, id names that view. For example, if
      // btnOnlyOnce and btnRepeat are found but layoutTopbar is null, id still equals
      // R.id.layoutTopbar and the message below names it.
      id = R.id.btnOnlyOnce;
      // The result type is inferred from the local variable, so a view with this id but of another
      // class fails here with ClassCastException rather than being returned as null.
      FrameLayout btnOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlyOnce == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      FrameLayout btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.pickerHour;
      MaterialNumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.pickerLy;
      LinearLayout pickerLy = ViewBindings.findChildViewById(rootView, id);
      if (pickerLy == null) {
        break missingId;
      }

      id = R.id.pickerMinutes;
      MaterialNumberPicker pickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinutes == null) {
        break missingId;
      }

      id = R.id.pickerTimeMode;
      WheelView pickerTimeMode = ViewBindings.findChildViewById(rootView, id);
      if (pickerTimeMode == null) {
        break missingId;
      }

      id = R.id.repeatLayout;
      ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.rlSaveCruise;
      RelativeLayout rlSaveCruise = ViewBindings.findChildViewById(rootView, id);
      if (rlSaveCruise == null) {
        break missingId;
      }

      id = R.id.rlTime;
      ConstraintLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvDay0;
      TextView tvDay0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay0 == null) {
        break missingId;
      }

      id = R.id.tvDay1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvDay5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tvDay6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tvHourLabel;
      TextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourLabel == null) {
        break missingId;
      }

      id = R.id.tvOnlyOnce;
      TextView tvOnlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyOnce == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCruiseEditBinding((ConstraintLayout) rootView, btnOnlyOnce, btnRepeat,
          layoutTopbar, pickerHour, pickerLy, pickerMinutes, pickerTimeMode, repeatLayout,
          rlSaveCruise, rlTime, tvDay0, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvHourLabel,
          tvOnlyOnce, tvRepeat);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so that
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
