/*
 * Wraps a layout whose root is a single TextView, so binding needs no child lookups and the root
 * is the only view exposed.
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

public final class GeofenceMarkerLocationTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GeofenceMarkerLocationTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceMarkerLocationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceMarkerLocationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.geofence_marker_location_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceMarkerLocationTextBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this null check is the only validation. The cast
    // below then requires the root to be a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GeofenceMarkerLocationTextBinding((TextView) rootView);
  }
}
