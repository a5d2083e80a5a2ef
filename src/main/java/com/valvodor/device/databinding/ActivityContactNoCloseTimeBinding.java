/*
 * Binds the no-close-time screen: one NumberPicker, a top bar and three text views. Both inflate
 * paths end in bind, which finds the five ids in order. A missing id ends in a
 * NullPointerException that names it. A root that is not a ConstraintLayout fails with a
 * ClassCastException only after all lookups succeed.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityContactNoCloseTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker npNoCloseTime;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvCurDurationTime;

  @NonNull
  public final TextView tvMinuteTitle;

  @NonNull
  public final TextView tvTimeOutTitle;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private ActivityContactNoCloseTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker npNoCloseTime, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvCurDurationTime, @NonNull TextView tvMinuteTitle,
      @NonNull TextView tvTimeOutTitle) {
    this.rootView = rootView;
    this.npNoCloseTime = npNoCloseTime;
    this.topbar = topbar;
    this.tvCurDurationTime = tvCurDurationTime;
    this.tvMinuteTitle = tvMinuteTitle;
    this.tvTimeOutTitle = tvTimeOutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactNoCloseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactNoCloseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_contact_no_close_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactNoCloseTimeBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id so the error path can name it.
    int id;
    // Any break from this block skips construction and reaches the throw.
    missingId: {
      id = R.id.npNoCloseTime;
      NumberPicker npNoCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (npNoCloseTime == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvCurDurationTime;
      TextView tvCurDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurDurationTime == null) {
        break missingId;
      }

      id = R.id.tvMinuteTitle;
      TextView tvMinuteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeOutTitle;
      TextView tvTimeOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOutTitle == null) {
        break missingId;
      }

      return new ActivityContactNoCloseTimeBinding((ConstraintLayout) rootView, npNoCloseTime,
          topbar, tvCurDurationTime, tvMinuteTitle, tvTimeOutTitle);
    }
    // Example: if npNoCloseTime and topbar exist but tvCurDurationTime does not, id is
    // R.id.tvCurDurationTime, and its full resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
