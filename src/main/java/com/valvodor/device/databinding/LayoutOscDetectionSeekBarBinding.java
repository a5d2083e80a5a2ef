/*
 * Wraps layout_osc_detection_seek_bar, a ConstraintLayout root holding an AppCompatSeekBar, two
 * AppCompatTextViews and a LinearLayout textLL. It is used both on its own and nested inside
 * LayoutOscDetectionModeCustomBinding, whose bind passes each included block's view here. bind
 * checks four ids in order and also stores the root under a second name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutOscDetectionSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar singleSeekbar;

  /**
   * This is the same object that getRoot() returns. bind assigns it from rootView, so it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout singleSeekbarCl;

  @NonNull
  public final AppCompatTextView singleSeekbarLeftTv;

  @NonNull
  public final AppCompatTextView singleSeekbarRightTv;

  @NonNull
  public final LinearLayout textLL;

  private LayoutOscDetectionSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar singleSeekbar, @NonNull ConstraintLayout singleSeekbarCl,
      @NonNull AppCompatTextView singleSeekbarLeftTv,
      @NonNull AppCompatTextView singleSeekbarRightTv, @NonNull LinearLayout textLL) {
    this.rootView = rootView;
    this.singleSeekbar = singleSeekbar;
    this.singleSeekbarCl = singleSeekbarCl;
    this.singleSeekbarLeftTv = singleSeekbarLeftTv;
    this.singleSeekbarRightTv = singleSeekbarRightTv;
    this.textLL = textLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOscDetectionSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOscDetectionSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. The manual addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_osc_detection_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOscDetectionSeekBarBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.single_seekbar;
      AppCompatSeekBar singleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbar == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, because findChildViewById looks
      // only at views below rootView.
      ConstraintLayout singleSeekbarCl = (ConstraintLayout) rootView;

      id = R.id.single_seekbar_left_tv;
      AppCompatTextView singleSeekbarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbarLeftTv == null) {
        break missingId;
      }

      id = R.id.single_seekbar_right_tv;
      AppCompatTextView singleSeekbarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbarRightTv == null) {
        break missingId;
      }

      // Ids are checked in the order single_seekbar, single_seekbar_left_tv,
      // single_seekbar_right_tv, textLL. If left_tv and textLL are both absent, id still holds
      // single_seekbar_left_tv when the block is left, so the message names that one.
      id = R.id.textLL;
      LinearLayout textLL = ViewBindings.findChildViewById(rootView, id);
      if (textLL == null) {
        break missingId;
      }

      // Casting rootView a second time yields the same object already passed as singleSeekbarCl.
      return new LayoutOscDetectionSeekBarBinding((ConstraintLayout) rootView, singleSeekbar,
          singleSeekbarCl, singleSeekbarLeftTv, singleSeekbarRightTv, textLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
