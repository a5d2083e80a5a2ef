/*
 * Collects typed access to the geofence map screen: a top bar, a save button, a search text, and
 * two included layouts that are exposed as their own binding objects. inflate builds the tree and
 * calls bind. bind finds each view below the LinearLayout root in a fixed order. For each included
 * layout it wraps the found view with that layout's own bind before moving on. The first absent
 * view stops the lookups and is reported by resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Typed references to the views of activity_scene_geofence_map; the address and radius rows are
 * the included geofence_marker_location_text and geofence_radius_text.
 */
public final class ActivitySceneGeofenceMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included layout, not a plain view. Its views are reached through this
   * object, and its root through address.getRoot.
   */
  @NonNull
  public final GeofenceMarkerLocationTextBinding address;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final GeofenceRadiusTextBinding radius;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView search;

  /**
   * Reached only from bind once every lookup and both nested binds have returned.
   */
  private ActivitySceneGeofenceMapBinding(@NonNull LinearLayout rootView,
      @NonNull GeofenceMarkerLocationTextBinding address, @NonNull QMUITopBarLayout appbar,
      @NonNull GeofenceRadiusTextBinding radius, @NonNull Button save, @NonNull TextView search) {
    this.rootView = rootView;
    this.address = address;
    this.appbar = appbar;
    this.radius = radius;
    this.save = save;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneGeofenceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneGeofenceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only shapes the root's layout
    // parameters, and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_scene_geofence_map, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneGeofenceMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      // Found as a plain View because the included layout's own root type is not fixed by this
      // class.
      View address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      // Binds the included layout right after its view is found, so those views are looked up
      // before appbar is.
      GeofenceMarkerLocationTextBinding binding_address = GeofenceMarkerLocationTextBinding.bind(address);
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.radius;
      View radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }
      // Wraps the radius include the same way, before save and search are looked up.
      GeofenceRadiusTextBinding binding_radius = GeofenceRadiusTextBinding.bind(radius);
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }
      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      return new ActivitySceneGeofenceMapBinding((LinearLayout) rootView, binding_address, appbar,
          binding_radius, save, search);
    }
    // The label and this local are both named missingId but live in separate Java namespaces. This
    // line runs only after a break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
