/*
 * Wraps the geofence_radius_text layout, whose root is itself a TextView, so the binding exposes
 * only that root and performs no id lookups.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

public final class GeofenceRadiusTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GeofenceRadiusTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceRadiusTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceRadiusTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the TextView itself is returned. Any attaching is done through
    // addView with a non-null parent.
    View root = inflater.inflate(R.layout.geofence_radius_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceRadiusTextBinding bind(@NonNull View rootView) {
    // The only check before the cast. A root that is not a TextView fails with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GeofenceRadiusTextBinding((TextView) rootView);
  }
}
