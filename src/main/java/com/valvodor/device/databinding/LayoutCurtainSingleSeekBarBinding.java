/*
 * Binds the curtain single seek bar layout to typed fields. inflate creates the layout and passes
 * the root to bind. bind looks up the seek bar, its two text views and the linear layout in turn,
 * and builds the binding only when all are present; otherwise it throws naming the first missing
 * id. singleSeekbarCl holds the same view as the root, and LayoutCurtainScheduleActionBinding.bind
 * also builds this binding from an included view.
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

public final class LayoutCurtainSingleSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar singleSeekbar;

  /**
   * Same object as the root view, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout singleSeekbarCl;

  @NonNull
  public final AppCompatTextView singleSeekbarLeftTv;

  @NonNull
  public final AppCompatTextView singleSeekbarRightTv;

  @NonNull
  public final LinearLayout textLL;

  private LayoutCurtainSingleSeekBarBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutCurtainSingleSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainSingleSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes be resolved, while attaching happens
    // below only when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_curtain_single_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainSingleSeekBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.single_seekbar;
      AppCompatSeekBar singleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbar == null) {
        break missingId;
      }

      // The root itself has this id, and findChildViewById searches only its descendants, so a
      // cast is used. A root of another type throws ClassCastException here, after the seek bar
      // lookup.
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

      id = R.id.textLL;
      LinearLayout textLL = ViewBindings.findChildViewById(rootView, id);
      if (textLL == null) {
        break missingId;
      }

      return new LayoutCurtainSingleSeekBarBinding((ConstraintLayout) rootView, singleSeekbar,
          singleSeekbarCl, singleSeekbarLeftTv, singleSeekbarRightTv, textLL);
    }
    // For example, with single_seekbar found and single_seekbar_left_tv absent, id still holds
    // R.id.single_seekbar_left_tv, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
