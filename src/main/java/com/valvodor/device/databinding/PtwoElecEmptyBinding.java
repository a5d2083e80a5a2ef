/*
 * Wraps the ptwo_elec_empty layout and keeps only its LinearLayout root, with no child fields.
 * inflate builds the tree and passes it to bind. bind only checks for null and casts, so getRoot
 * is the sole way to reach the views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class PtwoElecEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PtwoElecEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoElecEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoElecEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.ptwo_elec_empty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoElecEmptyBinding bind(@NonNull View rootView) {
    // With no children to find, this null test and the cast below are the only checks; a null
    // rootView fails with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new PtwoElecEmptyBinding((LinearLayout) rootView);
  }
}
