/*
 * Wraps the dialog_third_login layout so callers reach its cancel text, container and two
 * image-and-label pairs through typed final fields. Both inflate methods end in bind, which can
 * also take a root that was already inflated. bind checks each required child in order and builds
 * the object only when all six exist; otherwise it throws, naming the first absent ID.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView first;

  @NonNull
  public final TextView firstTV;

  @NonNull
  public final ImageView second;

  @NonNull
  public final TextView secondTV;

  private DialogThirdLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ConstraintLayout container, @NonNull ImageView first, @NonNull TextView firstTV,
      @NonNull ImageView second, @NonNull TextView secondTV) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.first = first;
    this.firstTV = firstTV;
    this.second = second;
    this.secondTV = secondTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater returns the parent, not the new view, when
    // it attaches; adding root by hand keeps bind working on the layout's own top view. A null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.dialog_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThirdLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so a break leaves id naming the missing child; if
    // first is absent, the checks stop there and the message names R.id.first.
    missingId: {
      // cancel and container resolve through the R class of another package rather than the app's
      // own R.
      id = com.tuya.ota.R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.first;
      ImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstTV;
      TextView firstTV = ViewBindings.findChildViewById(rootView, id);
      if (firstTV == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secondTV;
      TextView secondTV = ViewBindings.findChildViewById(rootView, id);
      if (secondTV == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, else ClassCastException.
      return new DialogThirdLoginBinding((LinearLayout) rootView, cancel, container, first, firstTV,
          second, secondTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
