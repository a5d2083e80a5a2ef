/*
 * Binds the fragment_customize_pair_help layout, which exposes no child views, so the binding
 * holds only its ConstraintLayout root; inflate builds the tree and passes it to bind, which
 * checks for null and wraps it.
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

public final class FragmentCustomizePairHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCustomizePairHelpBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizePairHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizePairHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customize_pair_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizePairHelpBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but a null is still rejected here with an exception
    // naming rootView rather than being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so the only remaining failure is a ClassCastException when the
    // root is not a ConstraintLayout.
    return new FragmentCustomizePairHelpBinding((ConstraintLayout) rootView);
  }
}
