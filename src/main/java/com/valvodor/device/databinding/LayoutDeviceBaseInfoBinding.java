/*
 * Binds the device base info layout, two AppCompat image views, one plain ImageView and a text
 * view, to typed fields. inflate creates the layout and passes the root to bind. bind looks up the
 * four children in order and builds the binding only if all are present, otherwise throwing with
 * the first missing id. No field other than rootView refers to the root, so it is reached only
 * through getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutDeviceBaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivSettingBg;

  @NonNull
  public final AppCompatImageView nameEditIv;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  private LayoutDeviceBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull ImageView ivSettingBg,
      @NonNull AppCompatImageView nameEditIv, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivSettingBg = ivSettingBg;
    this.nameEditIv = nameEditIv;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, not the parent; the
    // parent, if given, only supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBaseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivDeviceIcon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivSettingBg;
      ImageView ivSettingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBg == null) {
        break missingId;
      }

      id = R.id.name_edit_iv;
      AppCompatImageView nameEditIv = ViewBindings.findChildViewById(rootView, id);
      if (nameEditIv == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new LayoutDeviceBaseInfoBinding((ConstraintLayout) rootView, ivDeviceIcon, ivSettingBg,
          nameEditIv, tvDeviceName);
    }
    // For example, with ivDeviceIcon and ivSettingBg present but name_edit_iv absent, the message
    // ends with the resource name of R.id.name_edit_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
