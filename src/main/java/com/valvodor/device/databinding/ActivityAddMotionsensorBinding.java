/*
 * Gives typed access to the activity_add_motionsensor layout, a ConstraintLayout holding an image,
 * a top bar and an included next-button layout. inflate builds the view tree and passes its root
 * to bind. bind finds each child by ID and wraps the included layout in its own binding. It fails
 * with a NullPointerException that names the first ID it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddMotionsensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddICon;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Holds a binding for the included layout, not the raw view. It is built in bind from the view
   * with R.id.vNextButton.
   */
  @NonNull
  public final ViewNextButtonBinding vNextButton;

  private ActivityAddMotionsensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddICon, @NonNull QMUITopBarLayout topbar,
      @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.ivAddICon = ivAddICon;
    this.topbar = topbar;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMotionsensorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMotionsensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed unconditionally, so the returned view is always the layout root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.activity_add_motionsensor, parent, false);
    // A null parent with attachToParent true would fail here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMotionsensorBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the code after this block, leaving id on the failed lookup.
    missingId: {
      id = R.id.ivAddICon;
      AppCompatImageView ivAddICon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddICon == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Checked last, so a missing ivAddICon or topbar is reported before this one.
      id = R.id.vNextButton;
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      // Exceptions from the included layout's bind propagate to the caller of this method.
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // The root must be a ConstraintLayout. The cast happens only after every lookup passed.
      return new ActivityAddMotionsensorBinding((ConstraintLayout) rootView, ivAddICon, topbar,
          binding_vNextButton);
    }
    // Converts the numeric ID of the failed lookup to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
