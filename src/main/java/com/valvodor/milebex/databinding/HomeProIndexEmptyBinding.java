/*
 * Wraps the home_pro_index_empty layout, whose root is a ConstraintLayout holding seven required
 * ImageViews exposed as final fields. Callers either inflate, which builds the view tree and then
 * binds it, or call bind on a view tree they already have. bind checks the children in a fixed
 * order and stops at the first absent one, so a layout missing several views reports only the
 * earliest in that order.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeProIndexEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBlind;

  @NonNull
  public final ImageView ivBot;

  @NonNull
  public final ImageView ivCurtain;

  @NonNull
  public final ImageView ivHub2;

  @NonNull
  public final ImageView ivIOSensor;

  @NonNull
  public final ImageView ivLock;

  private HomeProIndexEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivBlind, @NonNull ImageView ivBot, @NonNull ImageView ivCurtain,
      @NonNull ImageView ivHub2, @NonNull ImageView ivIOSensor, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBlind = ivBlind;
    this.ivBot = ivBot;
    this.ivCurtain = ivCurtain;
    this.ivHub2 = ivHub2;
    this.ivIOSensor = ivIOSensor;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProIndexEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProIndexEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // while the attach step stays under the caller's control.
    View root = inflater.inflate(R.layout.home_pro_index_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProIndexEmptyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in field order, and id is reassigned before each so that, on a break, the
    // code after this block knows which ID failed. With ivBot and ivLock both missing, the error
    // names ivBot, because its check comes third and ivLock's seventh.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBlind;
      ImageView ivBlind = ViewBindings.findChildViewById(rootView, id);
      if (ivBlind == null) {
        break missingId;
      }

      id = R.id.ivBot;
      ImageView ivBot = ViewBindings.findChildViewById(rootView, id);
      if (ivBot == null) {
        break missingId;
      }

      id = R.id.ivCurtain;
      ImageView ivCurtain = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtain == null) {
        break missingId;
      }

      id = R.id.ivHub2;
      ImageView ivHub2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHub2 == null) {
        break missingId;
      }

      id = R.id.ivIOSensor;
      ImageView ivIOSensor = ViewBindings.findChildViewById(rootView, id);
      if (ivIOSensor == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast assumes the inflated root
      // is a ConstraintLayout.
      return new HomeProIndexEmptyBinding((ConstraintLayout) rootView, ivBg, ivBlind, ivBot,
          ivCurtain, ivHub2, ivIOSensor, ivLock);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception text names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
