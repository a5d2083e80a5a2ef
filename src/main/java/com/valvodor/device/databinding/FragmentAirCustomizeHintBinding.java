/*
 * Wraps the fragment_air_customize_hint layout, whose root is a NestedScrollView, and binds no
 * child views. inflate builds the view tree and passes its root to bind, which wraps it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class FragmentAirCustomizeHintBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private FragmentAirCustomizeHintBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirCustomizeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirCustomizeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_air_customize_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirCustomizeHintBinding bind(@NonNull View rootView) {
    // There are no child lookups here that could fail, so a null root is caught directly instead
    // of surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView makes this cast throw a ClassCastException.
    return new FragmentAirCustomizeHintBinding((NestedScrollView) rootView);
  }
}
