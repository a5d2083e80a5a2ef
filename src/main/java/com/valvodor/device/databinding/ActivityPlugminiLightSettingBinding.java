/*
 * Binds the light-setting layout, exposing its title bar, an icon text view and an on/off switch
 * as typed fields. Both inflate overloads create the tree and call bind. Bind looks up the three
 * children in order and constructs the binding only when all are found. getRoot returns the top
 * LinearLayoutCompat.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugminiLightSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final TextView lightIcon;

  /**
   * Typed as SwitchCompat; a layout that puts another view type under this ID would fail at the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat lightSwitch;

  private ActivityPlugminiLightSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUITopBarLayout appbar, @NonNull TextView lightIcon,
      @NonNull SwitchCompat lightSwitch) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.lightIcon = lightIcon;
    this.lightSwitch = lightSwitch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugminiLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the tree gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugminiLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so bind receives the layout root.
    // Passing true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_plugmini_light_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugminiLightSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block sets id and skips the constructor. Falling through all
    // three checks returns the binding instead.
    missingId: {
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      TextView lightIcon = ViewBindings.findChildViewById(rootView, R.id.lightIcon);
      if (lightIcon == null) {
        id = R.id.lightIcon;
        break missingId;
      }

      SwitchCompat lightSwitch = ViewBindings.findChildViewById(rootView, R.id.lightSwitch);
      if (lightSwitch == null) {
        id = R.id.lightSwitch;
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a LinearLayoutCompat.
      return new ActivityPlugminiLightSettingBinding((LinearLayoutCompat) rootView, appbar,
          lightIcon, lightSwitch);
    }
    // Only reached after a break. The numeric ID is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
