/*
 * Binds the fragment_hw layout, whose root is a NestedScrollView, to ten typed child-view fields.
 * inflate builds the hierarchy and forwards to bind, which looks up the children in order and
 * stops at the first one missing by throwing with its resource name. Only when all ten are found
 * does bind create the object, which from then on just hands out the references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentHwBinding implements ViewBinding {
  /**
   * Top-level scroll container, reachable only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView centerTv;

  @NonNull
  public final AppCompatImageView powerIv;

  /**
   * The list view is returned as found; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tempTv;

  /**
   * Despite the text prefix, textHwDown and textHwUp are image views, while the other textHw
   * fields are text views.
   */
  @NonNull
  public final AppCompatImageView textHwDown;

  @NonNull
  public final AppCompatTextView textHwHc;

  @NonNull
  public final AppCompatTextView textHwOk;

  @NonNull
  public final AppCompatTextView textHwSaveTemp;

  @NonNull
  public final AppCompatTextView textHwTime;

  @NonNull
  public final AppCompatImageView textHwUp;

  private FragmentHwBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView centerTv, @NonNull AppCompatImageView powerIv,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tempTv,
      @NonNull AppCompatImageView textHwDown, @NonNull AppCompatTextView textHwHc,
      @NonNull AppCompatTextView textHwOk, @NonNull AppCompatTextView textHwSaveTemp,
      @NonNull AppCompatTextView textHwTime, @NonNull AppCompatImageView textHwUp) {
    this.rootView = rootView;
    this.centerTv = centerTv;
    this.powerIv = powerIv;
    this.recyclerView = recyclerView;
    this.tempTv = tempTv;
    this.textHwDown = textHwDown;
    this.textHwHc = textHwHc;
    this.textHwOk = textHwOk;
    this.textHwSaveTemp = textHwSaveTemp;
    this.textHwTime = textHwTime;
    this.textHwUp = textHwUp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, leaving the root without parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view; addView below does the attaching, so parent cannot be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the NestedScrollView root of fragment_hw, both for the child lookups to
   * succeed and for the final cast.
   */
  @NonNull
  public static FragmentHwBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves the
    // failing id behind for the error message.
    missingId: {
      id = R.id.center_tv;
      AppCompatTextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.power_iv;
      AppCompatImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.temp_tv;
      AppCompatTextView tempTv = ViewBindings.findChildViewById(rootView, id);
      if (tempTv == null) {
        break missingId;
      }

      id = R.id.text_hw_down;
      AppCompatImageView textHwDown = ViewBindings.findChildViewById(rootView, id);
      if (textHwDown == null) {
        break missingId;
      }

      id = R.id.text_hw_hc;
      AppCompatTextView textHwHc = ViewBindings.findChildViewById(rootView, id);
      if (textHwHc == null) {
        break missingId;
      }

      id = R.id.text_hw_ok;
      AppCompatTextView textHwOk = ViewBindings.findChildViewById(rootView, id);
      if (textHwOk == null) {
        break missingId;
      }

      id = R.id.text_hw_save_temp;
      AppCompatTextView textHwSaveTemp = ViewBindings.findChildViewById(rootView, id);
      if (textHwSaveTemp == null) {
        break missingId;
      }

      id = R.id.text_hw_time;
      AppCompatTextView textHwTime = ViewBindings.findChildViewById(rootView, id);
      if (textHwTime == null) {
        break missingId;
      }

      id = R.id.text_hw_up;
      AppCompatImageView textHwUp = ViewBindings.findChildViewById(rootView, id);
      if (textHwUp == null) {
        break missingId;
      }

      // Reachable only when none of the ten lookups broke out of the block.
      return new FragmentHwBinding((NestedScrollView) rootView, centerTv, powerIv, recyclerView,
          tempTv, textHwDown, textHwHc, textHwOk, textHwSaveTemp, textHwTime, textHwUp);
    }
    // For example, a missing temp_tv leaves id as R.id.temp_tv, and getResourceName turns it into
    // the package:id/temp_tv form used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
