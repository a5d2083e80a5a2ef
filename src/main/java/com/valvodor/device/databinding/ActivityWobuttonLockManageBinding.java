/*
 * Binds the lock-manage layout, whose three children are included sub-layouts, each wrapped in its
 * own binding type. bind finds each include's root by id and passes it to that type's bind before
 * moving to the next id. The nested bindings are therefore built in the order no-device, no-pair,
 * pair-device. A missing include root throws a NullPointerException naming its id.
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
 * {@link ViewBinding} for R.layout.activity_wobutton_lock_manage
 */
public final class ActivityWobuttonLockManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the two after it hold nested bindings rather than views, and the include root
   * View itself is not kept as a field here.
   */
  @NonNull
  public final LayoutWobuttonManageNoDeviceBinding layoutNoDevice;

  @NonNull
  public final LayoutWobuttonManageNoPairBinding layoutNoPair;

  @NonNull
  public final LayoutWobuttonManagePairDeviceBinding layoutPairDevice;

  private ActivityWobuttonLockManageBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWobuttonManageNoDeviceBinding layoutNoDevice,
      @NonNull LayoutWobuttonManageNoPairBinding layoutNoPair,
      @NonNull LayoutWobuttonManagePairDeviceBinding layoutPairDevice) {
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
  public static ActivityWobuttonLockManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonLockManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attach false keeps the layout root as the result while using the
    // parent's layout params. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wobutton_lock_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonLockManageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutNoDevice;
      // Only the include's root is checked here; the View found is then given to the nested bind
      // before the next id is tried.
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
      LayoutWobuttonManageNoPairBinding binding_layoutNoPair = LayoutWobuttonManageNoPairBinding.bind(layoutNoPair);

      id = R.id.layoutPairDevice;
      View layoutPairDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairDevice == null) {
        break missingId;
      }
      LayoutWobuttonManagePairDeviceBinding binding_layoutPairDevice = LayoutWobuttonManagePairDeviceBinding.bind(layoutPairDevice);

      // The cast requires the layout root to be a FrameLayout.
      return new ActivityWobuttonLockManageBinding((FrameLayout) rootView, binding_layoutNoDevice,
          binding_layoutNoPair, binding_layoutPairDevice);
    }
    // id holds the last id assigned before the break. For example, it is R.id.layoutNoPair if the
    // first include was found and the second was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
