/*
 * Wraps the Shopify bind dialog layout and exposes only its root as a ConstraintLayout. Inflation
 * takes the same unattached path and adds the root to the parent only on request. Bind just checks
 * and casts the root.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

/**
 * Binding for the Shopify bind success dialog. The layout has no view that the code looks up,
 * so only the root is held.
 */
public final class ShopifyBindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ShopifyBindDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopifyBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopifyBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next lines, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.shopify_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopifyBindDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A root that is not a
    // ConstraintLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ShopifyBindDialogBinding((ConstraintLayout) rootView);
  }
}
