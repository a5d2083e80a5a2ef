/*
 * Binds the item_add_fun_step layout: a LinearLayout root with an ImageView and an
 * AppCompatTextView. inflate inflates the layout and passes the root to bind, which finds the two
 * children by id and throws, naming the id, if either is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemAddFunStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final AppCompatTextView tvStep;

  private ItemAddFunStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStep,
      @NonNull AppCompatTextView tvStep) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFunStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached and free of parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFunStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout parameters here; when attachToParent is true it must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.item_add_fun_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddFunStepBinding bind(@NonNull View rootView) {
    int id;
    // ivStep is searched first, so if both ids are missing the message names ivStep.
    missingId: {
      id = R.id.ivStep;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException here.
      return new ItemAddFunStepBinding((LinearLayout) rootView, ivStep, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
