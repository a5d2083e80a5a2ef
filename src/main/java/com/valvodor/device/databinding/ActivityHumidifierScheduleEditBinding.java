/*
 * Binds the humidifier schedule edit layout. inflate builds
 * R.layout.activity_humidifier_schedule_edit and passes its root to bind. bind looks up seven
 * views beneath that root, six text views and one ConstraintLayout, and builds an instance only
 * once every one of them is found. Callers read the public final fields and reach the root through
 * getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityHumidifierScheduleEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionCb;

  @NonNull
  public final ConstraintLayout actionConstraintlayout;

  @NonNull
  public final AppCompatTextView autoMode;

  @NonNull
  public final AppCompatTextView highMist;

  @NonNull
  public final AppCompatTextView lowMist;

  @NonNull
  public final AppCompatTextView midMist;

  @NonNull
  public final AppCompatTextView powerOffMist;

  /**
   * Private; bind is the only caller and passes only views already checked non-null, which keeps
   * the NonNull annotations on the fields true.
   */
  private ActivityHumidifierScheduleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionCb, @NonNull ConstraintLayout actionConstraintlayout,
      @NonNull AppCompatTextView autoMode, @NonNull AppCompatTextView highMist,
      @NonNull AppCompatTextView lowMist, @NonNull AppCompatTextView midMist,
      @NonNull AppCompatTextView powerOffMist) {
    this.rootView = rootView;
    this.actionCb = actionCb;
    this.actionConstraintlayout = actionConstraintlayout;
    this.autoMode = autoMode;
    this.highMist = highMist;
    this.lowMist = lowMist;
    this.midMist = midMist;
    this.powerOffMist = powerOffMist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumidifierScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumidifierScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, and bind runs on the new root
    // either way, so an attached root is bound the same as a detached one.
    View root = inflater.inflate(R.layout.activity_humidifier_schedule_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumidifierScheduleEditBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks straight out of this block and skips the lookups after it; with
    // action_cb and auto_mode both missing, only action_cb is reported, because the break happens
    // at the first.
    missingId: {
      id = R.id.action_cb;
      AppCompatTextView actionCb = ViewBindings.findChildViewById(rootView, id);
      if (actionCb == null) {
        break missingId;
      }

      id = R.id.action_constraintlayout;
      ConstraintLayout actionConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionConstraintlayout == null) {
        break missingId;
      }

      id = R.id.auto_mode;
      AppCompatTextView autoMode = ViewBindings.findChildViewById(rootView, id);
      if (autoMode == null) {
        break missingId;
      }

      id = R.id.high_mist;
      AppCompatTextView highMist = ViewBindings.findChildViewById(rootView, id);
      if (highMist == null) {
        break missingId;
      }

      id = R.id.low_mist;
      AppCompatTextView lowMist = ViewBindings.findChildViewById(rootView, id);
      if (lowMist == null) {
        break missingId;
      }

      id = R.id.mid_mist;
      AppCompatTextView midMist = ViewBindings.findChildViewById(rootView, id);
      if (midMist == null) {
        break missingId;
      }

      id = R.id.power_off_mist;
      AppCompatTextView powerOffMist = ViewBindings.findChildViewById(rootView, id);
      if (powerOffMist == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityHumidifierScheduleEditBinding((ConstraintLayout) rootView, actionCb,
          actionConstraintlayout, autoMode, highMist, lowMist, midMist, powerOffMist);
    }
    // getResourceName turns the integer id into a readable name in package:type/entry form, so the
    // error shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
