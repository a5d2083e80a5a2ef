/*
 * Gives typed access to a bottom-sheet layout holding an hour picker, a minute picker, two buttons
 * and two text views, so callers use final fields instead of repeated view lookups. Both inflate
 * overloads turn the layout resource into a view tree and hand its root to bind. bind resolves the
 * six children in a fixed order and builds the instance. Callers then use getRoot as the content
 * view. An instance never changes after construction and holds nothing but these view references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogUnionTimerSettingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final NumberPicker hourSelectNumberPicker;

  @NonNull
  public final NumberPicker minuteSelectNumberPicker;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  private DialogUnionTimerSettingBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn,
      @NonNull NumberPicker hourSelectNumberPicker, @NonNull NumberPicker minuteSelectNumberPicker,
      @NonNull TextView textView3, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.hourSelectNumberPicker = hourSelectNumberPicker;
    this.minuteSelectNumberPicker = minuteSelectNumberPicker;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnionTimerSettingBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null, so the inflater builds no layout params for the root and its own layout_
    // attributes are dropped; whoever adds the root to a container supplies its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnionTimerSettingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. Attaching is
    // always false here and is done below with addView, so the view is added at most once.
    View root = inflater.inflate(R.layout.dialog_union_timer_setting_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnionTimerSettingBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step sets id before searching, so after a break id still names the view that was not
    // found. Only the first absent view in this order is reported, even if several are missing.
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

      id = R.id.hour_select_number_picker;
      NumberPicker hourSelectNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourSelectNumberPicker == null) {
        break missingId;
      }

      id = R.id.minute_select_number_picker;
      NumberPicker minuteSelectNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (minuteSelectNumberPicker == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type fails
      // here with ClassCastException instead of the missing-view message.
      return new DialogUnionTimerSettingBottomSheetBinding((ConstraintLayout) rootView, cancelBtn,
          confirmBtn, hourSelectNumberPicker, minuteSelectNumberPicker, textView3, textView5);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
