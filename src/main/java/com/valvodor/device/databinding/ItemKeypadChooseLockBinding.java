/*
 * Holds typed references to the item_keypad_choose_lock layout's three ImageViews and two
 * TextViews under a ConstraintLayout root. Callers either inflate the layout, optionally attaching
 * it to a parent, or call bind on a view tree they already have. Both routes end in bind, which
 * checks every child by id before the private constructor stores them.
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

public final class ItemKeypadChooseLockBinding implements ViewBinding {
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

  private ItemKeypadChooseLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBleSignal, @NonNull ImageView ivCheckIcon, @NonNull ImageView ivLockIcon,
      @NonNull TextView tvLockName, @NonNull TextView tvLockWarning) {
    this.rootView = rootView;
    this.ivBleSignal = ivBleSignal;
    this.ivCheckIcon = ivCheckIcon;
    this.ivLockIcon = ivLockIcon;
    this.tvLockName = tvLockName;
    this.tvLockWarning = tvLockWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeypadChooseLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the inflated root are not turned into layout
    // params until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeypadChooseLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_keypad_choose_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeypadChooseLockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each missing view breaks out before the return, leaving id set to that view. For example,
    // with ivLockIcon missing, ivBleSignal and ivCheckIcon have already been found, but the error
    // names ivLockIcon and the later views are never looked up.
    missingId: {
      id = R.id.ivBleSignal;
      ImageView ivBleSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivBleSignal == null) {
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

      return new ItemKeypadChooseLockBinding((ConstraintLayout) rootView, ivBleSignal, ivCheckIcon,
          ivLockIcon, tvLockName, tvLockWarning);
    }
    // The NullPointerException carries the resolved resource name, so a layout lacking one of
    // these ids is identified from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
