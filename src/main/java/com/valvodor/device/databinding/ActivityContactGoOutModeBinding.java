/*
 * Binds the go-out mode screen's layout: two check boxes with their rows and labels, a card, two
 * NumberPickers for minutes and seconds, and a top bar. Both inflate methods hand their root to
 * bind. bind checks ten ids in a fixed order and throws a NullPointerException naming the first
 * one that is absent. The root is cast to ConstraintLayout only when the result is built, so a
 * root of another type passes every lookup and then fails with a ClassCastException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityContactGoOutModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view that was passed to bind, not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAutoDetection;

  @NonNull
  public final CheckBox cbPressButton;

  @NonNull
  public final CardView cvPressButton;

  @NonNull
  public final NumberPicker npButtonMinute;

  @NonNull
  public final NumberPicker npButtonSecond;

  @NonNull
  public final RelativeLayout rlAutoDetection;

  @NonNull
  public final RelativeLayout rlPressButton;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAutoDetection;

  @NonNull
  public final AppCompatTextView tvPressButton;

  /**
   * Private: bind is the only way to build one, so every field is non-null.
   */
  private ActivityContactGoOutModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAutoDetection, @NonNull CheckBox cbPressButton,
      @NonNull CardView cvPressButton, @NonNull NumberPicker npButtonMinute,
      @NonNull NumberPicker npButtonSecond, @NonNull RelativeLayout rlAutoDetection,
      @NonNull RelativeLayout rlPressButton, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvAutoDetection, @NonNull AppCompatTextView tvPressButton) {
    this.rootView = rootView;
    this.cbAutoDetection = cbAutoDetection;
    this.cbPressButton = cbPressButton;
    this.cvPressButton = cvPressButton;
    this.npButtonMinute = npButtonMinute;
    this.npButtonSecond = npButtonSecond;
    this.rlAutoDetection = rlAutoDetection;
    this.rlPressButton = rlPressButton;
    this.topbar = topbar;
    this.tvAutoDetection = tvAutoDetection;
    this.tvPressButton = tvPressButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactGoOutModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactGoOutModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, so root is always the layout's root. A non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_contact_go_out_mode, parent, false);
    // parent must not be null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactGoOutModeBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id for the error message if that lookup fails.
    int id;
    // Each null result breaks to the code after this block. Lookups after the first missing view
    // are not tried, so only one id is ever reported.
    missingId: {
      id = R.id.cbAutoDetection;
      CheckBox cbAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoDetection == null) {
        break missingId;
      }

      id = R.id.cbPressButton;
      CheckBox cbPressButton = ViewBindings.findChildViewById(rootView, id);
      if (cbPressButton == null) {
        break missingId;
      }

      id = R.id.cvPressButton;
      CardView cvPressButton = ViewBindings.findChildViewById(rootView, id);
      if (cvPressButton == null) {
        break missingId;
      }

      id = R.id.npButtonMinute;
      NumberPicker npButtonMinute = ViewBindings.findChildViewById(rootView, id);
      if (npButtonMinute == null) {
        break missingId;
      }

      id = R.id.npButtonSecond;
      NumberPicker npButtonSecond = ViewBindings.findChildViewById(rootView, id);
      if (npButtonSecond == null) {
        break missingId;
      }

      id = R.id.rlAutoDetection;
      RelativeLayout rlAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoDetection == null) {
        break missingId;
      }

      id = R.id.rlPressButton;
      RelativeLayout rlPressButton = ViewBindings.findChildViewById(rootView, id);
      if (rlPressButton == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAutoDetection;
      AppCompatTextView tvAutoDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDetection == null) {
        break missingId;
      }

      id = R.id.tvPressButton;
      AppCompatTextView tvPressButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPressButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all ten lookups have succeeded.
      return new ActivityContactGoOutModeBinding((ConstraintLayout) rootView, cbAutoDetection,
          cbPressButton, cvPressButton, npButtonMinute, npButtonSecond, rlAutoDetection,
          rlPressButton, topbar, tvAutoDetection, tvPressButton);
    }
    // Example: if cbAutoDetection and cbPressButton are found but cvPressButton is not, id holds
    // R.id.cvPressButton, and that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
