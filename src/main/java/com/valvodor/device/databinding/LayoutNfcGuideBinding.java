/*
 * Wraps layout_nfc_guide, which has a FrameLayout root, and exposes the TextView btnConfirm and a
 * LinearLayout with the id checkBox. bind looks the two children up in order, btnConfirm then
 * checkBox, and builds the binding only when both are found. inflate inflates the layout and
 * delegates to bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutNfcGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * checkBox is typed as a LinearLayout, not a CheckBox, so no checked-state methods are available
   * on this field.
   */
  @NonNull
  public final LinearLayout checkBox;

  private LayoutNfcGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView btnConfirm,
      @NonNull LinearLayout checkBox) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNfcGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNfcGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. The manual addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_nfc_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNfcGuideBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // This point is reached only once btnConfirm was found. If both children are missing, the
      // exception names btnConfirm, because id still holds that value.
      id = R.id.checkBox;
      LinearLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new LayoutNfcGuideBinding((FrameLayout) rootView, btnConfirm, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
