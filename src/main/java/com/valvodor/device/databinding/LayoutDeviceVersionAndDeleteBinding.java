/*
 * Binds the layout_device_version_and_delete layout, which holds two SettingItemView rows, to
 * typed fields. inflate creates the tree and delegates to bind. bind looks up the delete row and
 * then the version row by id, and throws a NullPointerException naming the first one it cannot
 * find. The root is kept as a ConstraintLayout and returned by getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.SettingItemView;

public final class LayoutDeviceVersionAndDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView settingDeleteView;

  @NonNull
  public final SettingItemView sivVersion;

  private LayoutDeviceVersionAndDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingItemView settingDeleteView, @NonNull SettingItemView sivVersion) {
    this.rootView = rootView;
    this.settingDeleteView = settingDeleteView;
    this.sivVersion = sivVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceVersionAndDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceVersionAndDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; with attachToParent
    // true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_device_version_and_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceVersionAndDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The delete row is checked first, so if both rows are missing the message names
      // setting_delete_view, not sivVersion.
      id = R.id.setting_delete_view;
      SettingItemView settingDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (settingDeleteView == null) {
        break missingId;
      }

      id = R.id.sivVersion;
      SettingItemView sivVersion = ViewBindings.findChildViewById(rootView, id);
      if (sivVersion == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // and it runs only after both children were found.
      return new LayoutDeviceVersionAndDeleteBinding((ConstraintLayout) rootView, settingDeleteView,
          sivVersion);
    }
    // getResourceName expands the int id into its package:type/entry form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
