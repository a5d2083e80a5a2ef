/*
 * Wraps the home_pro_dynamic_block layout, whose root is itself a RecyclerView, so rcvDynamic and
 * getRoot return that same list. bind does no child lookup, only a null check and casts.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class HomeProDynamicBlockBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvDynamic;

  private HomeProDynamicBlockBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvDynamic) {
    this.rootView = rootView;
    this.rcvDynamic = rcvDynamic;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProDynamicBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProDynamicBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced to false so the returned view is the RecyclerView itself, which bind
    // casts. addView below handles attaching.
    View root = inflater.inflate(R.layout.home_pro_dynamic_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProDynamicBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView or a subclass of it throws a ClassCastException here.
    RecyclerView rcvDynamic = (RecyclerView) rootView;

    return new HomeProDynamicBlockBinding((RecyclerView) rootView, rcvDynamic);
  }
}
