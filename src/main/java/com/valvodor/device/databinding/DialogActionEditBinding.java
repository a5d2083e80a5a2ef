/*
 * Holds typed references to the 32 child views of the dialog_action_edit layout, plus its
 * LinearLayout root. A dialog can then set a title, a name row, three sections whose views share
 * the HoldTime, Interval and Repeat prefixes, and cancel and confirm buttons without repeated
 * lookups. Both inflate methods lead into bind, which resolves every id in field order. bind
 * either returns a fully populated holder or throws on the first id it cannot resolve. All fields
 * are final and set once, so callers may change a view's state but never which view a field points
 * to.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.common.widget.MaterialNumberPicker;

public final class DialogActionEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The three ConstraintLayout fields and the three Group fields pair up by prefix, HoldTime,
   * Interval and Repeat; bind treats each of them as a separate required child.
   */
  @NonNull
  public final ConstraintLayout clHoldTimePicker;

  @NonNull
  public final ConstraintLayout clIntervalPicker;

  @NonNull
  public final ConstraintLayout clRepeatPicker;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so one call on
   * this field can show or hide a set of sibling views together.
   */
  @NonNull
  public final Group groupHoldTimePicker;

  @NonNull
  public final Group groupIntervalPicker;

  @NonNull
  public final Group groupRepeatPicker;

  @NonNull
  public final ImageView ivHoldTimeArrow;

  @NonNull
  public final ImageView ivIntervalArrow;

  @NonNull
  public final ImageView ivRepeatArrow;

  /**
   * The four MaterialNumberPicker fields are one for HoldTime, one for Repeat and two for
   * Interval, kept as the separate Min and Sec fields.
   */
  @NonNull
  public final MaterialNumberPicker pickerHoldTime;

  /**
   * The six pickerLine fields are typed as plain View, so bind accepts a view of any class under
   * those ids.
   */
  @NonNull
  public final View pickerHoldTimeLine1;

  @NonNull
  public final View pickerHoldTimeLine2;

  @NonNull
  public final View pickerIntervalLine1;

  @NonNull
  public final View pickerIntervalLine2;

  @NonNull
  public final MaterialNumberPicker pickerIntervalMin;

  @NonNull
  public final MaterialNumberPicker pickerIntervalSec;

  @NonNull
  public final MaterialNumberPicker pickerRepeat;

  @NonNull
  public final View pickerRepeatLine1;

  @NonNull
  public final View pickerRepeatLine2;

  /**
   * sivHoldTime, sivInterval and sivRepeats are LinearLayouts while sivName is an ItemViewEvo, so
   * ItemViewEvo methods are available only on sivName.
   */
  @NonNull
  public final LinearLayout sivHoldTime;

  @NonNull
  public final LinearLayout sivInterval;

  @NonNull
  public final ItemViewEvo sivName;

  @NonNull
  public final LinearLayout sivRepeats;

  @NonNull
  public final TextView tvHoldTimeLabel;

  @NonNull
  public final TextView tvHoldTimeText;

  @NonNull
  public final TextView tvIntervalLabel;

  @NonNull
  public final TextView tvIntervalText;

  @NonNull
  public final TextView tvRepeatLabel;

  @NonNull
  public final TextView tvRepeatText;

  @NonNull
  public final TextView tvTitle;

  private DialogActionEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout clHoldTimePicker,
      @NonNull ConstraintLayout clIntervalPicker, @NonNull ConstraintLayout clRepeatPicker,
      @NonNull Group groupHoldTimePicker, @NonNull Group groupIntervalPicker,
      @NonNull Group groupRepeatPicker, @NonNull ImageView ivHoldTimeArrow,
      @NonNull ImageView ivIntervalArrow, @NonNull ImageView ivRepeatArrow,
      @NonNull MaterialNumberPicker pickerHoldTime, @NonNull View pickerHoldTimeLine1,
      @NonNull View pickerHoldTimeLine2, @NonNull View pickerIntervalLine1,
      @NonNull View pickerIntervalLine2, @NonNull MaterialNumberPicker pickerIntervalMin,
      @NonNull MaterialNumberPicker pickerIntervalSec, @NonNull MaterialNumberPicker pickerRepeat,
      @NonNull View pickerRepeatLine1, @NonNull View pickerRepeatLine2,
      @NonNull LinearLayout sivHoldTime, @NonNull LinearLayout sivInterval,
      @NonNull ItemViewEvo sivName, @NonNull LinearLayout sivRepeats,
      @NonNull TextView tvHoldTimeLabel, @NonNull TextView tvHoldTimeText,
      @NonNull TextView tvIntervalLabel, @NonNull TextView tvIntervalText,
      @NonNull TextView tvRepeatLabel, @NonNull TextView tvRepeatText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clHoldTimePicker = clHoldTimePicker;
    this.clIntervalPicker = clIntervalPicker;
    this.clRepeatPicker = clRepeatPicker;
    this.groupHoldTimePicker = groupHoldTimePicker;
    this.groupIntervalPicker = groupIntervalPicker;
    this.groupRepeatPicker = groupRepeatPicker;
    this.ivHoldTimeArrow = ivHoldTimeArrow;
    this.ivIntervalArrow = ivIntervalArrow;
    this.ivRepeatArrow = ivRepeatArrow;
    this.pickerHoldTime = pickerHoldTime;
    this.pickerHoldTimeLine1 = pickerHoldTimeLine1;
    this.pickerHoldTimeLine2 = pickerHoldTimeLine2;
    this.pickerIntervalLine1 = pickerIntervalLine1;
    this.pickerIntervalLine2 = pickerIntervalLine2;
    this.pickerIntervalMin = pickerIntervalMin;
    this.pickerIntervalSec = pickerIntervalSec;
    this.pickerRepeat = pickerRepeat;
    this.pickerRepeatLine1 = pickerRepeatLine1;
    this.pickerRepeatLine2 = pickerRepeatLine2;
    this.sivHoldTime = sivHoldTime;
    this.sivInterval = sivInterval;
    this.sivName = sivName;
    this.sivRepeats = sivRepeats;
    this.tvHoldTimeLabel = tvHoldTimeLabel;
    this.tvHoldTimeText = tvHoldTimeText;
    this.tvIntervalLabel = tvIntervalLabel;
    this.tvIntervalText = tvIntervalText;
    this.tvRepeatLabel = tvRepeatLabel;
    this.tvRepeatText = tvRepeatText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself and bind
    // receives that root in both cases. Attaching is done by hand below, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_action_edit, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the constructor call to the error path, with id
    // still set to the view that was not found.
    missingId: {
      // Lookups run in field order, so a missing btnCancel stops at once and none of the remaining
      // 31 ids are tried.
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

      // If a view with this id exists but is not a ConstraintLayout, the typed assignment throws
      // ClassCastException rather than taking the missing-view path; the same holds for every
      // typed lookup below.
      id = R.id.clHoldTimePicker;
      ConstraintLayout clHoldTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (clHoldTimePicker == null) {
        break missingId;
      }

      id = R.id.clIntervalPicker;
      ConstraintLayout clIntervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (clIntervalPicker == null) {
        break missingId;
      }

      id = R.id.clRepeatPicker;
      ConstraintLayout clRepeatPicker = ViewBindings.findChildViewById(rootView, id);
      if (clRepeatPicker == null) {
        break missingId;
      }

      id = R.id.groupHoldTimePicker;
      Group groupHoldTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (groupHoldTimePicker == null) {
        break missingId;
      }

      id = R.id.groupIntervalPicker;
      Group groupIntervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (groupIntervalPicker == null) {
        break missingId;
      }

      id = R.id.groupRepeatPicker;
      Group groupRepeatPicker = ViewBindings.findChildViewById(rootView, id);
      if (groupRepeatPicker == null) {
        break missingId;
      }

      id = R.id.ivHoldTimeArrow;
      ImageView ivHoldTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldTimeArrow == null) {
        break missingId;
      }

      id = R.id.ivIntervalArrow;
      ImageView ivIntervalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalArrow == null) {
        break missingId;
      }

      id = R.id.ivRepeatArrow;
      ImageView ivRepeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatArrow == null) {
        break missingId;
      }

      id = R.id.pickerHoldTime;
      MaterialNumberPicker pickerHoldTime = ViewBindings.findChildViewById(rootView, id);
      if (pickerHoldTime == null) {
        break missingId;
      }

      id = R.id.pickerHoldTimeLine1;
      View pickerHoldTimeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerHoldTimeLine1 == null) {
        break missingId;
      }

      id = R.id.pickerHoldTimeLine2;
      View pickerHoldTimeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerHoldTimeLine2 == null) {
        break missingId;
      }

      id = R.id.pickerIntervalLine1;
      View pickerIntervalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerIntervalLine1 == null) {
        break missingId;
      }

      id = R.id.pickerIntervalLine2;
      View pickerIntervalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerIntervalLine2 == null) {
        break missingId;
      }

      // pickerIntervalMin and pickerIntervalSec are checked as two separate ids, so both must be
      // present for bind to succeed.
      id = R.id.pickerIntervalMin;
      MaterialNumberPicker pickerIntervalMin = ViewBindings.findChildViewById(rootView, id);
      if (pickerIntervalMin == null) {
        break missingId;
      }

      id = R.id.pickerIntervalSec;
      MaterialNumberPicker pickerIntervalSec = ViewBindings.findChildViewById(rootView, id);
      if (pickerIntervalSec == null) {
        break missingId;
      }

      id = R.id.pickerRepeat;
      MaterialNumberPicker pickerRepeat = ViewBindings.findChildViewById(rootView, id);
      if (pickerRepeat == null) {
        break missingId;
      }

      id = R.id.pickerRepeatLine1;
      View pickerRepeatLine1 = ViewBindings.findChildViewById(rootView, id);
      if (pickerRepeatLine1 == null) {
        break missingId;
      }

      id = R.id.pickerRepeatLine2;
      View pickerRepeatLine2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerRepeatLine2 == null) {
        break missingId;
      }

      id = R.id.sivHoldTime;
      LinearLayout sivHoldTime = ViewBindings.findChildViewById(rootView, id);
      if (sivHoldTime == null) {
        break missingId;
      }

      id = R.id.sivInterval;
      LinearLayout sivInterval = ViewBindings.findChildViewById(rootView, id);
      if (sivInterval == null) {
        break missingId;
      }

      // This is the only lookup typed as ItemViewEvo, and any subclass of it carrying this id also
      // passes.
      id = R.id.sivName;
      ItemViewEvo sivName = ViewBindings.findChildViewById(rootView, id);
      if (sivName == null) {
        break missingId;
      }

      id = R.id.sivRepeats;
      LinearLayout sivRepeats = ViewBindings.findChildViewById(rootView, id);
      if (sivRepeats == null) {
        break missingId;
      }

      id = R.id.tvHoldTimeLabel;
      TextView tvHoldTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvHoldTimeText;
      TextView tvHoldTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldTimeText == null) {
        break missingId;
      }

      id = R.id.tvIntervalLabel;
      TextView tvIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalLabel == null) {
        break missingId;
      }

      id = R.id.tvIntervalText;
      TextView tvIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalText == null) {
        break missingId;
      }

      id = R.id.tvRepeatLabel;
      TextView tvRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLabel == null) {
        break missingId;
      }

      id = R.id.tvRepeatText;
      TextView tvRepeatText = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatText == null) {
        break missingId;
      }

      // tvTitle is the last of the 32 checks, so reaching the return below means every earlier
      // lookup succeeded.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, the same type getRoot declares; any other
      // root type throws ClassCastException here.
      return new DialogActionEditBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          clHoldTimePicker, clIntervalPicker, clRepeatPicker, groupHoldTimePicker,
          groupIntervalPicker, groupRepeatPicker, ivHoldTimeArrow, ivIntervalArrow, ivRepeatArrow,
          pickerHoldTime, pickerHoldTimeLine1, pickerHoldTimeLine2, pickerIntervalLine1,
          pickerIntervalLine2, pickerIntervalMin, pickerIntervalSec, pickerRepeat, pickerRepeatLine1,
          pickerRepeatLine2, sivHoldTime, sivInterval, sivName, sivRepeats, tvHoldTimeLabel,
          tvHoldTimeText, tvIntervalLabel, tvIntervalText, tvRepeatLabel, tvRepeatText, tvTitle);
    }
    // Reached only by a break, so id holds the failing id, which getResourceName turns into a
    // package:type/name string. For example, if only tvTitle is absent, the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
