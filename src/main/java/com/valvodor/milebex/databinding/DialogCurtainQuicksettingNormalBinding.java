/*
 * Binds dialog_curtain_quicksetting_normal: three AnimatedButtons for close, open and pause plus
 * an RCTSlider, all looked up under a ConstraintLayout root. It is bound either on its own through
 * inflate or as the normal include of the curtain quick-setting binding. Lookups run in a fixed
 * order and stop at the first missing id, which bind reports in a NullPointerException.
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
import com.valvodor.common.widget.AnimatedButton;

public final class DialogCurtainQuicksettingNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedButton abClose;

  @NonNull
  public final AnimatedButton abOpen;

  @NonNull
  public final AnimatedButton abPause;

  /**
   * Refers to the root itself, so quickContainer and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout quickContainer;

  @NonNull
  public final RCTSlider rctSlider;

  private DialogCurtainQuicksettingNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedButton abClose, @NonNull AnimatedButton abOpen,
      @NonNull AnimatedButton abPause, @NonNull ConstraintLayout quickContainer,
      @NonNull RCTSlider rctSlider) {
    this.rootView = rootView;
    this.abClose = abClose;
    this.abOpen = abOpen;
    this.abPause = abPause;
    this.quickContainer = quickContainer;
    this.rctSlider = rctSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtainQuicksettingNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurtainQuicksettingNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_curtain_quicksetting_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurtainQuicksettingNormalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it always holds the id that was just
    // searched for. For example, if abOpen is found but abPause is not, the message names abPause.
    missingId: {
      id = R.id.abClose;
      AnimatedButton abClose = ViewBindings.findChildViewById(rootView, id);
      if (abClose == null) {
        break missingId;
      }

      id = R.id.abOpen;
      AnimatedButton abOpen = ViewBindings.findChildViewById(rootView, id);
      if (abOpen == null) {
        break missingId;
      }

      id = R.id.abPause;
      AnimatedButton abPause = ViewBindings.findChildViewById(rootView, id);
      if (abPause == null) {
        break missingId;
      }

      // No search is made for quickContainer. Because this cast of the root sits between lookups,
      // a wrong root type fails here only after the three buttons were found.
      ConstraintLayout quickContainer = (ConstraintLayout) rootView;

      id = R.id.rct_slider;
      RCTSlider rctSlider = ViewBindings.findChildViewById(rootView, id);
      if (rctSlider == null) {
        break missingId;
      }

      return new DialogCurtainQuicksettingNormalBinding((ConstraintLayout) rootView, abClose, abOpen,
          abPause, quickContainer, rctSlider);
    }
    // The resource name comes from the root's Resources and is appended after the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
