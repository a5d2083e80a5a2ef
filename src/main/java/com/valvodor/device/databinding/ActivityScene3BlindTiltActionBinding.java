/*
 * Binds the activity_scene3_blind_tilt_action layout to typed fields: a top bar, a slider, three
 * state labels, a progress value label, a confirm view and their containers. inflate builds the
 * tree from the layout resource and hands its root to bind. bind looks up eleven required children
 * in a fixed order and calls the private constructor only when every one is found. At the first
 * missing id, bind stops and throws a NullPointerException carrying that id's resource name. The
 * root must be a ConstraintLayout, because bind casts it before constructing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.ui.RCTSlider;

public final class ActivityScene3BlindTiltActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ConstraintLayout clBtns;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout llAction;

  @NonNull
  public final TextView prgState1;

  @NonNull
  public final TextView prgState2;

  @NonNull
  public final TextView prgState3;

  @NonNull
  public final RCTSlider singleSeekbar;

  @NonNull
  public final LinearLayout sivSlideValue;

  @NonNull
  public final TextView tvProgressVal;

  /**
   * Private; bind is the only path that creates an instance, after checking each argument.
   */
  private ActivityScene3BlindTiltActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull ConstraintLayout clBtns,
      @NonNull AppCompatTextView confirmBtn, @NonNull View divider,
      @NonNull ConstraintLayout llAction, @NonNull TextView prgState1, @NonNull TextView prgState2,
      @NonNull TextView prgState3, @NonNull RCTSlider singleSeekbar,
      @NonNull LinearLayout sivSlideValue, @NonNull TextView tvProgressVal) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clBtns = clBtns;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.llAction = llAction;
    this.prgState1 = prgState1;
    this.prgState2 = prgState2;
    this.prgState3 = prgState3;
    this.singleSeekbar = singleSeekbar;
    this.sivSlideValue = sivSlideValue;
    this.tvProgressVal = tvProgressVal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the caller places getRoot itself.
   */
  @NonNull
  public static ActivityScene3BlindTiltActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach false and its root added afterward, because inflate with
   * attach true would return parent instead of the layout root. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityScene3BlindTiltActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scene3_blind_tilt_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScene3BlindTiltActionBinding bind(@NonNull View rootView) {
    // id holds the ID of the first required view that is missing.
    int id;
    // Every branch sets id before its lookup, so a break leaves id on the failing view. For
    // example, with appbar, clBtns and confirm_btn found but divider absent, the thrown message
    // names divider.
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.clBtns;
      ConstraintLayout clBtns = ViewBindings.findChildViewById(rootView, id);
      if (clBtns == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Read from com.tuya.ota.R; matching is by integer value, so it must equal the divider id
      // used in this layout.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llAction;
      ConstraintLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.prgState1;
      TextView prgState1 = ViewBindings.findChildViewById(rootView, id);
      if (prgState1 == null) {
        break missingId;
      }

      id = R.id.prgState2;
      TextView prgState2 = ViewBindings.findChildViewById(rootView, id);
      if (prgState2 == null) {
        break missingId;
      }

      id = R.id.prgState3;
      TextView prgState3 = ViewBindings.findChildViewById(rootView, id);
      if (prgState3 == null) {
        break missingId;
      }

      id = R.id.singleSeekbar;
      RCTSlider singleSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (singleSeekbar == null) {
        break missingId;
      }

      id = R.id.sivSlideValue;
      LinearLayout sivSlideValue = ViewBindings.findChildViewById(rootView, id);
      if (sivSlideValue == null) {
        break missingId;
      }

      id = R.id.tvProgressVal;
      TextView tvProgressVal = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityScene3BlindTiltActionBinding((ConstraintLayout) rootView, appbar, clBtns,
          confirmBtn, divider, llAction, prgState1, prgState2, prgState3, singleSeekbar,
          sivSlideValue, tvProgressVal);
    }
    // getResourceName gives the id's full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
