/*
 * Holds direct references to the views of R.layout.activity_base_schedule_edit so callers can
 * reach them without repeated lookups. An instance comes from inflate, which inflates the layout
 * and delegates to bind, or from calling bind on a view tree the caller already has. bind resolves
 * each required id in a fixed order and hands the found views to the private constructor. If any
 * id cannot be found, it throws a NullPointerException naming the first such id. After that the
 * object only holds the references it was given, exposed through final fields and getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.valvodor.common.widget.MaterialNumberPicker;
import com.valvodor.common.widget.wheeldialog.WheelView;

/**
 * Instances exist only through inflate or bind, since the constructor is private, and every public
 * field was found non-null by bind.
 */
public final class ActivityBaseScheduleEditBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to ConstraintLayout, so a root of another type fails with a
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout clRepeatDay;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView hourTv;

  /**
   * Typed as plain View, as are lineRepeat and lineTime, so callers need a cast for anything
   * beyond View methods.
   */
  @NonNull
  public final View layoutBottom;

  @NonNull
  public final View lineRepeat;

  @NonNull
  public final View lineTime;

  @NonNull
  public final RadioButton onlyOnce;

  @NonNull
  public final MaterialNumberPicker pickerHour;

  @NonNull
  public final LinearLayout pickerLy;

  @NonNull
  public final MaterialNumberPicker pickerMinutes;

  @NonNull
  public final WheelView pickerTimeMode;

  @NonNull
  public final RadioButton repeat;

  /**
   * Holds the binding of the included repeat layout rather than a raw View; that binding's own
   * fields reach into the included tree.
   */
  @NonNull
  public final IncludeRepeatLayoutBinding repeatLayout;

  @NonNull
  public final ConstraintLayout rlTime;

  @NonNull
  public final RadioGroup scheduleType;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvRepeatTitle;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  /**
   * Stores each reference as given without checks, because bind has already rejected nulls.
   */
  private ActivityBaseScheduleEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull ConstraintLayout clRepeatDay, @NonNull FrameLayout flContent, @NonNull TextView hourTv,
      @NonNull View layoutBottom, @NonNull View lineRepeat, @NonNull View lineTime,
      @NonNull RadioButton onlyOnce, @NonNull MaterialNumberPicker pickerHour,
      @NonNull LinearLayout pickerLy, @NonNull MaterialNumberPicker pickerMinutes,
      @NonNull WheelView pickerTimeMode, @NonNull RadioButton repeat,
      @NonNull IncludeRepeatLayoutBinding repeatLayout, @NonNull ConstraintLayout rlTime,
      @NonNull RadioGroup scheduleType, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvRepeatTitle, @NonNull AppCompatTextView tvTimeTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clRepeatDay = clRepeatDay;
    this.flContent = flContent;
    this.hourTv = hourTv;
    this.layoutBottom = layoutBottom;
    this.lineRepeat = lineRepeat;
    this.lineTime = lineTime;
    this.onlyOnce = onlyOnce;
    this.pickerHour = pickerHour;
    this.pickerLy = pickerLy;
    this.pickerMinutes = pickerMinutes;
    this.pickerTimeMode = pickerTimeMode;
    this.repeat = repeat;
    this.repeatLayout = repeatLayout;
    this.rlTime = rlTime;
    this.scheduleType = scheduleType;
    this.topbar = topbar;
    this.tvRepeatTitle = tvRepeatTitle;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root's XML layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityBaseScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and the next lines attach it if
    // asked, so the root is bound the same way in both cases; the parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_base_schedule_edit, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a lookup failure throws while the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBaseScheduleEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw, and id still holds the id that failed.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById returns null, not an exception, when no view with this id is found under
      // rootView.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.clRepeatDay;
      ConstraintLayout clRepeatDay = ViewBindings.findChildViewById(rootView, id);
      if (clRepeatDay == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.hourTv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.lineRepeat;
      View lineRepeat = ViewBindings.findChildViewById(rootView, id);
      if (lineRepeat == null) {
        break missingId;
      }

      id = R.id.lineTime;
      View lineTime = ViewBindings.findChildViewById(rootView, id);
      if (lineTime == null) {
        break missingId;
      }

      id = R.id.onlyOnce;
      RadioButton onlyOnce = ViewBindings.findChildViewById(rootView, id);
      if (onlyOnce == null) {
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

      id = R.id.repeat;
      RadioButton repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      View repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the next lookup, and only that
      // binding is kept.
      IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

      id = R.id.rlTime;
      ConstraintLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.scheduleType;
      RadioGroup scheduleType = ViewBindings.findChildViewById(rootView, id);
      if (scheduleType == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvRepeatTitle;
      AppCompatTextView tvRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      AppCompatTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast assumes the inflated root is a
      // ConstraintLayout.
      return new ActivityBaseScheduleEditBinding((ConstraintLayout) rootView, btnSave, clRepeatDay,
          flContent, hourTv, layoutBottom, lineRepeat, lineTime, onlyOnce, pickerHour, pickerLy,
          pickerMinutes, pickerTimeMode, repeat, binding_repeatLayout, rlTime, scheduleType, topbar,
          tvRepeatTitle, tvTimeTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so an absent
    // pickerHour is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
