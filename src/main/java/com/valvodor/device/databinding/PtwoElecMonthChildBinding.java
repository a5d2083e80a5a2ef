/*
 * Wraps one inflated ptwo_elec_month_child view tree and exposes its six child views as typed
 * fields. Callers either use inflate, which always ends in bind, or pass an already inflated view
 * straight to bind. bind finds the children by id in a fixed order. It builds the instance only
 * when all of them are found; otherwise it throws, naming the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class PtwoElecMonthChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView elecValue;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final ImageView progressHelpView;

  @NonNull
  public final ImageView progressView;

  private PtwoElecMonthChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView checkBox, @NonNull TextView elecValue,
      @NonNull TextView monthText, @NonNull ImageView progressHelpView,
      @NonNull ImageView progressView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.checkBox = checkBox;
    this.elecValue = elecValue;
    this.monthText = monthText;
    this.progressHelpView = progressHelpView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoElecMonthChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoElecMonthChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching. Here the parent only supplies
    // layout params for root, and the addView below does any attaching. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ptwo_elec_month_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoElecMonthChildBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the failed id. The success
    // path returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.elecValue;
      TextView elecValue = ViewBindings.findChildViewById(rootView, id);
      if (elecValue == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.progressHelpView;
      ImageView progressHelpView = ViewBindings.findChildViewById(rootView, id);
      if (progressHelpView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PtwoElecMonthChildBinding((ConstraintLayout) rootView, arrowImage, checkBox,
          elecValue, monthText, progressHelpView, progressView);
    }
    // Example: if arrowImage and checkBox are found but elecValue is not, id holds R.id.elecValue
    // here. The message then names elecValue, and the three later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
