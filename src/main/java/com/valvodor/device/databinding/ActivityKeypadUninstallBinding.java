/*
 * Wraps the keypad uninstall layout, whose only held view is its ConstraintLayout root. inflate
 * builds the root, and bind checks it for null and stores it.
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

/**
 * Binds activity_keypad_uninstall, a static page with no views looked up by id.
 */
public final class ActivityKeypadUninstallBinding implements ViewBinding {
  /**
   * The only field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityKeypadUninstallBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadUninstallBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit check is what turns a null root into a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityKeypadUninstallBinding((ConstraintLayout) rootView);
  }
}
