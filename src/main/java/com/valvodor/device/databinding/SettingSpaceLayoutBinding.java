/*
 * Binds setting_space_layout, exposing no child views, only the root View through getRoot. inflate
 * loads the layout, optionally adds it to parent, then calls bind. bind rejects a null root and
 * otherwise wraps it unchanged.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SettingSpaceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SettingSpaceLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional attach is done by hand below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.setting_space_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSpaceLayoutBinding bind(@NonNull View rootView) {
    // The root is typed as plain View, so any view type is accepted and null is the only input
    // rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingSpaceLayoutBinding(rootView);
  }
}
