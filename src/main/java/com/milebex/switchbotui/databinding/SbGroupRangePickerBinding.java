/*
 * Holds typed references to the views of an inflated linear layout: two range seek bars and six
 * text views. The layout is obtained by inflating it or by passing an existing root to bind, and
 * both routes finish in bind. That method resolves every child by id in a fixed order and builds
 * the instance only when all eight are present; otherwise it throws a NullPointerException naming
 * the first missing one. The references are final and assigned once in the private constructor, so
 * callers read them directly and never reassign them.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.picker.seekbar.RangeSeekBar;

/**
 * View Binding
 * <p>Layout: R.layout.sb_group_range_picker</p>
 */
@SuppressWarnings("all")
public final class SbGroupRangePickerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a root of another type makes
   * bind throw ClassCastException before any instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar leftSeekbar;

  @NonNull
  public final RangeSeekBar rightSeekbar;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvMidText;

  @NonNull
  public final TextView tvRightValue;

  @NonNull
  public final TextView tvStartText;

  @NonNull
  public final TextView tvTitle;

  private SbGroupRangePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar leftSeekbar, @NonNull RangeSeekBar rightSeekbar,
      @NonNull TextView tvEndText, @NonNull TextView tvLeftValue, @NonNull TextView tvMidText,
      @NonNull TextView tvRightValue, @NonNull TextView tvStartText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leftSeekbar = leftSeekbar;
    this.rightSeekbar = rightSeekbar;
    this.tvEndText = tvEndText;
    this.tvLeftValue = tvLeftValue;
    this.tvMidText = tvMidText;
    this.tvRightValue = tvRightValue;
    this.tvStartText = tvStartText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbGroupRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbGroupRangePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root; attachment happens
    // only through addView when attachToParent is true, which then requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sb_group_range_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbGroupRangePickerBinding bind(@NonNull View rootView) {
    int id;
    // Reassigning id before every lookup means that when a break leaves the labeled block, id is
    // the first view not found, so a root lacking both tvMidText and tvTitle reports tvMidText.
    missingId: {
      id = R.id.leftSeekbar;
      RangeSeekBar leftSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekbar == null) {
        break missingId;
      }

      id = R.id.rightSeekbar;
      RangeSeekBar rightSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekbar == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tvLeftValue;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tvMidText;
      TextView tvMidText = ViewBindings.findChildViewById(rootView, id);
      if (tvMidText == null) {
        break missingId;
      }

      id = R.id.tvRightValue;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      id = R.id.tvStartText;
      TextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so each field passed here is non-null.
      return new SbGroupRangePickerBinding((LinearLayout) rootView, leftSeekbar, rightSeekbar,
          tvEndText, tvLeftValue, tvMidText, tvRightValue, tvStartText, tvTitle);
    }
    // The resource name, not the integer id, goes into the exception message for readability.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
