/*
 * Binds the keypad selection screen, whose only required children are two included blocks, each
 * wrapped in its own binding class. inflate builds the view tree and hands its root to bind. bind
 * finds layoutNoDevice and then layoutNoPair, wraps each one, and returns the instance. If either
 * id is not found, it throws a NullPointerException naming that id.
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

public final class ActivityLockproChooseKeypadBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the received view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityKeypadBindEmptyBinding layoutNoDevice;

  @NonNull
  public final LayoutWobuttonManageChooseBinding layoutNoPair;

  private ActivityLockproChooseKeypadBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityKeypadBindEmptyBinding layoutNoDevice,
      @NonNull LayoutWobuttonManageChooseBinding layoutNoPair) {
    this.rootView = rootView;
    this.layoutNoDevice = layoutNoDevice;
    this.layoutNoPair = layoutNoPair;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockproChooseKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockproChooseKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lockpro_choose_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockproChooseKeypadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layoutNoDevice;
      View layoutNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDevice == null) {
        break missingId;
      }
      // Wrapped right away, so this nested binding is already built if the search for layoutNoPair
      // then fails and the method throws.
      ActivityKeypadBindEmptyBinding binding_layoutNoDevice = ActivityKeypadBindEmptyBinding.bind(layoutNoDevice);

      id = R.id.layoutNoPair;
      View layoutNoPair = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPair == null) {
        break missingId;
      }
      LayoutWobuttonManageChooseBinding binding_layoutNoPair = LayoutWobuttonManageChooseBinding.bind(layoutNoPair);

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new ActivityLockproChooseKeypadBinding((FrameLayout) rootView,
          binding_layoutNoDevice, binding_layoutNoPair);
    }
    // id still holds the lookup that broke out of the block, which names the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
