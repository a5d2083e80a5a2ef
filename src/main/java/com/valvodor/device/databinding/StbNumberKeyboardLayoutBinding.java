/*
 * Wraps a number keyboard layout whose root is a ConstraintLayout and exposes its ten
 * AppCompatTextView children, one per digit from 0 to 9. The inflate overloads create the layout
 * and optionally attach it, then hand the root to bind. bind resolves the ten children in digit
 * order and throws at the first one that is absent, so a binding either holds all ten views or is
 * never created. Field textTvN always corresponds to id text_tv_N, which gives code handling key
 * presses a fixed mapping from digit to view.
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

public final class StbNumberKeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.text_tv_0; every following field pairs the same way, up to textTv9 and
   * text_tv_9.
   */
  @NonNull
  public final AppCompatTextView textTv0;

  @NonNull
  public final AppCompatTextView textTv1;

  @NonNull
  public final AppCompatTextView textTv2;

  @NonNull
  public final AppCompatTextView textTv3;

  @NonNull
  public final AppCompatTextView textTv4;

  @NonNull
  public final AppCompatTextView textTv5;

  @NonNull
  public final AppCompatTextView textTv6;

  @NonNull
  public final AppCompatTextView textTv7;

  @NonNull
  public final AppCompatTextView textTv8;

  @NonNull
  public final AppCompatTextView textTv9;

  /**
   * The parameters arrive in the same 0 to 9 order that bind resolves them; because all ten share
   * one type, swapping two arguments would compile and silently exchange digits.
   */
  private StbNumberKeyboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textTv0, @NonNull AppCompatTextView textTv1,
      @NonNull AppCompatTextView textTv2, @NonNull AppCompatTextView textTv3,
      @NonNull AppCompatTextView textTv4, @NonNull AppCompatTextView textTv5,
      @NonNull AppCompatTextView textTv6, @NonNull AppCompatTextView textTv7,
      @NonNull AppCompatTextView textTv8, @NonNull AppCompatTextView textTv9) {
    this.rootView = rootView;
    this.textTv0 = textTv0;
    this.textTv1 = textTv1;
    this.textTv2 = textTv2;
    this.textTv3 = textTv3;
    this.textTv4 = textTv4;
    this.textTv5 = textTv5;
    this.textTv6 = textTv6;
    this.textTv7 = textTv7;
    this.textTv8 = textTv8;
    this.textTv9 = textTv9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StbNumberKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is returned
    // detached, leaving the caller to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StbNumberKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on the layout's own root rather than on the parent
    // it would otherwise return.
    View root = inflater.inflate(R.layout.stb_number_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StbNumberKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.text_tv_0;
      AppCompatTextView textTv0 = ViewBindings.findChildViewById(rootView, id);
      if (textTv0 == null) {
        break missingId;
      }

      id = R.id.text_tv_1;
      AppCompatTextView textTv1 = ViewBindings.findChildViewById(rootView, id);
      if (textTv1 == null) {
        break missingId;
      }

      id = R.id.text_tv_2;
      AppCompatTextView textTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textTv2 == null) {
        break missingId;
      }

      id = R.id.text_tv_3;
      AppCompatTextView textTv3 = ViewBindings.findChildViewById(rootView, id);
      if (textTv3 == null) {
        break missingId;
      }

      id = R.id.text_tv_4;
      AppCompatTextView textTv4 = ViewBindings.findChildViewById(rootView, id);
      if (textTv4 == null) {
        break missingId;
      }

      id = R.id.text_tv_5;
      AppCompatTextView textTv5 = ViewBindings.findChildViewById(rootView, id);
      if (textTv5 == null) {
        break missingId;
      }

      id = R.id.text_tv_6;
      AppCompatTextView textTv6 = ViewBindings.findChildViewById(rootView, id);
      if (textTv6 == null) {
        break missingId;
      }

      id = R.id.text_tv_7;
      AppCompatTextView textTv7 = ViewBindings.findChildViewById(rootView, id);
      if (textTv7 == null) {
        break missingId;
      }

      id = R.id.text_tv_8;
      AppCompatTextView textTv8 = ViewBindings.findChildViewById(rootView, id);
      if (textTv8 == null) {
        break missingId;
      }

      id = R.id.text_tv_9;
      AppCompatTextView textTv9 = ViewBindings.findChildViewById(rootView, id);
      if (textTv9 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the cast requires the layout's
      // top element to be a ConstraintLayout.
      return new StbNumberKeyboardLayoutBinding((ConstraintLayout) rootView, textTv0, textTv1,
          textTv2, textTv3, textTv4, textTv5, textTv6, textTv7, textTv8, textTv9);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // fourth key would be reported by the name registered for text_tv_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
