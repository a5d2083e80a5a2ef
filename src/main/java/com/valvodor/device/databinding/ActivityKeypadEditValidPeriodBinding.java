/*
 * Binds the six required TextViews of activity_keypad_edit_valid_period under a LinearLayoutCompat
 * root. inflate inflates the layout, optionally attaches it, then calls bind. bind finds each ID
 * and constructs the binding only when all six exist, so every field of a result is non-null.
 * Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadEditValidPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Every argument after the root is a TextView, so the compiler cannot catch a reordered
   * argument; positions must match the field assignments below and the call in bind.
   */
  private ActivityKeypadEditValidPeriodBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnSave, @NonNull TextView tvEndDate, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartTime, @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadEditValidPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadEditValidPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachToRoot is false, so attaching happens solely
    // through the addView below.
    View root = inflater.inflate(R.layout.activity_keypad_edit_valid_period, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException; with a null
    // parent and false, the view stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadEditValidPeriodBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and a break leaves id on the one that returned null.
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTimeRange;
      // A view with this ID that is not a TextView throws ClassCastException here instead of
      // reaching the missing-ID path.
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityKeypadEditValidPeriodBinding((LinearLayoutCompat) rootView, btnSave,
          tvEndDate, tvEndTime, tvStartDate, tvStartTime, tvTimeRange);
    }
    // Example: with tvStartTime absent, the four lookups before it succeed, id equals
    // R.id.tvStartTime, and its package-qualified name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
