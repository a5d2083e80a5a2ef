/*
 * Builds a typed holder for the activity_add_humidifier_step layout, either by inflating it or by
 * binding an existing root. bind checks four ids one after another and stops at the first one it
 * cannot find. It also treats the root itself as the rootLl field and delegates the included next
 * button to ViewNextButtonBinding. The fields are then final for the binding's lifetime.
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

public final class ActivityAddHumidifierStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAddICon;

  @NonNull
  public final ConstraintLayout rootLl;

  @NonNull
  public final AppCompatTextView text2Tv;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ViewNextButtonBinding vNextButton;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityAddHumidifierStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAddICon, @NonNull ConstraintLayout rootLl,
      @NonNull AppCompatTextView text2Tv, @NonNull QMUITopBarLayout topBar,
      @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.ivAddICon = ivAddICon;
    this.rootLl = rootLl;
    this.text2Tv = text2Tv;
    this.topBar = topBar;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHumidifierStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHumidifierStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value. Attaching is done manually
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_humidifier_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHumidifierStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so on a break id holds the missing view's id.
      // For example, a layout lacking topBar breaks with id equal to R.id.topBar.
      id = R.id.ivAddICon;
      AppCompatImageView ivAddICon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddICon == null) {
        break missingId;
      }

      // rootLl is the root view itself, cast rather than searched for, so it can never be reported
      // missing. It is the same object that getRoot returns.
      ConstraintLayout rootLl = (ConstraintLayout) rootView;

      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vNextButton;
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      // Delegating to ViewNextButtonBinding means a fault inside the included layout is reported
      // by that class, not by this method.
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      return new ActivityAddHumidifierStepBinding((ConstraintLayout) rootView, ivAddICon, rootLl,
          text2Tv, topBar, binding_vNextButton);
    }
    // Reached only through a break. The exception message carries the resource name of the first
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
