/*
 * Binds the key-guide layout, exposing its tap image and its Lottie animation view as fields
 * resolved once at bind time. Both inflate overloads inflate the layout and defer to bind, which
 * requires both children and throws, naming the first one that is absent.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutRemoteCustomKeyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnTap;

  @NonNull
  public final LottieAnimationView lottieView;

  private LayoutRemoteCustomKeyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnTap, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.btnTap = btnTap;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteCustomKeyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteCustomKeyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives one path for both cases;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remote_custom_key_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteCustomKeyGuideBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID of the view that
    // was not found. For example, it holds R.id.lottieView when only btnTap exists.
    int id;
    missingId: {
      id = R.id.btnTap;
      ImageView btnTap = ViewBindings.findChildViewById(rootView, id);
      if (btnTap == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is reached only when both children exist.
      return new LayoutRemoteCustomKeyGuideBinding((ConstraintLayout) rootView, btnTap, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
