/*
 * Binds the dialog_sweeper_quicksetting layout: change-mode, charge and clean AnimatedButtons and
 * a status TextView. inflate creates the tree and passes its root to bind, which resolves each
 * child by id and throws if one is missing. The root is exposed twice, as getRoot and as
 * quickContainer.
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

public final class DialogSweeperQuicksettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedButton btnChangeMode;

  @NonNull
  public final AnimatedButton btnCharge;

  @NonNull
  public final AnimatedButton btnClean;

  /**
   * The same ConstraintLayout instance as rootView, since bind assigns it from the root rather
   * than by lookup.
   */
  @NonNull
  public final ConstraintLayout quickContainer;

  @NonNull
  public final TextView tvStaus;

  private DialogSweeperQuicksettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedButton btnChangeMode, @NonNull AnimatedButton btnCharge,
      @NonNull AnimatedButton btnClean, @NonNull ConstraintLayout quickContainer,
      @NonNull TextView tvStaus) {
    this.rootView = rootView;
    this.btnChangeMode = btnChangeMode;
    this.btnCharge = btnCharge;
    this.btnClean = btnClean;
    this.quickContainer = quickContainer;
    this.tvStaus = tvStaus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSweeperQuicksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSweeperQuicksettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, if requested, needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_sweeper_quicksetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSweeperQuicksettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view, and later
    // views are skipped.
    missingId: {
      id = R.id.btn_change_mode;
      AnimatedButton btnChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMode == null) {
        break missingId;
      }

      id = R.id.btn_charge;
      AnimatedButton btnCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCharge == null) {
        break missingId;
      }

      id = R.id.btn_clean;
      AnimatedButton btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      // Taken from the root itself without a search, so it can never be the missing view; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout quickContainer = (ConstraintLayout) rootView;

      id = R.id.tvStaus;
      // A view of the wrong class under this id throws ClassCastException on assignment instead of
      // counting as missing.
      TextView tvStaus = ViewBindings.findChildViewById(rootView, id);
      if (tvStaus == null) {
        break missingId;
      }

      return new DialogSweeperQuicksettingBinding((ConstraintLayout) rootView, btnChangeMode,
          btnCharge, btnClean, quickContainer, tvStaus);
    }
    // The id still held when the block was left is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
