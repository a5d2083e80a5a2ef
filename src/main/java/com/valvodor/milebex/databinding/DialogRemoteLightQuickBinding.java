/*
 * Holds typed references to the views of the dialog_remote_light_quick layout: brightness and
 * colour temperature step buttons, on, off and power buttons, two circle images and two text
 * views. Both inflate overloads build the view tree from that layout and pass its root to bind.
 * bind looks up every required child by id and only then calls the private constructor, so each
 * public field is assigned once and is non-null. Callers use getRoot to reach the top
 * ConstraintLayout.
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

public final class DialogRemoteLightQuickBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RemoteButton ivBrightnessDecrease;

  @NonNull
  public final RemoteButton ivBrightnessIncrease;

  @NonNull
  public final CircleImageview ivCircleSignNor;

  @NonNull
  public final CircleImageview ivCircleSignSel;

  @NonNull
  public final RemoteButton ivColorTempDecrease;

  @NonNull
  public final RemoteButton ivColorTempIncrease;

  @NonNull
  public final RemoteButton ivOff;

  @NonNull
  public final RemoteButton ivOn;

  @NonNull
  public final RemoteButton ivPower;

  @NonNull
  public final AppCompatTextView tvBrightness;

  @NonNull
  public final AppCompatTextView tvColorTemp;

  private DialogRemoteLightQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteButton ivBrightnessDecrease, @NonNull RemoteButton ivBrightnessIncrease,
      @NonNull CircleImageview ivCircleSignNor, @NonNull CircleImageview ivCircleSignSel,
      @NonNull RemoteButton ivColorTempDecrease, @NonNull RemoteButton ivColorTempIncrease,
      @NonNull RemoteButton ivOff, @NonNull RemoteButton ivOn, @NonNull RemoteButton ivPower,
      @NonNull AppCompatTextView tvBrightness, @NonNull AppCompatTextView tvColorTemp) {
    this.rootView = rootView;
    this.ivBrightnessDecrease = ivBrightnessDecrease;
    this.ivBrightnessIncrease = ivBrightnessIncrease;
    this.ivCircleSignNor = ivCircleSignNor;
    this.ivCircleSignSel = ivCircleSignSel;
    this.ivColorTempDecrease = ivColorTempDecrease;
    this.ivColorTempIncrease = ivColorTempIncrease;
    this.ivOff = ivOff;
    this.ivOn = ivOn;
    this.ivPower = ivPower;
    this.tvBrightness = tvBrightness;
    this.tvColorTemp = tvColorTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteLightQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteLightQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than parent, which
    // is the view bind must receive; attaching is then done by hand below, while a non-null parent
    // still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.dialog_remote_light_quick, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteLightQuickBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id into id before searching, so breaking out of this labelled block
    // leaves id naming the first view not found. For example, if all views before ivOn exist but
    // ivOn does not, the message names ivOn and the remaining lookups never run.
    missingId: {
      id = R.id.ivBrightnessDecrease;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but a different class throws ClassCastException instead of reaching the null check.
      RemoteButton ivBrightnessDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessDecrease == null) {
        break missingId;
      }

      id = R.id.ivBrightnessIncrease;
      RemoteButton ivBrightnessIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivBrightnessIncrease == null) {
        break missingId;
      }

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

      id = R.id.ivColorTempDecrease;
      RemoteButton ivColorTempDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTempDecrease == null) {
        break missingId;
      }

      id = R.id.ivColorTempIncrease;
      RemoteButton ivColorTempIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivColorTempIncrease == null) {
        break missingId;
      }

      id = R.id.ivOff;
      RemoteButton ivOff = ViewBindings.findChildViewById(rootView, id);
      if (ivOff == null) {
        break missingId;
      }

      id = R.id.ivOn;
      RemoteButton ivOn = ViewBindings.findChildViewById(rootView, id);
      if (ivOn == null) {
        break missingId;
      }

      id = R.id.ivPower;
      RemoteButton ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      AppCompatTextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvColorTemp;
      AppCompatTextView tvColorTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTemp == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; rootView is cast because the parameter
      // is typed as plain View.
      return new DialogRemoteLightQuickBinding((ConstraintLayout) rootView, ivBrightnessDecrease,
          ivBrightnessIncrease, ivCircleSignNor, ivCircleSignSel, ivColorTempDecrease,
          ivColorTempIncrease, ivOff, ivOn, ivPower, tvBrightness, tvColorTemp);
    }
    // getResourceName converts the numeric id into its readable package:type/entry name for the
    // message; it throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, consistent with the non-null contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
