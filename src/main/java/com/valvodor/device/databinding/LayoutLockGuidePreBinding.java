/*
 * Holds the NestedScrollView root of layout_lock_guide_pre behind the ViewBinding interface, and
 * no child views are exposed. Both inflate overloads end in bind, which can also wrap a view that
 * already exists.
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

public final class LayoutLockGuidePreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private LayoutLockGuidePreBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockGuidePreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockGuidePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. The view is
    // added below only when asked, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_lock_guide_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockGuidePreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a NestedScrollView fails this cast with ClassCastException.
    return new LayoutLockGuidePreBinding((NestedScrollView) rootView);
  }
}
