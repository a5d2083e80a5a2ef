/*
 * Exposes the recyclerview_extensive_button layout through typed fields, with the button slot
 * typed as the app's own RemoteButton view rather than a stock widget. bind treats the
 * ConstraintLayout root as clRoot, then finds the button and its name label, and returns an
 * immutable holder. If either child is absent, a NullPointerException names the first one not
 * found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

public final class RecyclerviewExtensiveButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RemoteButton ivExtensiveButton;

  @NonNull
  public final AppCompatTextView tvExtensiveButtonName;

  private RecyclerviewExtensiveButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RemoteButton ivExtensiveButton,
      @NonNull AppCompatTextView tvExtensiveButtonName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivExtensiveButton = ivExtensiveButton;
    this.tvExtensiveButtonName = tvExtensiveButtonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewExtensiveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewExtensiveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attaching is deferred to the
    // check below.
    View root = inflater.inflate(R.layout.recyclerview_extensive_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewExtensiveButtonBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_extensive_button;
      // The generic lookup casts to RemoteButton at this assignment, so a view with this id of
      // another class throws ClassCastException instead of taking the missing-view path.
      RemoteButton ivExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (ivExtensiveButton == null) {
        break missingId;
      }

      id = R.id.tv_extensive_button_name;
      AppCompatTextView tvExtensiveButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensiveButtonName == null) {
        break missingId;
      }

      return new RecyclerviewExtensiveButtonBinding((ConstraintLayout) rootView, clRoot,
          ivExtensiveButton, tvExtensiveButtonName);
    }
    // Reached only through a break, with id equal to iv_extensive_button or
    // tv_extensive_button_name depending on which lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
