/*
 * Binds two MaterialNumberPicker children, one for minutes and one for seconds, that are inflated
 * straight into a caller-supplied parent. Unlike a layout with its own root, this holder treats
 * the parent as its root: inflate adds the layout's views to the parent and then binds the parent.
 * A holder is therefore tied to the container the pickers were inflated into. There is only one
 * inflate overload, and it requires a parent.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.MaterialNumberPicker;

public final class LayoutAlertTimeSettingsBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialNumberPicker npMinute;

  @NonNull
  public final MaterialNumberPicker npSeconds;

  private LayoutAlertTimeSettingsBinding(@NonNull View rootView,
      @NonNull MaterialNumberPicker npMinute, @NonNull MaterialNumberPicker npSeconds) {
    this.rootView = rootView;
    this.npMinute = npMinute;
    this.npSeconds = npSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertTimeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Checked up front because the layout is inflated directly into this parent and the parent is
    // then used as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in place
    // when bind searches the parent for them.
    inflater.inflate(R.layout.layout_alert_time_settings, parent);
    return bind(parent);
  }

  /**
   * When called directly, rootView must be the container holding both pickers, not one of the
   * pickers.
   */
  @NonNull
  public static LayoutAlertTimeSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // npMinute is looked up before npSeconds, so if both are absent only npMinute is named in the
    // exception.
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

      // No cast is applied, so any container type works as the root here.
      return new LayoutAlertTimeSettingsBinding(rootView, npMinute, npSeconds);
    }
    // Reached only through a break, so the message names the picker that was not found, for
    // example ending in id/npSeconds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
