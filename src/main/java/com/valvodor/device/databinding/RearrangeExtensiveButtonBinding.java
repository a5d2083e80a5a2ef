/*
 * Gives typed access to the image and label views of the rearrange_extensive_button layout. Both
 * inflate overloads end in bind, which casts the root to ConstraintLayout, looks up each required
 * child once and builds an immutable holder. A child that is absent stops construction with a
 * NullPointerException naming its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RearrangeExtensiveButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes one root cast to both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout clExtensiveRoot;

  @NonNull
  public final AppCompatImageView ivExtensiveButton;

  @NonNull
  public final AppCompatTextView tvExtensiveButtonName;

  private RearrangeExtensiveButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExtensiveRoot, @NonNull AppCompatImageView ivExtensiveButton,
      @NonNull AppCompatTextView tvExtensiveButtonName) {
    this.rootView = rootView;
    this.clExtensiveRoot = clExtensiveRoot;
    this.ivExtensiveButton = ivExtensiveButton;
    this.tvExtensiveButtonName = tvExtensiveButtonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RearrangeExtensiveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RearrangeExtensiveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false lets parent lend layout params without adding the view; the add
    // below dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rearrange_extensive_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RearrangeExtensiveButtonBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first child not found;
    // with the image present and the label absent, id ends as R.id.tv_extensive_button_name.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // searched.
      ConstraintLayout clExtensiveRoot = (ConstraintLayout) rootView;

      id = R.id.iv_extensive_button;
      AppCompatImageView ivExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (ivExtensiveButton == null) {
        break missingId;
      }

      id = R.id.tv_extensive_button_name;
      AppCompatTextView tvExtensiveButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensiveButtonName == null) {
        break missingId;
      }

      return new RearrangeExtensiveButtonBinding((ConstraintLayout) rootView, clExtensiveRoot,
          ivExtensiveButton, tvExtensiveButtonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
