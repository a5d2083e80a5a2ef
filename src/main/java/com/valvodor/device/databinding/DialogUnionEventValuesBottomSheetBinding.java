/*
 * Gives typed access to a bottom-sheet layout holding cancel and confirm text actions and two
 * WheelPicker widgets. Both inflate methods build the tree and hand it to bind. bind finds the
 * four children by id in order, then casts the root to ConstraintLayout and builds the instance.
 * If any child is absent, bind throws a NullPointerException naming it.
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

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class DialogUnionEventValuesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Typed as the project's WheelPicker widget, so the view with this id in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final WheelPicker numberPicker;

  /**
   * Also a WheelPicker, resolved after numberPicker. When both are absent, only numberPicker is
   * reported.
   */
  @NonNull
  public final WheelPicker statusSelectNumberPicker;

  private DialogUnionEventValuesBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull WheelPicker numberPicker,
      @NonNull WheelPicker statusSelectNumberPicker) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.numberPicker = numberPicker;
    this.statusSelectNumberPicker = statusSelectNumberPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnionEventValuesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionEventValuesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_union_event_values_bottom_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, so callers that ask to attach must
      // supply a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionEventValuesBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step writes id before searching, so the break leaves id on the first view in this
    // sequence that could not be found.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.number_picker;
      WheelPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.status_select_number_picker;
      WheelPicker statusSelectNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (statusSelectNumberPicker == null) {
        break missingId;
      }

      // The root cast is the last step, after all four lookups have passed.
      return new DialogUnionEventValuesBottomSheetBinding((ConstraintLayout) rootView, cancelBtn,
          confirmBtn, numberPicker, statusSelectNumberPicker);
    }
    // Turns the failing id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
