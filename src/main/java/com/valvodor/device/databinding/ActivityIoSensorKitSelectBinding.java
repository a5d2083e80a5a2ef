/*
 * Binds the kit selection layout's two LinearLayoutCompat children, llHub2 and llHubMini, which
 * sit under a LinearLayoutCompat root. inflate builds the tree from
 * R.layout.activity_io_sensor_kit_select and calls bind. bind fails with the resource name of
 * whichever child is missing first.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityIoSensorKitSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llHub2;

  @NonNull
  public final LinearLayoutCompat llHubMini;

  private ActivityIoSensorKitSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llHub2, @NonNull LinearLayoutCompat llHubMini) {
    this.rootView = rootView;
    this.llHub2 = llHub2;
    this.llHubMini = llHubMini;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIoSensorKitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIoSensorKitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here and the add happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_io_sensor_kit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIoSensorKitSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // There are only two lookups. If llHub2 is missing, llHubMini is never checked and the error
    // names llHub2.
    missingId: {
      id = R.id.llHub2;
      LinearLayoutCompat llHub2 = ViewBindings.findChildViewById(rootView, id);
      if (llHub2 == null) {
        break missingId;
      }

      id = R.id.llHubMini;
      LinearLayoutCompat llHubMini = ViewBindings.findChildViewById(rootView, id);
      if (llHubMini == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException rather than
      // the missing-view error.
      return new ActivityIoSensorKitSelectBinding((LinearLayoutCompat) rootView, llHub2,
          llHubMini);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
