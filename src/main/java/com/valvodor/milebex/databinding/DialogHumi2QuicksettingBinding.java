/*
 * Binds dialog_humi2_quicksetting: a ConstraintLayout holding a power button, several mode and
 * level buttons, a levelLayout container, and an included seekbar section bound through
 * Humi2QuickHumiBinding. bind looks up eleven children in a fixed order, hands the included
 * seekbar section to the nested binding's bind, and returns a holder of final references. The
 * first missing id stops the search with a NullPointerException naming it; later ids are not
 * checked.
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

import com.valvodor.common.widget.AnimatedButton;
import com.valvodor.widget.DevicePowerButton;

public final class DialogHumi2QuicksettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedButton autoBto;

  @NonNull
  public final AnimatedButton humiBto;

  @NonNull
  public final AnimatedButton level1Bto;

  @NonNull
  public final AnimatedButton level2Bto;

  @NonNull
  public final AnimatedButton level3Bto;

  @NonNull
  public final AnimatedButton level4Bto;

  @NonNull
  public final AnimatedButton levelBto;

  @NonNull
  public final ConstraintLayout levelLayout;

  /**
   * Holds the nested binding for the seekbarLayout include rather than the include's View, so its
   * views are reached through this field.
   */
  @NonNull
  public final Humi2QuickHumiBinding seekbarLayout;

  @NonNull
  public final AnimatedButton sleepBto;

  @NonNull
  public final DevicePowerButton switchBtn;

  private DialogHumi2QuicksettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedButton autoBto, @NonNull AnimatedButton humiBto,
      @NonNull AnimatedButton level1Bto, @NonNull AnimatedButton level2Bto,
      @NonNull AnimatedButton level3Bto, @NonNull AnimatedButton level4Bto,
      @NonNull AnimatedButton levelBto, @NonNull ConstraintLayout levelLayout,
      @NonNull Humi2QuickHumiBinding seekbarLayout, @NonNull AnimatedButton sleepBto,
      @NonNull DevicePowerButton switchBtn) {
    this.rootView = rootView;
    this.autoBto = autoBto;
    this.humiBto = humiBto;
    this.level1Bto = level1Bto;
    this.level2Bto = level2Bto;
    this.level3Bto = level3Bto;
    this.level4Bto = level4Bto;
    this.levelBto = levelBto;
    this.levelLayout = levelLayout;
    this.seekbarLayout = seekbarLayout;
    this.sleepBto = sleepBto;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHumi2QuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHumi2QuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's own root. The optional attach
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_humi2_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: autoBto, humiBto, level1Bto to level4Bto, levelBto, levelLayout,
   * seekbarLayout, sleepBto, switchBtn. For example, a layout lacking both sleepBto and switchBtn
   * fails on sleepBto.
   */
  @NonNull
  public static DialogHumi2QuicksettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoBto;
      AnimatedButton autoBto = ViewBindings.findChildViewById(rootView, id);
      if (autoBto == null) {
        break missingId;
      }

      id = R.id.humiBto;
      AnimatedButton humiBto = ViewBindings.findChildViewById(rootView, id);
      if (humiBto == null) {
        break missingId;
      }

      id = R.id.level1Bto;
      AnimatedButton level1Bto = ViewBindings.findChildViewById(rootView, id);
      if (level1Bto == null) {
        break missingId;
      }

      id = R.id.level2Bto;
      AnimatedButton level2Bto = ViewBindings.findChildViewById(rootView, id);
      if (level2Bto == null) {
        break missingId;
      }

      id = R.id.level3Bto;
      AnimatedButton level3Bto = ViewBindings.findChildViewById(rootView, id);
      if (level3Bto == null) {
        break missingId;
      }

      id = R.id.level4Bto;
      AnimatedButton level4Bto = ViewBindings.findChildViewById(rootView, id);
      if (level4Bto == null) {
        break missingId;
      }

      id = R.id.levelBto;
      AnimatedButton levelBto = ViewBindings.findChildViewById(rootView, id);
      if (levelBto == null) {
        break missingId;
      }

      id = R.id.levelLayout;
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      // Fetched as a plain View because only the nested binding below needs its concrete type.
      View seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }
      // The nested bind runs before sleepBto and switchBtn are checked. A missing view inside the
      // include throws from there with that inner id and bypasses the message built below.
      Humi2QuickHumiBinding binding_seekbarLayout = Humi2QuickHumiBinding.bind(seekbarLayout);

      id = R.id.sleepBto;
      AnimatedButton sleepBto = ViewBindings.findChildViewById(rootView, id);
      if (sleepBto == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      DevicePowerButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root cast still requires a
      // ConstraintLayout root.
      return new DialogHumi2QuicksettingBinding((ConstraintLayout) rootView, autoBto, humiBto,
          level1Bto, level2Bto, level3Bto, level4Bto, levelBto, levelLayout, binding_seekbarLayout,
          sleepBto, switchBtn);
    }
    // getResourceName resolves the failed id through the root's Resources so the message shows its
    // name instead of the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
