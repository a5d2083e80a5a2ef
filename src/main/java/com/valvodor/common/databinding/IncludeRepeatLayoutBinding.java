/*
 * Binds a layout of seven ToggleButtons, day0 through day6, under a ConstraintLayout root, so
 * callers can read or set each toggle by its index. The inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be used on a root inflated elsewhere. bind resolves the
 * toggles in index order and builds the holder only when all seven are present, throwing with the
 * name of the first missing one. Nothing in the holder ties the indices to particular days;
 * callers give them meaning.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class IncludeRepeatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each dayN field is the toggle with the matching dayN id; the field suffix and the constructor
   * position both run 0 to 6.
   */
  @NonNull
  public final ToggleButton day0;

  @NonNull
  public final ToggleButton day1;

  @NonNull
  public final ToggleButton day2;

  @NonNull
  public final ToggleButton day3;

  @NonNull
  public final ToggleButton day4;

  @NonNull
  public final ToggleButton day5;

  @NonNull
  public final ToggleButton day6;

  private IncludeRepeatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ToggleButton day0,
      @NonNull ToggleButton day1, @NonNull ToggleButton day2, @NonNull ToggleButton day3,
      @NonNull ToggleButton day4, @NonNull ToggleButton day5, @NonNull ToggleButton day6) {
    this.rootView = rootView;
    this.day0 = day0;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRepeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRepeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the object passed to bind is always the layout root,
    // whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.include_repeat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the ConstraintLayout root of this layout; passing a parent that merely
   * contains it would still find the toggles but fail the cast at the end.
   */
  @NonNull
  public static IncludeRepeatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups go day0 up to day6; if day3 were absent, day0 to day2 would be found first and the
    // exception would name day3.
    missingId: {
      id = R.id.day0;
      ToggleButton day0 = ViewBindings.findChildViewById(rootView, id);
      if (day0 == null) {
        break missingId;
      }

      id = R.id.day1;
      ToggleButton day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day2;
      ToggleButton day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day3;
      ToggleButton day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day4;
      ToggleButton day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day5;
      ToggleButton day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day6;
      ToggleButton day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      // The constructor takes the toggles positionally, so reordering these arguments would
      // silently swap which field holds which button.
      return new IncludeRepeatLayoutBinding((ConstraintLayout) rootView, day0, day1, day2, day3,
          day4, day5, day6);
    }
    // Runs only after a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
