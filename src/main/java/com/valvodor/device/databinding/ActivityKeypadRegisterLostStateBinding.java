/*
 * Gives typed access to the thirteen views of the activity_keypad_register_lost_state layout:
 * three LinearLayouts and ten TextViews under a FrameLayout root. Inflating through either inflate
 * method ends in bind. bind resolves every child by id and returns a binding that keeps them in
 * public final fields, or throws on the first one not found. No view is optional: every id must
 * exist for a binding to be made.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadRegisterLostStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnRegLost;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final LinearLayout markLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final TextView tvClearTip;

  @NonNull
  public final TextView tvLostTitle;

  @NonNull
  public final TextView tvMarkTip;

  @NonNull
  public final TextView tvStepTip1;

  @NonNull
  public final TextView tvStepTip2;

  private ActivityKeypadRegisterLostStateBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnClear, @NonNull TextView btnRegLost,
      @NonNull LinearLayout clearLayout, @NonNull LinearLayout markLayout,
      @NonNull LinearLayout normalLayout, @NonNull TextView tvCancel, @NonNull TextView tvCancel2,
      @NonNull TextView tvClearTip, @NonNull TextView tvLostTitle, @NonNull TextView tvMarkTip,
      @NonNull TextView tvStepTip1, @NonNull TextView tvStepTip2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.btnRegLost = btnRegLost;
    this.clearLayout = clearLayout;
    this.markLayout = markLayout;
    this.normalLayout = normalLayout;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
    this.tvClearTip = tvClearTip;
    this.tvLostTitle = tvLostTitle;
    this.tvMarkTip = tvMarkTip;
    this.tvStepTip1 = tvStepTip1;
    this.tvStepTip2 = tvStepTip2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadRegisterLostStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadRegisterLostStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The view is attached separately so
    // that inflate returns the layout root for bind. attachToParent true requires a non-null
    // parent at addView.
    View root = inflater.inflate(R.layout.activity_keypad_register_lost_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadRegisterLostStateBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break from any check below skips the return and reaches the throw with id still set to the
    // missing view. Checks go in alphabetical id order, so only the first absent view is reported.
    // For example, with btnCancel and btnClear found but btnRegLost absent, the message names
    // btnRegLost.
    missingId: {
      id = R.id.btnCancel;
      // The generic lookup assigns straight to TextView. A view of a different class under this id
      // throws ClassCastException rather than reaching the null check.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnRegLost;
      TextView btnRegLost = ViewBindings.findChildViewById(rootView, id);
      if (btnRegLost == null) {
        break missingId;
      }

      id = R.id.clearLayout;
      LinearLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.markLayout;
      LinearLayout markLayout = ViewBindings.findChildViewById(rootView, id);
      if (markLayout == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      LinearLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCancel2;
      TextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      id = R.id.tvClearTip;
      TextView tvClearTip = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTip == null) {
        break missingId;
      }

      id = R.id.tvLostTitle;
      TextView tvLostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLostTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkTip;
      TextView tvMarkTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTip == null) {
        break missingId;
      }

      id = R.id.tvStepTip1;
      TextView tvStepTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTip1 == null) {
        break missingId;
      }

      id = R.id.tvStepTip2;
      TextView tvStepTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTip2 == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed, so a missing child is reported
      // before a root that is not a FrameLayout.
      return new ActivityKeypadRegisterLostStateBinding((FrameLayout) rootView, btnCancel, btnClear,
          btnRegLost, clearLayout, markLayout, normalLayout, tvCancel, tvCancel2, tvClearTip,
          tvLostTitle, tvMarkTip, tvStepTip1, tvStepTip2);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message shows a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
