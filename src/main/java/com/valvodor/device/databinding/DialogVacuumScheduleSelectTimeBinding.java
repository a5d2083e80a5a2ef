/*
 * Holds typed references to a time-selection layout with hour and minute pickers of the project's
 * MaterialNumberPicker type and an hour label. The inflate overloads build the layout and delegate
 * to bind, which finds the children one by one and builds an immutable instance. The root layout
 * is exposed twice: through getRoot and through the rlTime field. Both refer to the same object,
 * so changes made through either affect the same view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.MaterialNumberPicker;

public final class DialogVacuumScheduleSelectTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialNumberPicker pickerHour;

  @NonNull
  public final MaterialNumberPicker pickerMinutes;

  @NonNull
  public final ConstraintLayout rlTime;

  @NonNull
  public final TextView tvHourLabel;

  private DialogVacuumScheduleSelectTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialNumberPicker pickerHour, @NonNull MaterialNumberPicker pickerMinutes,
      @NonNull ConstraintLayout rlTime, @NonNull TextView tvHourLabel) {
    this.rootView = rootView;
    this.pickerHour = pickerHour;
    this.pickerMinutes = pickerMinutes;
    this.rlTime = rlTime;
    this.tvHourLabel = tvHourLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacuumScheduleSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes do not become layout params until a
    // container sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacuumScheduleSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, while the parent still lets the inflater build
    // layout params suited to it.
    View root = inflater.inflate(R.layout.dialog_vacuum_schedule_select_time, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacuumScheduleSelectTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The id of each lookup is stored before the search, so a break leaves id naming the first
    // view that could not be found.
    missingId: {
      id = R.id.pickerHour;
      MaterialNumberPicker pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.pickerMinutes;
      MaterialNumberPicker pickerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (pickerMinutes == null) {
        break missingId;
      }

      // rlTime is the root itself rather than a child. ViewBindings.findChildViewById searches
      // only descendants of the root, so it could never match the root's own id. For that reason
      // this step does no lookup and cannot fail.
      ConstraintLayout rlTime = (ConstraintLayout) rootView;

      id = R.id.tvHourLabel;
      TextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourLabel == null) {
        break missingId;
      }

      return new DialogVacuumScheduleSelectTimeBinding((ConstraintLayout) rootView, pickerHour,
          pickerMinutes, rlTime, tvHourLabel);
    }
    // getResourceName maps the id back to its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
