/*
 * Gives typed access to the views of the ceiling_auto_pop_tip layout: three text views, a
 * LinearLayoutCompat and an image view under a ConstraintLayout root. Both inflate overloads
 * inflate without attaching and hand the root to bind. bind looks up the five children in a fixed
 * order and stops at the first one absent, throwing a NullPointerException with its resource name.
 * No public field refers to the root, so getRoot is the only way to reach it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class CeilingAutoPopTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoText;

  @NonNull
  public final LinearLayoutCompat commonLayout;

  @NonNull
  public final TextView okBto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView triangleIcon;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private CeilingAutoPopTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autoText,
      @NonNull LinearLayoutCompat commonLayout, @NonNull TextView okBto,
      @NonNull TextView titleText, @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.autoText = autoText;
    this.commonLayout = commonLayout;
    this.okBto = okBto;
    this.titleText = titleText;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeilingAutoPopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeilingAutoPopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.ceiling_auto_pop_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeilingAutoPopTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.autoText;
      TextView autoText = ViewBindings.findChildViewById(rootView, id);
      if (autoText == null) {
        break missingId;
      }

      id = R.id.commonLayout;
      LinearLayoutCompat commonLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonLayout == null) {
        break missingId;
      }

      id = R.id.okBto;
      TextView okBto = ViewBindings.findChildViewById(rootView, id);
      if (okBto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.triangleIcon;
      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. A root of another
      // type therefore passes every check and then throws ClassCastException here.
      return new CeilingAutoPopTipBinding((ConstraintLayout) rootView, autoText, commonLayout,
          okBto, titleText, triangleIcon);
    }
    // Reached only through a break, with id naming the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
