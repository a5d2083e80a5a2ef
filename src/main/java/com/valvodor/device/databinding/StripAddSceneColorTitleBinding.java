/*
 * Binds a title layout of which no child views are exposed, so the binding carries only its
 * LinearLayoutCompat root. Unlike the other bindings, bind performs no child lookups; it fails
 * only on a null view or on a root of another type.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class StripAddSceneColorTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private StripAddSceneColorTitleBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StripAddSceneColorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripAddSceneColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.strip_add_scene_color_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripAddSceneColorTitleBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // argument into a NullPointerException naming the parameter instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayoutCompat throws ClassCastException here.
    return new StripAddSceneColorTitleBinding((LinearLayoutCompat) rootView);
  }
}
