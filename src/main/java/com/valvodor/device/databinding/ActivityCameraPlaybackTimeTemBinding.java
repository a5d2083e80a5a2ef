/*
 * Binds the activity_camera_playback_time_tem layout, a LinearLayout root with two TextViews, into
 * a typed holder. The inflate overloads inflate without attaching, add the root to the parent only
 * on request, and hand it to bind. bind checks time_duration and then time_start, and throws on
 * the first one it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityCameraPlaybackTimeTemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final TextView timeStart;

  private ActivityCameraPlaybackTimeTemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeDuration, @NonNull TextView timeStart) {
    this.rootView = rootView;
    this.timeDuration = timeDuration;
    this.timeStart = timeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlaybackTimeTemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no parent-derived layout params to the root, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPlaybackTimeTemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_playback_time_tem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraPlaybackTimeTemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.time_duration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other root type throws
      // ClassCastException before an instance exists.
      return new ActivityCameraPlaybackTimeTemBinding((LinearLayout) rootView, timeDuration,
          timeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
