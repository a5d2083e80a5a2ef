/*
 * Wraps a layout whose root view is itself a RecyclerView, so binding needs no child lookup: the
 * public field and the private root refer to the same object. Inflation follows the same path as
 * the sibling bindings. The layout is inflated without attaching, optionally added to the parent,
 * and then passed to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class FragmentMusicSingleColorBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvMusicSingleColor;

  private FragmentMusicSingleColorBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMusicSingleColor) {
    this.rootView = rootView;
    this.rvMusicSingleColor = rvMusicSingleColor;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicSingleColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicSingleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_music_single_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicSingleColorBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    RecyclerView rvMusicSingleColor = (RecyclerView) rootView;

    return new FragmentMusicSingleColorBinding((RecyclerView) rootView, rvMusicSingleColor);
  }
}
