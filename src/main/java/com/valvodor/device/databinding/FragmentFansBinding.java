/*
 * Binds the fans fragment layout, whose root is a NestedScrollView, to typed fields for a
 * Guideline, one AppCompatImageView, five AppCompatTextViews and a RecyclerView. Inflation goes
 * through inflate into bind, which looks up the eight views in a fixed order and builds the object
 * only when all are found. A missing view stops the chain at that point and raises a
 * NullPointerException naming it, so callers get either a complete binding or an exception, never
 * partly filled fields.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class FragmentFansBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, which already returns it as a
   * NestedScrollView and needs no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView powerIv;

  @NonNull
  public final AppCompatTextView rateHighTv;

  @NonNull
  public final AppCompatTextView rateLowTv;

  @NonNull
  public final AppCompatTextView rateMiddleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textFansShakeHead;

  @NonNull
  public final AppCompatTextView textFansTimer;

  private FragmentFansBinding(@NonNull NestedScrollView rootView, @NonNull Guideline guideline2,
      @NonNull AppCompatImageView powerIv, @NonNull AppCompatTextView rateHighTv,
      @NonNull AppCompatTextView rateLowTv, @NonNull AppCompatTextView rateMiddleTv,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textFansShakeHead,
      @NonNull AppCompatTextView textFansTimer) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.powerIv = powerIv;
    this.rateHighTv = rateHighTv;
    this.rateLowTv = rateLowTv;
    this.rateMiddleTv = rateMiddleTv;
    this.recyclerView = recyclerView;
    this.textFansShakeHead = textFansShakeHead;
    this.textFansTimer = textFansTimer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes from the XML into
    // layout params; callers that add the view to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that matching layout params can be built; the addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFansBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check jumps past the return to the error lines, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.power_iv;
      AppCompatImageView powerIv = ViewBindings.findChildViewById(rootView, id);
      if (powerIv == null) {
        break missingId;
      }

      id = R.id.rate_high_tv;
      AppCompatTextView rateHighTv = ViewBindings.findChildViewById(rootView, id);
      if (rateHighTv == null) {
        break missingId;
      }

      id = R.id.rate_low_tv;
      AppCompatTextView rateLowTv = ViewBindings.findChildViewById(rootView, id);
      if (rateLowTv == null) {
        break missingId;
      }

      id = R.id.rate_middle_tv;
      AppCompatTextView rateMiddleTv = ViewBindings.findChildViewById(rootView, id);
      if (rateMiddleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_fans_shake_head;
      AppCompatTextView textFansShakeHead = ViewBindings.findChildViewById(rootView, id);
      if (textFansShakeHead == null) {
        break missingId;
      }

      id = R.id.text_fans_timer;
      AppCompatTextView textFansTimer = ViewBindings.findChildViewById(rootView, id);
      if (textFansTimer == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a wrong root type shows up as
      // a ClassCastException and not as the missing-view error.
      return new FragmentFansBinding((NestedScrollView) rootView, guideline2, powerIv, rateHighTv,
          rateLowTv, rateMiddleTv, recyclerView, textFansShakeHead, textFansTimer);
    }
    // getResourceName turns the numeric ID back into package:type/entry form. For example, if
    // rate_low_tv is absent, the lookups stop right after rate_high_tv and the message ends with
    // id/rate_low_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
