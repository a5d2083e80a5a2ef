/*
 * Holds typed references to the dialog_scenes_time_pick layout under a LinearLayout root. These
 * are cancel, confirm and title TextViews, the MaterialNumberPicker fields pickerHour and
 * pickerMinutes with their label TextViews, the WheelView pickerTimeMode, and the containers
 * pickerLy and rlTime. inflate builds the tree from the layout resource and passes it to bind.
 * bind looks up all ten ids in declaration order and either constructs the holder with every
 * reference set or throws. The class stores references only and never configures the pickers;
 * ranges, values and modes are set by whoever uses the fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.MaterialNumberPicker;
import com.valvodor.common.widget.wheeldialog.WheelView;

/**
 * Instances are immutable. Every field is final and assigned once by the private constructor,
 * which only bind calls.
 */
public final class DialogScenesTimePickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MaterialNumberPicker pickerHour;

  @NonNull
  public final LinearLayout pickerLy;

  @NonNull
  public final MaterialNumberPicker pickerMinutes;

  @NonNull
  public final WheelView pickerTimeMode;

  @NonNull
  public final ConstraintLayout rlTime;

  @NonNull
  public final TextView tvHourLabel;

  @NonNull
  public final TextView tvMinuteLabel;

  @NonNull
  public final TextView tvTitle;

  private DialogScenesTimePickBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull MaterialNumberPicker pickerHour,
      @NonNull LinearLayout pickerLy, @NonNull MaterialNumberPicker pickerMinutes,
      @NonNull WheelView pickerTimeMode, @NonNull ConstraintLayout rlTime,
      @NonNull TextView tvHourLabel, @NonNull TextView tvMinuteLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.pickerHour = pickerHour;
    this.pickerLy = pickerLy;
    this.pickerMinutes = pickerMinutes;
    this.pickerTimeMode = pickerTimeMode;
    this.rlTime = rlTime;
    this.tvHourLabel = tvHourLabel;
    this.tvMinuteLabel = tvMinuteLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScenesTimePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScenesTimePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, if requested, added afterwards with addView. This way
    // bind always receives this layout's LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_scenes_time_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScenesTimePickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With ten lookups, a layout missing several ids reports only the earliest in this order. If
    // both pickerHour and tvTitle are absent, the break at pickerHour leaves id at
    // R.id.pickerHour, and tvTitle is never searched.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pickerHour;
      // findChildViewById is generic, so the assigned type decides the cast. A view with this id
      // that is not a MaterialNumberPicker fails with ClassCastException rather than taking the
      // missing-view path.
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

      id = R.id.rlTime;
      ConstraintLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tvHourLabel;
      TextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourLabel == null) {
        break missingId;
      }

      id = R.id.tvMinuteLabel;
      TextView tvMinuteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogScenesTimePickBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          pickerHour, pickerLy, pickerMinutes, pickerTimeMode, rlTime, tvHourLabel, tvMinuteLabel,
          tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
