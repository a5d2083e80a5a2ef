/*
 * Wraps a layout whose root view is a RecyclerView, so the binding holds that one view under two
 * names. inflate inflates the layout and delegates to bind, and bind only checks the root for null
 * and casts it. No child lookup takes place, so no missing-view error can arise.
 */
package com.milebex.switchbotui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SbCheckboxViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private SbCheckboxViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SbCheckboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbCheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the RecyclerView; attaching is done afterwards
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sb_checkbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbCheckboxViewBinding bind(@NonNull View rootView) {
    // Gives a null argument a named exception before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is any other view class; recyclerview and
    // rootView are the same object.
    RecyclerView recyclerview = (RecyclerView) rootView;

    return new SbCheckboxViewBinding((RecyclerView) rootView, recyclerview);
  }
}
