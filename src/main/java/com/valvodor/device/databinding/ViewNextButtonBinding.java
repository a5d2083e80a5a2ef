/*
 * Binds a button-style layout whose ConstraintLayout root doubles as the clNextPart field,
 * alongside a loading view and a label. Every inflate path reaches bind, which takes the root
 * itself as clNextPart. It then looks up the two children in order and throws naming the first
 * missing one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.loading.SBLoadingView;

public final class ViewNextButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout clNextPart;

  @NonNull
  public final SBLoadingView pbNextButton;

  @NonNull
  public final TextView tvNextButton;

  private ViewNextButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNextPart, @NonNull SBLoadingView pbNextButton,
      @NonNull TextView tvNextButton) {
    this.rootView = rootView;
    this.clNextPart = clNextPart;
    this.pbNextButton = pbNextButton;
    this.tvNextButton = tvNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the addView below
    // so it happens at most once.
    View root = inflater.inflate(R.layout.view_next_button, parent, false);
    if (attachToParent) {
      // parent is touched only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNextButtonBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error below.
    int id;
    missingId: {
      // The root is taken directly rather than searched for, because the child lookups below look
      // only beneath the root and would not match its own id. This cast also makes a
      // non-ConstraintLayout root fail before any lookup.
      ConstraintLayout clNextPart = (ConstraintLayout) rootView;

      id = R.id.pbNextButton;
      // The lookup returns null when no child has this id, and the result is cast to
      // SBLoadingView, so a view of another class under this id throws ClassCastException.
      SBLoadingView pbNextButton = ViewBindings.findChildViewById(rootView, id);
      if (pbNextButton == null) {
        break missingId;
      }

      id = R.id.tvNextButton;
      TextView tvNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNextButton == null) {
        break missingId;
      }

      return new ViewNextButtonBinding((ConstraintLayout) rootView, clNextPart, pbNextButton,
          tvNextButton);
    }
    // Only the two child lookups can leave an id here; for example, if pbNextButton is found but
    // tvNextButton is absent, the message names tvNextButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
