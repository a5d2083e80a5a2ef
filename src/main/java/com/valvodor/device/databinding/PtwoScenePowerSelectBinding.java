/*
 * Binds a ptwo_scene_power_select tree under a LinearLayoutCompat root, giving typed access to two
 * WheelPicker children and a RelativeLayout named wheelLayout. inflate produces the tree and
 * passes it to bind. bind resolves leftWheel, rightWheel and wheelLayout in that order and throws,
 * naming the first one it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class PtwoScenePowerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WheelPicker leftWheel;

  @NonNull
  public final WheelPicker rightWheel;

  @NonNull
  public final RelativeLayout wheelLayout;

  private PtwoScenePowerSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WheelPicker leftWheel, @NonNull WheelPicker rightWheel,
      @NonNull RelativeLayout wheelLayout) {
    this.rootView = rootView;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
    this.wheelLayout = wheelLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PtwoScenePowerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtwoScenePowerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches root; the parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ptwo_scene_power_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtwoScenePowerSelectBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.leftWheel;
      // A view under this id that is not a WheelPicker throws ClassCastException at this
      // assignment instead of reaching the null check.
      WheelPicker leftWheel = ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.rightWheel;
      WheelPicker rightWheel = ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      id = R.id.wheelLayout;
      RelativeLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayoutCompat.
      return new PtwoScenePowerSelectBinding((LinearLayoutCompat) rootView, leftWheel, rightWheel,
          wheelLayout);
    }
    // Example: if both wheels exist but wheelLayout does not, id holds R.id.wheelLayout, and the
    // exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
