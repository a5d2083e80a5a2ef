/*
 * Wraps a ptwo_mistouch_tip_dialog tree whose only bound view is its LinearLayoutCompat root. No
 * children are looked up, so bind only checks and casts the root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class PtwoMistouchTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private PtwoMistouchTipDialogBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoMistouchTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoMistouchTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ptwo_mistouch_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoMistouchTipDialogBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to name, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayoutCompat.
    return new PtwoMistouchTipDialogBinding((LinearLayoutCompat) rootView);
  }
}
