/*
 * Gives typed access to activity_add_striplight. It holds an icon, a top bar, a tip text, and an
 * included next-button section that is exposed through its own binding. inflate creates the layout
 * and passes the root to bind. bind finds each required child in order, wraps the included
 * section, and returns the holder. If a child is absent, it throws a NullPointerException naming
 * that child's id.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddStriplightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddICon;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvLightStripTip;

  /**
   * A binding for the included button section, not the raw View. bind produces it with
   * ViewNextButtonBinding.bind.
   */
  @NonNull
  public final ViewNextButtonBinding vNextButton;

  private ActivityAddStriplightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddICon, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvLightStripTip, @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.ivAddICon = ivAddICon;
    this.topbar = topbar;
    this.tvLightStripTip = tvLightStripTip;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStriplightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStriplightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and addView attaches afterwards. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_add_striplight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStriplightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order is ivAddICon, topbar, tvLightStripTip, then vNextButton. The first null breaks
    // out with that id still set.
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

      id = R.id.tvLightStripTip;
      AppCompatTextView tvLightStripTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLightStripTip == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      // Looked up as a plain View so that the null check happens before wrapping. A missing
      // include is therefore reported with the vNextButton id.
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's root has
      // any other type.
      return new ActivityAddStriplightBinding((ConstraintLayout) rootView, ivAddICon, topbar,
          tvLightStripTip, binding_vNextButton);
    }
    // Builds the message from the full resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
