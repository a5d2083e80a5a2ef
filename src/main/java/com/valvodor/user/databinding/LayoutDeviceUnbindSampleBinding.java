/*
 * Gives typed access to the product image and tip text of the unbind sample layout. Inflation adds
 * the root to a parent only when asked, then hands it to bind. Bind resolves the two children by
 * id in a fixed order and stops at the first one missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binding for the sample proof picture of an unbind request, drawn off-screen into a bitmap.
 */
public final class LayoutDeviceUnbindSampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvTip;

  private LayoutDeviceUnbindSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceUnbindSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceUnbindSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, even when attachToParent is true.
    // Attaching happens on the next lines, so a null parent with a true flag fails at addView.
    View root = inflater.inflate(R.layout.layout_device_unbind_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceUnbindSampleBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so when a lookup breaks out, id names the
    // view that failed. The lookups run ivProduct first, then tvTip, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutDeviceUnbindSampleBinding((ConstraintLayout) rootView, ivProduct, tvTip);
    }
    // The thrown exception's message is the full resource name of the missing id, not its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
