/*
 * Binds setting_delete_layout, whose root is a single TextView. deleteText and getRoot both refer
 * to that one view. No child lookup happens, so bind fails only on a null root or on a root that
 * is not a TextView.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class SettingDeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView deleteText;

  private SettingDeleteLayoutBinding(@NonNull TextView rootView, @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDeleteLayoutBinding bind(@NonNull View rootView) {
    // There is no child lookup whose failure would report a bad argument, so null is rejected
    // explicitly, with the parameter name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. A root of another type fails here with ClassCastException.
    TextView deleteText = (TextView) rootView;

    return new SettingDeleteLayoutBinding((TextView) rootView, deleteText);
  }
}
