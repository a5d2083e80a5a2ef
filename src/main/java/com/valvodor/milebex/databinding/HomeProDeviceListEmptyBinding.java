/*
 * Binds the home_pro_device_list_empty layout, a ConstraintLayout root holding a
 * LinearLayoutCompat, btnAddDevice, and a tips text view. The inflate overloads build the tree and
 * defer to bind. bind requires both children and throws with the id of the first one missing.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeProDeviceListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnAddDevice;

  @NonNull
  public final TextView tvTips;

  private HomeProDeviceListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnAddDevice, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProDeviceListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. Because inflate is told not to attach, it returns the new
    // root, which is what bind needs, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.home_pro_device_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProDeviceListEmptyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btnAddDevice;
      // Typed as LinearLayoutCompat by the assignment, so the view under this id must be that
      // class or a subclass.
      LinearLayoutCompat btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new HomeProDeviceListEmptyBinding((ConstraintLayout) rootView, btnAddDevice, tvTips);
    }
    // For example, a layout missing tvTips reaches here with id equal to R.id.tvTips, after
    // btnAddDevice was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
