/*
 * Wraps the view tree of the activity_curtain_delay layout so callers get typed, non-null
 * references to its widgets instead of repeated id lookups. Callers either use inflate, which
 * builds the tree from the layout and then binds it, or call bind on a tree they already have.
 * bind resolves each id in a fixed order and binds the two included seek-bar layouts through their
 * own binding classes. It then hands everything to the private constructor, and any absent id
 * aborts with a NullPointerException naming that id. The resulting object holds only final
 * references, so it reflects the tree as it was at bind time.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.MaterialNumberPicker;

public final class ActivityCurtainDelayBinding implements ViewBinding {
  /**
   * Top of the bound tree, typed as ConstraintLayout because bind casts the root to that class;
   * kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionCb;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final QMUIButton cancelBtn;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final ConstraintLayout clDelayMotion;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final AppCompatImageView ivMotionIcon;

  @NonNull
  public final ConstraintLayout mainCardView;

  @NonNull
  public final MaterialNumberPicker pickerTimerHour;

  @NonNull
  public final MaterialNumberPicker pickerTimerMinute;

  @NonNull
  public final AppCompatTextView progressValue;

  /**
   * Binding of the included single seek-bar layout rather than a plain view; its inner widgets are
   * reached through this object.
   */
  @NonNull
  public final LayoutCurtainSingleSeekBarBinding seekBar1;

  /**
   * Binding of the included multiple seek-bar layout; like seekBar1, its widgets are reached
   * through this object, not through rootView.
   */
  @NonNull
  public final LayoutCurtainMultipleSeekBarBinding seekBar2;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvMotionModeName;

  @NonNull
  public final TextView tvSplit;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null once the
   * object exists.
   */
  private ActivityCurtainDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionCb, @NonNull AppCompatImageView arrowIv,
      @NonNull QMUIButton cancelBtn, @NonNull ConstraintLayout clAction,
      @NonNull ConstraintLayout clBtns, @NonNull ConstraintLayout clDelayMotion,
      @NonNull AppCompatTextView confirmBtn, @NonNull ConstraintLayout constraintLayout1,
      @NonNull AppCompatImageView ivMotionIcon, @NonNull ConstraintLayout mainCardView,
      @NonNull MaterialNumberPicker pickerTimerHour,
      @NonNull MaterialNumberPicker pickerTimerMinute, @NonNull AppCompatTextView progressValue,
      @NonNull LayoutCurtainSingleSeekBarBinding seekBar1,
      @NonNull LayoutCurtainMultipleSeekBarBinding seekBar2, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvMotionModeName, @NonNull TextView tvSplit) {
    this.rootView = rootView;
    this.actionCb = actionCb;
    this.arrowIv = arrowIv;
    this.cancelBtn = cancelBtn;
    this.clAction = clAction;
    this.clBtns = clBtns;
    this.clDelayMotion = clDelayMotion;
    this.confirmBtn = confirmBtn;
    this.constraintLayout1 = constraintLayout1;
    this.ivMotionIcon = ivMotionIcon;
    this.mainCardView = mainCardView;
    this.pickerTimerHour = pickerTimerHour;
    this.pickerTimerMinute = pickerTimerMinute;
    this.progressValue = progressValue;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.topbar = topbar;
    this.tvMotionModeName = tvMotionModeName;
    this.tvSplit = tvSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is created detached, so the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the inflater only uses parent to produce
    // matching layout params; adding to the parent happens separately below so that bind still
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_curtain_delay, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainDelayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in this order, so when several ids are absent the one reported is the earliest;
    // for example, with both arrow_iv and topbar missing, the break at arrow_iv happens first and
    // the message names arrow_iv.
    missingId: {
      id = R.id.action_cb;
      AppCompatTextView actionCb = ViewBindings.findChildViewById(rootView, id);
      if (actionCb == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      AppCompatImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      QMUIButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.clBtns;
      ConstraintLayout clBtns = ViewBindings.findChildViewById(rootView, id);
      if (clBtns == null) {
        break missingId;
      }

      id = R.id.clDelayMotion;
      ConstraintLayout clDelayMotion = ViewBindings.findChildViewById(rootView, id);
      if (clDelayMotion == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.constraint_layout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.ivMotionIcon;
      AppCompatImageView ivMotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionIcon == null) {
        break missingId;
      }

      id = R.id.main_card_view;
      ConstraintLayout mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.picker_timer_hour;
      MaterialNumberPicker pickerTimerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerTimerHour == null) {
        break missingId;
      }

      id = R.id.picker_timer_minute;
      MaterialNumberPicker pickerTimerMinute = ViewBindings.findChildViewById(rootView, id);
      if (pickerTimerMinute == null) {
        break missingId;
      }

      id = R.id.progress_value;
      AppCompatTextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      // Looked up as a plain View because the id belongs to an included layout; its own bind then
      // checks the widgets inside it and throws its own missing-view error if one is absent,
      // before the remaining ids here are checked.
      View seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }
      LayoutCurtainSingleSeekBarBinding binding_seekBar1 = LayoutCurtainSingleSeekBarBinding.bind(seekBar1);

      id = R.id.seekBar2;
      View seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }
      LayoutCurtainMultipleSeekBarBinding binding_seekBar2 = LayoutCurtainMultipleSeekBarBinding.bind(seekBar2);

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvMotionModeName;
      AppCompatTextView tvMotionModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMotionModeName == null) {
        break missingId;
      }

      id = R.id.tvSplit;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of another class
      // would raise ClassCastException here rather than the missing-view error.
      return new ActivityCurtainDelayBinding((ConstraintLayout) rootView, actionCb, arrowIv,
          cancelBtn, clAction, clBtns, clDelayMotion, confirmBtn, constraintLayout1, ivMotionIcon,
          mainCardView, pickerTimerHour, pickerTimerMinute, progressValue, binding_seekBar1,
          binding_seekBar2, topbar, tvMotionModeName, tvSplit);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the message reads as a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
