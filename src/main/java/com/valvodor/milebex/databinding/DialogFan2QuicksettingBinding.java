/*
 * Binds dialog_fan2_quicksetting, a ConstraintLayout with four mode buttons, a power button and a
 * mode label. inflate creates the tree and passes its root to bind. bind resolves the six children
 * one by one in a labeled block, then either builds the holder or throws. The holder keeps only
 * final references and adds no behaviour of its own.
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

import com.valvodor.common.widget.AnimatedButton;
import com.valvodor.widget.DevicePowerButton;

public final class DialogFan2QuicksettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedButton btnBabyMode;

  @NonNull
  public final AnimatedButton btnDirectMode;

  @NonNull
  public final AnimatedButton btnNatureMode;

  @NonNull
  public final AnimatedButton btnSleepMode;

  @NonNull
  public final DevicePowerButton switchBtn;

  @NonNull
  public final TextView tvMode;

  private DialogFan2QuicksettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedButton btnBabyMode, @NonNull AnimatedButton btnDirectMode,
      @NonNull AnimatedButton btnNatureMode, @NonNull AnimatedButton btnSleepMode,
      @NonNull DevicePowerButton switchBtn, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.btnBabyMode = btnBabyMode;
    this.btnDirectMode = btnDirectMode;
    this.btnNatureMode = btnNatureMode;
    this.btnSleepMode = btnSleepMode;
    this.switchBtn = switchBtn;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFan2QuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached;
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFan2QuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fan2_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFan2QuicksettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, then breaks out on null. The statements after the block run
    // only after such a break, because the success path returns inside it.
    missingId: {
      id = R.id.btnBabyMode;
      AnimatedButton btnBabyMode = ViewBindings.findChildViewById(rootView, id);
      if (btnBabyMode == null) {
        break missingId;
      }

      id = R.id.btnDirectMode;
      AnimatedButton btnDirectMode = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectMode == null) {
        break missingId;
      }

      id = R.id.btnNatureMode;
      AnimatedButton btnNatureMode = ViewBindings.findChildViewById(rootView, id);
      if (btnNatureMode == null) {
        break missingId;
      }

      id = R.id.btnSleepMode;
      AnimatedButton btnSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepMode == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      DevicePowerButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new DialogFan2QuicksettingBinding((ConstraintLayout) rootView, btnBabyMode,
          btnDirectMode, btnNatureMode, btnSleepMode, switchBtn, tvMode);
    }
    // The message is the fixed prefix followed by the resource name. For example, it names the
    // btnSleepMode entry when that button is absent but the first three mode buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
