/*
 * Binds a ConstraintLayout row with an arrow image and two text views, and exposes the root a
 * second time as geofenceTipLy. The inflate overloads produce the root and pass it to bind. bind
 * looks up arrow, tips and title by id, in that order, and throws naming the first one missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemGeofenceConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Holds the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout geofenceTipLy;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ItemGeofenceConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout geofenceTipLy, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.geofenceTipLy = geofenceTipLy;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeofenceConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeofenceConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_geofence_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeofenceConditionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, since findChildViewById searches only
      // below rootView. id is not updated here, so this view can never be reported as missing.
      ConstraintLayout geofenceTipLy = (ConstraintLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // This id belongs to another package's R class; the title view in this layout must carry
      // that integer.
      id = com.tuya.ota.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGeofenceConditionBinding((ConstraintLayout) rootView, arrow, geofenceTipLy,
          tips, title);
    }
    // Only the ids of arrow, tips or title can reach this line, as those are the only lookups that
    // can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
