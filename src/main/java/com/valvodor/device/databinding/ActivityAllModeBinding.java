/*
 * Binds the activity_all_mode layout, whose root is a LinearLayout, to typed fields for an action
 * button, a radio group with high and low choices, an input row and a spinner. inflate creates the
 * tree and forwards it to bind, which resolves each child by id and only then builds the binding.
 * As a result, every public field is non-null once an instance exists. Any absent id stops the
 * search and raises a NullPointerException naming it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityAllModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final RadioButton high;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RadioButton low;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Spinner sppinner;

  private ActivityAllModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAction, @NonNull RadioButton high,
      @NonNull LinearLayout inputLayout, @NonNull RadioButton low, @NonNull RadioGroup radioGroup,
      @NonNull Spinner sppinner) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.high = high;
    this.inputLayout = inputLayout;
    this.low = low;
    this.radioGroup = radioGroup;
    this.sppinner = sppinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllModeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // btn_action is bound as an AppCompatButton here, so the view with that id must be an
      // AppCompatButton or a subclass. Otherwise the assignment from findChildViewById fails with
      // ClassCastException.
      id = R.id.btn_action;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // high and low are found by their own ids, independently of radio_group.
      id = R.id.high;
      RadioButton high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.low;
      RadioButton low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sppinner;
      Spinner sppinner = ViewBindings.findChildViewById(rootView, id);
      if (sppinner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ActivityAllModeBinding((LinearLayout) rootView, btnAction, high, inputLayout, low,
          radioGroup, sppinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
