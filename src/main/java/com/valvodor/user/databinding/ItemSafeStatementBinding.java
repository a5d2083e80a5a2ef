/*
 * Binds a layout whose root is itself a SettingItemView and which has no child views to resolve.
 * inflate creates it and calls bind. bind only null-checks and casts the root, so getRoot returns
 * that same view.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.SettingItemView;

public final class ItemSafeStatementBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  private ItemSafeStatementBinding(@NonNull SettingItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSafeStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSafeStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_safe_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSafeStatementBinding bind(@NonNull View rootView) {
    // No id lookups happen here. Failures are limited to a null root, reported here, or a root of
    // another class, which throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSafeStatementBinding((SettingItemView) rootView);
  }
}
