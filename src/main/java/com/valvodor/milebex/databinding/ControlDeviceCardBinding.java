/*
 * Binds the control_device_card layout, a ConstraintLayout root with six required children: two
 * LottieAnimationViews (controlBtn and icon), an ImageView and three TextViews. bind is the only
 * producer of instances and runs its lookups in field order. The first missing view stops the
 * search, and its resource name goes into a NullPointerException. One id comes from a different R
 * class than the rest, so that lookup depends on the layout's icon view carrying that constant's
 * value.
 */
package com.valvodor.milebex.databinding;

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

import com.airbnb.lottie.LottieAnimationView;

public final class ControlDeviceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView controlBtn;

  @NonNull
  public final TextView des2Text;

  @NonNull
  public final TextView desText;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView nameText;

  private ControlDeviceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView controlBtn, @NonNull TextView des2Text,
      @NonNull TextView desText, @NonNull LottieAnimationView icon, @NonNull ImageView ivLoading,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.controlBtn = controlBtn;
    this.des2Text = des2Text;
    this.desText = desText;
    this.icon = icon;
    this.ivLoading = ivLoading;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; when attachToParent is true, the root is added afterwards through
    // parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.control_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlDeviceCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before it checks for null. After a break, id names exactly the
    // view that failed; for example, a layout without ivLoading reports ivLoading, and nameText is
    // never searched.
    missingId: {
      id = R.id.controlBtn;
      // The result is cast to LottieAnimationView on assignment, so controlBtn must be declared as
      // that class in the layout or ClassCastException is thrown.
      LottieAnimationView controlBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBtn == null) {
        break missingId;
      }

      id = R.id.des2Text;
      TextView des2Text = ViewBindings.findChildViewById(rootView, id);
      if (des2Text == null) {
        break missingId;
      }

      id = R.id.desText;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      // This id constant is read from another package's R class rather than the app's, and the
      // child is found only if the layout's view resolves to the same value.
      id = com.tuya.ota.R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null, which upholds the @NonNull
      // contract on every field.
      return new ControlDeviceCardBinding((ConstraintLayout) rootView, controlBtn, des2Text,
          desText, icon, ivLoading, nameText);
    }
    // The failing id is converted back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
