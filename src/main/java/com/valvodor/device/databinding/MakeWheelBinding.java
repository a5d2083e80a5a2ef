/*
 * Binds a layout whose root is itself a WheelPicker, with no child views to find. inflate creates
 * the picker and passes it to bind. bind only checks for null and casts, so no missing-id path
 * exists.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class MakeWheelBinding implements ViewBinding {
  @NonNull
  private final WheelPicker rootView;

  /**
   * Refers to the same WheelPicker as rootView.
   */
  @NonNull
  public final WheelPicker makeWheel;

  private MakeWheelBinding(@NonNull WheelPicker rootView, @NonNull WheelPicker makeWheel) {
    this.rootView = rootView;
    this.makeWheel = makeWheel;
  }

  @Override
  @NonNull
  public WheelPicker getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.make_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeWheelBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java. Without this check, a null root would yield a binding whose
    // two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    WheelPicker makeWheel = (WheelPicker) rootView;

    return new MakeWheelBinding((WheelPicker) rootView, makeWheel);
  }
}
