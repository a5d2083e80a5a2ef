/*
 * Binds the dialog_geofence_introduce layout, a LinearLayout holding a content TextView and a save
 * Button. inflate creates the views unattached and passes the root to bind, which resolves both
 * children by id and throws NullPointerException naming the first one it cannot find.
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

public final class DialogGeofenceIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button save;

  private DialogGeofenceIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull Button save) {
    this.rootView = rootView;
    this.content = content;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeofenceIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeofenceIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_geofence_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeofenceIntroduceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported below.
    int id;
    missingId: {
      // This id is read from another package's R class, while save uses the app's own R; bind
      // searches for whatever integer that constant holds.
      id = com.tuya.ota.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Only reached with both views found; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new DialogGeofenceIntroduceBinding((LinearLayout) rootView, content, save);
    }
    // id holds whichever lookup ran last, so the message names content when it is missing even if
    // save is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
