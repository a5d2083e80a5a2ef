/*
 * Binds dialog_datepicker, a LinearLayout root around one DatePicker, to a typed field. inflate
 * builds the tree, and bind checks that the picker exists before wrapping both views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogDatepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker systemDatePicker;

  private DialogDatepickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker systemDatePicker) {
    this.rootView = rootView;
    this.systemDatePicker = systemDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false, so the parent only supplies layout parameters. Attaching is
    // then done by addView, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_datepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatepickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so the exception after the block can only name systemDatePicker. A
      // root that is not a LinearLayout fails at the cast below with ClassCastException instead.
      id = R.id.systemDatePicker;
      DatePicker systemDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (systemDatePicker == null) {
        break missingId;
      }

      return new DialogDatepickerBinding((LinearLayout) rootView, systemDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
