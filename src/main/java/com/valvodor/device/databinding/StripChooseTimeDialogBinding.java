/*
 * Binds a time-choice dialog layout with a ConstraintLayout root, exposing three TextViews and two
 * plain views named line and line2. The inflate overloads create the layout, attach it only when
 * requested and defer to bind. bind looks up the five children in field order and throws with the
 * resource name of the first one missing, so a constructed binding always holds all five views.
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

public final class StripChooseTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.cancelText; like every field here it is non-null once the binding exists.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvStripDelay;

  @NonNull
  public final TextView tvStripSchedule;

  private StripChooseTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull View line, @NonNull View line2,
      @NonNull TextView tvStripDelay, @NonNull TextView tvStripSchedule) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.line = line;
    this.line2 = line2;
    this.tvStripDelay = tvStripDelay;
    this.tvStripSchedule = tvStripSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripChooseTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripChooseTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as from the single-argument overload, inflates the root without
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.strip_choose_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripChooseTimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Unlike every other id in this layout, this one comes from another package's R class, so
      // that class must define the id the layout uses for this view.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // line2 is resolved through this app's own R class even though line is not.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvStripDelay;
      TextView tvStripDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvStripDelay == null) {
        break missingId;
      }

      id = R.id.tvStripSchedule;
      TextView tvStripSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvStripSchedule == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new StripChooseTimeDialogBinding((ConstraintLayout) rootView, cancelText, line, line2,
          tvStripDelay, tvStripSchedule);
    }
    // id still holds the last value assigned, so the exception names exactly the child whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
