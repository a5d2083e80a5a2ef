/*
 * Wraps the views of the layout_device_base_info_v2 layout so callers reach its children through
 * typed final fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind resolves each required child by id and throws a NullPointerException
 * naming the first one it cannot find; otherwise it builds the binding. getRoot returns the same
 * ConstraintLayout that bind received.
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

public final class LayoutDeviceBaseInfoV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root view itself, so deviceInfo and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout deviceInfo;

  @NonNull
  public final View deviceInfoDivider;

  @NonNull
  public final ImageView deviceInfoMore;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView tvDeviceName;

  private LayoutDeviceBaseInfoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceInfo, @NonNull View deviceInfoDivider,
      @NonNull ImageView deviceInfoMore, @NonNull TextView familyName, @NonNull TextView roomName,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.deviceInfo = deviceInfo;
    this.deviceInfoDivider = deviceInfoDivider;
    this.deviceInfoMore = deviceInfoMore;
    this.familyName = familyName;
    this.roomName = roomName;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBaseInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBaseInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the parent only supplies layout params and the attaching
    // is done by hand below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_device_base_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBaseInfoV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The root itself is the deviceInfo view; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout deviceInfo = (ConstraintLayout) rootView;

      // Each lookup stores its id in id first, so a break leaves id holding the missing view's id.
      // For example, if only tvDeviceName is absent, the four earlier lookups succeed and the
      // message names the tvDeviceName resource.
      id = R.id.deviceInfoDivider;
      View deviceInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoDivider == null) {
        break missingId;
      }

      id = R.id.deviceInfoMore;
      ImageView deviceInfoMore = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoMore == null) {
        break missingId;
      }

      id = R.id.familyName;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new LayoutDeviceBaseInfoV2Binding((ConstraintLayout) rootView, deviceInfo,
          deviceInfoDivider, deviceInfoMore, familyName, roomName, tvDeviceName);
    }
    // Turns the numeric id into its full resource name for the message; this is reached only
    // through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
