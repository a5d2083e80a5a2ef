/*
 * Wraps the inflated dialog_fan_lighter_bottom_sheet layout in an object holding typed references
 * to its LinearLayout root and nine required child views. Either inflate overload inflates the
 * layout detached and hands the result to bind. bind finds each child by resource id and only then
 * calls the private constructor, so a built instance never holds a null field. The children come
 * in three matching sets named max, mid and no, each made of a text view, an arrow image and a
 * ConstraintLayout. Every field is final and set once.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogFanLighterBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView maxLighter;

  @NonNull
  public final AppCompatImageView maxLighterArrow;

  @NonNull
  public final ConstraintLayout maxLighterCl;

  @NonNull
  public final AppCompatTextView midLighter;

  @NonNull
  public final AppCompatImageView midLighterArrow;

  @NonNull
  public final ConstraintLayout midLighterCl;

  @NonNull
  public final AppCompatTextView noLighter;

  @NonNull
  public final AppCompatImageView noLighterArrow;

  @NonNull
  public final ConstraintLayout noLighterCl;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references as given.
   */
  private DialogFanLighterBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView maxLighter, @NonNull AppCompatImageView maxLighterArrow,
      @NonNull ConstraintLayout maxLighterCl, @NonNull AppCompatTextView midLighter,
      @NonNull AppCompatImageView midLighterArrow, @NonNull ConstraintLayout midLighterCl,
      @NonNull AppCompatTextView noLighter, @NonNull AppCompatImageView noLighterArrow,
      @NonNull ConstraintLayout noLighterCl) {
    this.rootView = rootView;
    this.maxLighter = maxLighter;
    this.maxLighterArrow = maxLighterArrow;
    this.maxLighterCl = maxLighterCl;
    this.midLighter = midLighter;
    this.midLighterArrow = midLighterArrow;
    this.midLighterCl = midLighterCl;
    this.noLighter = noLighter;
    this.noLighterArrow = noLighterArrow;
    this.noLighterCl = noLighterCl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFanLighterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFanLighterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs; a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.dialog_fan_lighter_bottom_sheet, parent, false);
    // Attaching is done by hand after inflating; a true flag with a null parent throws
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFanLighterBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that was not found; e.g. if max_lighter and max_lighter_arrow exist but max_lighter_cl
    // does not, id holds R.id.max_lighter_cl when the block exits.
    missingId: {
      id = R.id.max_lighter;
      AppCompatTextView maxLighter = ViewBindings.findChildViewById(rootView, id);
      if (maxLighter == null) {
        break missingId;
      }

      id = R.id.max_lighter_arrow;
      AppCompatImageView maxLighterArrow = ViewBindings.findChildViewById(rootView, id);
      if (maxLighterArrow == null) {
        break missingId;
      }

      id = R.id.max_lighter_cl;
      ConstraintLayout maxLighterCl = ViewBindings.findChildViewById(rootView, id);
      if (maxLighterCl == null) {
        break missingId;
      }

      id = R.id.mid_lighter;
      AppCompatTextView midLighter = ViewBindings.findChildViewById(rootView, id);
      if (midLighter == null) {
        break missingId;
      }

      id = R.id.mid_lighter_arrow;
      AppCompatImageView midLighterArrow = ViewBindings.findChildViewById(rootView, id);
      if (midLighterArrow == null) {
        break missingId;
      }

      id = R.id.mid_lighter_cl;
      ConstraintLayout midLighterCl = ViewBindings.findChildViewById(rootView, id);
      if (midLighterCl == null) {
        break missingId;
      }

      id = R.id.no_lighter;
      AppCompatTextView noLighter = ViewBindings.findChildViewById(rootView, id);
      if (noLighter == null) {
        break missingId;
      }

      id = R.id.no_lighter_arrow;
      AppCompatImageView noLighterArrow = ViewBindings.findChildViewById(rootView, id);
      if (noLighterArrow == null) {
        break missingId;
      }

      id = R.id.no_lighter_cl;
      ConstraintLayout noLighterCl = ViewBindings.findChildViewById(rootView, id);
      if (noLighterCl == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new DialogFanLighterBottomSheetBinding((LinearLayout) rootView, maxLighter,
          maxLighterArrow, maxLighterCl, midLighter, midLighterArrow, midLighterCl, noLighter,
          noLighterArrow, noLighterCl);
    }
    // Turns the failing id into its full resource name, of the form package:id/mid_lighter, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
