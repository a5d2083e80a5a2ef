/*
 * Binds the climate_without_meter_small layout: a ConstraintLayout root with two required
 * ImageViews, climateArrow and leftIcon. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and then call bind. bind finds the two images in order and throws
 * a NullPointerException naming the first absent id. The instance holds references only and has no
 * state beyond what bind found.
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

public final class ClimateWithoutMeterSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView climateArrow;

  @NonNull
  public final ImageView leftIcon;

  private ClimateWithoutMeterSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView climateArrow, @NonNull ImageView leftIcon) {
    this.rootView = rootView;
    this.climateArrow = climateArrow;
    this.leftIcon = leftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClimateWithoutMeterSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClimateWithoutMeterSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent true calls addView on
    // parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.climate_without_meter_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClimateWithoutMeterSmallBinding bind(@NonNull View rootView) {
    int id;
    // A break from either check skips the constructor. For example, a missing leftIcon leaves id
    // equal to R.id.leftIcon, and that name appears in the exception.
    missingId: {
      id = R.id.climateArrow;
      // The lookup result is cast to ImageView on assignment, so a view of another class with this
      // id throws ClassCastException.
      ImageView climateArrow = ViewBindings.findChildViewById(rootView, id);
      if (climateArrow == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ClimateWithoutMeterSmallBinding((ConstraintLayout) rootView, climateArrow,
          leftIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
