/*
 * Binds the lockpro-manage layout, made of three included sub-layouts. It uses the ids
 * layoutNoDevice, layoutNoPair and layoutPairDevice, but binds the last two with the choose and
 * device binding types, so the field names do not tell the binding type. bind resolves each
 * include root by id and hands it to the matching nested bind in that order. A missing root throws
 * a NullPointerException naming its id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * {@link ViewBinding} for R.layout.activity_wobutton_lockpro_manage
 */
public final class ActivityWobuttonLockproManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutWobuttonManageNoDeviceBinding layoutNoDevice;

  /**
   * Named for the layoutNoPair id but typed as LayoutWobuttonManageChooseBinding, so go by the
   * type, not the name, to know what it holds.
   */
  @NonNull
  public final LayoutWobuttonManageChooseBinding layoutNoPair;

  @NonNull
  public final LayoutWobuttonManageDeviceBinding layoutPairDevice;

  private ActivityWobuttonLockproManageBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWobuttonManageNoDeviceBinding layoutNoDevice,
      @NonNull LayoutWobuttonManageChooseBinding layoutNoPair,
      @NonNull LayoutWobuttonManageDeviceBinding layoutPairDevice) {
    this.rootView = rootView;
    this.layoutNoDevice = layoutNoDevice;
    this.layoutNoPair = layoutNoPair;
    this.layoutPairDevice = layoutPairDevice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonLockproManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonLockproManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. When attachToParent is true, addView below adds the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wobutton_lockpro_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonLockproManageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutNoDevice;
      View layoutNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevice == null) {
        break missingId;
      }
      LayoutWobuttonManageNoDeviceBinding binding_layoutNoDevice = LayoutWobuttonManageNoDeviceBinding.bind(layoutNoDevice);

      id = R.id.layoutNoPair;
      View layoutNoPair = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPair == null) {
        break missingId;
      }
      LayoutWobuttonManageChooseBinding binding_layoutNoPair = LayoutWobuttonManageChooseBinding.bind(layoutNoPair);

      id = R.id.layoutPairDevice;
      View layoutPairDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairDevice == null) {
        break missingId;
      }
      LayoutWobuttonManageDeviceBinding binding_layoutPairDevice = LayoutWobuttonManageDeviceBinding.bind(layoutPairDevice);

      // Needs a FrameLayout root; any other root type fails the cast.
      return new ActivityWobuttonLockproManageBinding((FrameLayout) rootView,
          binding_layoutNoDevice, binding_layoutNoPair, binding_layoutPairDevice);
    }
    // If layoutNoDevice is found but layoutNoPair is not, id is R.id.layoutNoPair and
    // layoutPairDevice is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
