/*
 * Holds the LinearLayout root of layout_lock_guide_8 behind the ViewBinding interface, and no
 * child views are exposed. Both inflate overloads end in bind, which can also wrap a view that
 * already exists.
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

public final class LayoutLockGuide8Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLockGuide8Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockGuide8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockGuide8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. The view is
    // added below only when asked, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_lock_guide_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockGuide8Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new LayoutLockGuide8Binding((LinearLayout) rootView);
  }
}
