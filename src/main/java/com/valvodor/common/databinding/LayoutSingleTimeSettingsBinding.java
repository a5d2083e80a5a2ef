/*
 * Binds the layout holding two MaterialNumberPicker views, exposing them as typed fields next to
 * the RelativeLayout root. Both inflate overloads lead into bind. bind looks up each child by id
 * and then either builds the binding or throws with the first id it could not find, so a caller
 * gets either a fully populated instance or an exception.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.MaterialNumberPicker;

public final class LayoutSingleTimeSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialNumberPicker npMinute;

  @NonNull
  public final MaterialNumberPicker npSeconds;

  /**
   * Private, so bind is the only path that builds an instance, and bind passes only views it has
   * already null-checked.
   */
  private LayoutSingleTimeSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialNumberPicker npMinute, @NonNull MaterialNumberPicker npSeconds) {
    this.rootView = rootView;
    this.npMinute = npMinute;
    this.npSeconds = npSeconds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleTimeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleTimeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching
    // stays false here and is done separately below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_single_time_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleTimeSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.npMinute;
      MaterialNumberPicker npMinute = ViewBindings.findChildViewById(rootView, id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.npSeconds;
      MaterialNumberPicker npSeconds = ViewBindings.findChildViewById(rootView, id);
      if (npSeconds == null) {
        break missingId;
      }

      return new LayoutSingleTimeSettingsBinding((RelativeLayout) rootView, npMinute, npSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
