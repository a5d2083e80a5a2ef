/*
 * Binds the dialog_remote_fan_quick layout, exposing nine typed view fields besides the private
 * root. The inflate overloads create the tree and hand it to bind, which looks up each view in a
 * fixed order and stops at the first one not found. Only when all nine are present does bind
 * construct the instance, so callers never see a null field.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;
import com.valvodor.device.impl.remote.view.RemoteButton;

public final class DialogRemoteFanQuickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageview ivCircleSignNor;

  @NonNull
  public final CircleImageview ivCircleSignSel;

  /**
   * The three mode buttons are separate views, each paired with the mode text field of the same
   * number.
   */
  @NonNull
  public final RemoteButton ivFanMode1;

  @NonNull
  public final RemoteButton ivFanMode2;

  @NonNull
  public final RemoteButton ivFanMode3;

  @NonNull
  public final RemoteButton ivPower;

  /**
   * Each mode label is looked up independently of its button; either one missing fails the whole
   * bind.
   */
  @NonNull
  public final AppCompatTextView tvFanMode1;

  @NonNull
  public final AppCompatTextView tvFanMode2;

  @NonNull
  public final AppCompatTextView tvFanMode3;

  private DialogRemoteFanQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageview ivCircleSignNor, @NonNull CircleImageview ivCircleSignSel,
      @NonNull RemoteButton ivFanMode1, @NonNull RemoteButton ivFanMode2,
      @NonNull RemoteButton ivFanMode3, @NonNull RemoteButton ivPower,
      @NonNull AppCompatTextView tvFanMode1, @NonNull AppCompatTextView tvFanMode2,
      @NonNull AppCompatTextView tvFanMode3) {
    this.rootView = rootView;
    this.ivCircleSignNor = ivCircleSignNor;
    this.ivCircleSignSel = ivCircleSignSel;
    this.ivFanMode1 = ivFanMode1;
    this.ivFanMode2 = ivFanMode2;
    this.ivFanMode3 = ivFanMode3;
    this.ivPower = ivPower;
    this.tvFanMode1 = tvFanMode1;
    this.tvFanMode2 = tvFanMode2;
    this.tvFanMode3 = tvFanMode3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteFanQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteFanQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params, with attach set to false; the
    // optional attach is the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_remote_fan_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteFanQuickBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw, which is the only other exit from bind.
    missingId: {
      id = R.id.ivCircleSignNor;
      CircleImageview ivCircleSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignNor == null) {
        break missingId;
      }

      id = R.id.ivCircleSignSel;
      CircleImageview ivCircleSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSignSel == null) {
        break missingId;
      }

      id = R.id.ivFanMode1;
      RemoteButton ivFanMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode1 == null) {
        break missingId;
      }

      id = R.id.ivFanMode2;
      RemoteButton ivFanMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode2 == null) {
        break missingId;
      }

      id = R.id.ivFanMode3;
      RemoteButton ivFanMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode3 == null) {
        break missingId;
      }

      id = R.id.ivPower;
      // The power button is checked after all three mode buttons, so if a mode button is also
      // missing, that one is reported instead.
      RemoteButton ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.tvFanMode1;
      AppCompatTextView tvFanMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFanMode1 == null) {
        break missingId;
      }

      id = R.id.tvFanMode2;
      AppCompatTextView tvFanMode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFanMode2 == null) {
        break missingId;
      }

      id = R.id.tvFanMode3;
      AppCompatTextView tvFanMode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFanMode3 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new DialogRemoteFanQuickBinding((ConstraintLayout) rootView, ivCircleSignNor,
          ivCircleSignSel, ivFanMode1, ivFanMode2, ivFanMode3, ivPower, tvFanMode1, tvFanMode2,
          tvFanMode3);
    }
    // Only the first missing view in lookup order is named: with both ivFanMode2 and tvFanMode3
    // absent, id still holds R.id.ivFanMode2 when the break happens, so the message names
    // ivFanMode2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
