/*
 * Wraps the home_pro_camera_block layout, whose root is a QMUIFrameLayout with no child views
 * looked up. bind only checks for null and casts, so getRoot and containerView return the same
 * object.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeProCameraBlockBinding implements ViewBinding {
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final QMUIFrameLayout containerView;

  private HomeProCameraBlockBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull QMUIFrameLayout containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProCameraBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeProCameraBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_pro_camera_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProCameraBlockBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException with the message rootView when bind is called with
    // null, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup, because the container is the root itself. The layout root must be a
    // QMUIFrameLayout, or this throws a ClassCastException.
    QMUIFrameLayout containerView = (QMUIFrameLayout) rootView;

    return new HomeProCameraBlockBinding((QMUIFrameLayout) rootView, containerView);
  }
}
