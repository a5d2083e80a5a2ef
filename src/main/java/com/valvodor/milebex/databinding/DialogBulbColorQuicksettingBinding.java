/*
 * Binds the dialog_bulb_color_quicksetting layout by inflating it and resolving a power button and
 * two sliders under its root. bind checks the children in a fixed order: light_slider, switch_iv,
 * then temperature_slider. The first one absent ends the search with a NullPointerException that
 * names it. The root view itself serves as lightContent, so that field and getRoot return the same
 * ConstraintLayout.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.RCTSlider;
import com.valvodor.widget.DevicePowerButton;

public final class DialogBulbColorQuicksettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lightContent;

  @NonNull
  public final RCTSlider lightSlider;

  @NonNull
  public final DevicePowerButton switchIv;

  @NonNull
  public final RCTSlider temperatureSlider;

  private DialogBulbColorQuicksettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lightContent, @NonNull RCTSlider lightSlider,
      @NonNull DevicePowerButton switchIv, @NonNull RCTSlider temperatureSlider) {
    this.rootView = rootView;
    this.lightContent = lightContent;
    this.lightSlider = lightSlider;
    this.switchIv = switchIv;
    this.temperatureSlider = temperatureSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBulbColorQuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBulbColorQuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bulb_color_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBulbColorQuicksettingBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the constructor, and id still holds the id that
    // failed, so the message can name it.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout lightContent = (ConstraintLayout) rootView;

      id = R.id.light_slider;
      RCTSlider lightSlider = ViewBindings.findChildViewById(rootView, id);
      if (lightSlider == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      DevicePowerButton switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.temperature_slider;
      RCTSlider temperatureSlider = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSlider == null) {
        break missingId;
      }

      return new DialogBulbColorQuicksettingBinding((ConstraintLayout) rootView, lightContent,
          lightSlider, switchIv, temperatureSlider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing switch_iv reports that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
