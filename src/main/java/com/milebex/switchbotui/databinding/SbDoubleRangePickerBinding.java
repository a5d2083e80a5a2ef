/*
 * Holds typed references to the views of one inflated screen: a divider, a guideline, a range seek
 * bar and four text views. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * child by id and builds an instance only when all seven are found. Every field is final and set
 * once in the private constructor, so a binding never changes which views it points to.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.picker.seekbar.RangeSeekBar;

/**
 * View Binding
 * <p>Layout: R.layout.sb_double_range_picker</p>
 */
@SuppressWarnings("all")
public final class SbDoubleRangePickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root it is given to ConstraintLayout, so a root
   * of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvMaxText;

  @NonNull
  public final TextView tvMinText;

  @NonNull
  public final TextView tvTitle;

  private SbDoubleRangePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull RangeSeekBar seekbar, @NonNull TextView tvEndText,
      @NonNull TextView tvMaxText, @NonNull TextView tvMinText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.seekbar = seekbar;
    this.tvEndText = tvEndText;
    this.tvMaxText = tvMaxText;
    this.tvMinText = tvMinText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDoubleRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDoubleRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets parent supply layout params, while the explicit addView below
    // decides attachment; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.sb_double_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDoubleRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break out of this labeled block leaves id naming
    // the first view not found, and the views are checked in a fixed order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.seekbar;
      RangeSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tvMaxText;
      TextView tvMaxText = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxText == null) {
        break missingId;
      }

      id = R.id.tvMinText;
      TextView tvMinText = ViewBindings.findChildViewById(rootView, id);
      if (tvMinText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SbDoubleRangePickerBinding((ConstraintLayout) rootView, divider, guideline,
          seekbar, tvEndText, tvMaxText, tvMinText, tvTitle);
    }
    // Converts the numeric id into its full resource name, so a missing seekbar gives a message
    // ending in the seekbar's resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
