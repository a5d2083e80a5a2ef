/*
 * Binds the contact-sensor add screen, which has an icon, a top bar and an included next-button
 * layout, to typed references. Both inflate overloads build the tree from
 * activity_add_contactsensor and pass it to bind. bind checks all three children and wraps the
 * include in its own binding. getRoot returns the ConstraintLayout root.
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

/**
 * The Class ActivityAddContactsensorBinding.
 *
 * ViewBinding class for activity_add_contactsensor.xml
 *
 */
public final class ActivityAddContactsensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddICon;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * A nested binding for the included next-button layout; callers reach the button through it
   * instead of a plain view.
   */
  @NonNull
  public final ViewNextButtonBinding vNextButton;

  private ActivityAddContactsensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddICon, @NonNull QMUITopBarLayout topBar,
      @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.ivAddICon = ivAddICon;
    this.topBar = topBar;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactsensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactsensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; it is attached by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_contactsensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactsensorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.ivAddICon;
      AppCompatImageView ivAddICon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddICon == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      // Looked up as a plain View because it is the root of an included layout, then passed to
      // that layout's bind before the binding is built.
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // Reached after all three lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityAddContactsensorBinding((ConstraintLayout) rootView, ivAddICon, topBar,
          binding_vNextButton);
    }
    // id still holds whichever lookup failed, so a missing topBar produces a message ending in
    // id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
