/*
 * Wraps the tilt-percentage dialog layout so callers reach its title, OK and cancel texts, divider
 * and nested percentage section through typed fields. Either inflate overload creates the view
 * tree and hands it to bind. bind finds each required child by id, wraps the nested section in its
 * own binding, and only then builds the immutable holder. A missing child aborts with an exception
 * naming its id, and getRoot returns the top container that callers install as the content.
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

public final class DialogBlindTiltSelectPercentageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogOk;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View divider;

  /**
   * Holds a binding for the nested section rather than a plain view, so its children are reachable
   * through percentageLy's own fields once BlindTiltSelectPercentageBinding.bind has succeeded.
   */
  @NonNull
  public final BlindTiltSelectPercentageBinding percentageLy;

  private DialogBlindTiltSelectPercentageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCancel, @NonNull TextView dialogOk, @NonNull TextView dialogTitle,
      @NonNull View divider, @NonNull BlindTiltSelectPercentageBinding percentageLy) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.percentageLy = percentageLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlindTiltSelectPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlindTiltSelectPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout parameters and the add below is done explicitly. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_blind_tilt_select_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlindTiltSelectPercentageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id pointing at
    // the first required view not found, and that is the id the exception reports.
    missingId: {
      id = R.id.dialogCancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialogOk;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.percentageLy;
      View percentageLy = ViewBindings.findChildViewById(rootView, id);
      if (percentageLy == null) {
        break missingId;
      }
      BlindTiltSelectPercentageBinding binding_percentageLy = BlindTiltSelectPercentageBinding.bind(percentageLy);

      return new DialogBlindTiltSelectPercentageBinding((ConstraintLayout) rootView, dialogCancel,
          dialogOk, dialogTitle, divider, binding_percentageLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
