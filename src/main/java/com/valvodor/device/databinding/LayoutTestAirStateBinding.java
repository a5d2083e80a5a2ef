/*
 * Resolves the views of an air-state layout once into typed fields: a constraint Group, two state
 * images, a divider and a value text. inflate creates the tree and hands it to bind, which looks
 * each one up in a fixed order. bind then either returns the binding or throws, naming the first
 * missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutTestAirStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. Its visibility setting is
   * applied to the views it references, so changing it affects those views.
   */
  @NonNull
  public final Group groupAirSet;

  @NonNull
  public final AppCompatImageView ivAirModeState;

  @NonNull
  public final AppCompatImageView ivAirWindState;

  /**
   * Kept as a plain View because bind assigns it without a narrower type, so any view class with
   * this id is accepted.
   */
  @NonNull
  public final View lineDiv;

  @NonNull
  public final AppCompatTextView tvAirValue;

  private LayoutTestAirStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAirSet, @NonNull AppCompatImageView ivAirModeState,
      @NonNull AppCompatImageView ivAirWindState, @NonNull View lineDiv,
      @NonNull AppCompatTextView tvAirValue) {
    this.rootView = rootView;
    this.groupAirSet = groupAirSet;
    this.ivAirModeState = ivAirModeState;
    this.ivAirWindState = ivAirWindState;
    this.lineDiv = lineDiv;
    this.tvAirValue = tvAirValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestAirStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestAirStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result equal to the layout root, which bind needs. When
    // attachToParent is true, addView runs on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.layout_test_air_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestAirStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first lookup to return null jumps past the constructor call with id naming that view.
    // With groupAirSet present and ivAirModeState absent, the message names ivAirModeState.
    missingId: {
      id = R.id.groupAirSet;
      Group groupAirSet = ViewBindings.findChildViewById(rootView, id);
      if (groupAirSet == null) {
        break missingId;
      }

      id = R.id.ivAirModeState;
      AppCompatImageView ivAirModeState = ViewBindings.findChildViewById(rootView, id);
      if (ivAirModeState == null) {
        break missingId;
      }

      id = R.id.ivAirWindState;
      AppCompatImageView ivAirWindState = ViewBindings.findChildViewById(rootView, id);
      if (ivAirWindState == null) {
        break missingId;
      }

      id = R.id.lineDiv;
      View lineDiv = ViewBindings.findChildViewById(rootView, id);
      if (lineDiv == null) {
        break missingId;
      }

      id = R.id.tvAirValue;
      AppCompatTextView tvAirValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAirValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new LayoutTestAirStateBinding((ConstraintLayout) rootView, groupAirSet, ivAirModeState,
          ivAirWindState, lineDiv, tvAirValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
