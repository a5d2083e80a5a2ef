/*
 * Binds the home_pro_scene_block layout, whose root is itself a RecyclerView and which has no
 * child views to look up. bind only casts the root, so rootView and recyclerview always refer to
 * the same object.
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

public final class HomeProSceneBlockBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private HomeProSceneBlockBinding(@NonNull RecyclerView rootView,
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
  public static HomeProSceneBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProSceneBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_scene_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProSceneBlockBinding bind(@NonNull View rootView) {
    // The explicit null test gives a named NullPointerException, because the @NonNull annotation
    // does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than its children searched, so a root of any other type throws
    // ClassCastException here.
    RecyclerView recyclerview = (RecyclerView) rootView;
    return new HomeProSceneBlockBinding((RecyclerView) rootView, recyclerview);
  }
}
