/*
 * Binds the activity_add_botslab_vacuum layout, which exposes no child views, so the binding only
 * holds and returns its ConstraintLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class ActivityAddBotslabVacuumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAddBotslabVacuumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBotslabVacuumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBotslabVacuumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_botslab_vacuum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBotslabVacuumBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only validation. A null root raises a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new ActivityAddBotslabVacuumBinding((ConstraintLayout) rootView);
  }
}
