/*
 * Wraps a layout with no child views that need lookups, giving typed access to its LinearLayout
 * root only. The inflate overloads inflate the resource and pass the root to bind, which checks it
 * and wraps it without any child lookups.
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

public final class EmptyViewSearchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyViewSearchLocationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewSearchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewSearchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView, never by the inflater; the parent only selects the
    // root's layout params type.
    View root = inflater.inflate(R.layout.empty_view_search_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewSearchLocationBinding bind(@NonNull View rootView) {
    // bind makes no child lookups that would fail on a null root, and casting null succeeds. This
    // explicit check is what keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new EmptyViewSearchLocationBinding((LinearLayout) rootView);
  }
}
