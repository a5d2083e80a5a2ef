/*
 * Holds typed references to the five child views of the item_wobutton_choose_remote layout, whose
 * root is a ConstraintLayout. The inflate overloads build the layout and hand it to bind. bind
 * looks up each child by id in a fixed order and creates the binding only when all five are
 * present. Fields are final and are set once in the private constructor, so bind is the only way
 * to get an instance.
 */
package com.valvodor.device.databinding;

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

public final class ItemWobuttonChooseRemoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBleSignal;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final ImageView ivLockIcon;

  @NonNull
  public final TextView tvLockName;

  @NonNull
  public final TextView tvLockWarning;

  private ItemWobuttonChooseRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBleSignal, @NonNull ImageView ivCheckIcon,
      @NonNull ImageView ivLockIcon, @NonNull TextView tvLockName,
      @NonNull TextView tvLockWarning) {
    this.rootView = rootView;
    this.ivBleSignal = ivBleSignal;
    this.ivCheckIcon = ivCheckIcon;
    this.ivLockIcon = ivLockIcon;
    this.tvLockName = tvLockName;
    this.tvLockWarning = tvLockWarning;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWobuttonChooseRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWobuttonChooseRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. parent, if given, only shapes its layout params, and addView
    // below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wobutton_choose_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWobuttonChooseRemoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first view that was
    // not found, and the views after it are never searched.
    missingId: {
      id = R.id.ivBleSignal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
        // For example, if ivBleSignal is absent, id stays R.id.ivBleSignal and the exception names
        // that entry, even if the other four are also missing.
        break missingId;
      }

      id = R.id.ivCheckIcon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.ivLockIcon;
      ImageView ivLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockIcon == null) {
        break missingId;
      }

      id = R.id.tvLockName;
      TextView tvLockName = ViewBindings.findChildViewById(rootView, id);
      if (tvLockName == null) {
        break missingId;
      }

      id = R.id.tvLockWarning;
      TextView tvLockWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLockWarning == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemWobuttonChooseRemoteBinding((ConstraintLayout) rootView, ivBleSignal,
          ivCheckIcon, ivLockIcon, tvLockName, tvLockWarning);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to these resources makes it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
