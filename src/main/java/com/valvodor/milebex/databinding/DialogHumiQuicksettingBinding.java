/*
 * Binds the dialog_humi_quicksetting layout so callers get its six child views as typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and passes it to bind,
 * or a caller can run bind on a tree it already has. bind looks up every child first and only then
 * constructs the object, so a returned instance never holds a null field.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.GearSlotter;
import com.valvodor.widget.DevicePowerButton;

public final class DialogHumiQuicksettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoTv;

  @NonNull
  public final GearSlotter gearslot;

  @NonNull
  public final TextView one;

  @NonNull
  public final DevicePowerButton switchBtn;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  private DialogHumiQuicksettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoTv, @NonNull GearSlotter gearslot, @NonNull TextView one,
      @NonNull DevicePowerButton switchBtn, @NonNull TextView three, @NonNull TextView two) {
    this.rootView = rootView;
    this.autoTv = autoTv;
    this.gearslot = gearslot;
    this.one = one;
    this.switchBtn = switchBtn;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHumiQuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHumiQuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_humi_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHumiQuicksettingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so the throw after the
    // block runs only when some view was not found.
    missingId: {
      id = R.id.auto_tv;
      TextView autoTv = ViewBindings.findChildViewById(rootView, id);
      if (autoTv == null) {
        break missingId;
      }

      id = R.id.gearslot;
      GearSlotter gearslot = ViewBindings.findChildViewById(rootView, id);
      if (gearslot == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      DevicePowerButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogHumiQuicksettingBinding((ConstraintLayout) rootView, autoTv, gearslot, one,
          switchBtn, three, two);
    }
    // Lookups run in the order above, so the first missing view is the one reported: if both one
    // and two are absent, id still holds R.id.one at the break and the message names one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
