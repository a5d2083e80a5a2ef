/*
 * Gives typed access to the switch and two text views of the item_device_schedule layout. inflate
 * passes the inflated root to bind. bind finds the three children by ID, throws on the first
 * missing one, and otherwise builds the binding. The root ConstraintLayout is kept twice: once
 * privately, returned by getRoot, and once as the public rootView field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemDeviceScheduleBinding implements ViewBinding {
  /**
   * Holds the same object as rootView, because bind passes one view for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat sbEnable;

  @NonNull
  public final AppCompatTextView tvActionName;

  @NonNull
  public final AppCompatTextView tvTimeRepeat;

  private ItemDeviceScheduleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView, @NonNull SwitchCompat sbEnable,
      @NonNull AppCompatTextView tvActionName, @NonNull AppCompatTextView tvTimeRepeat) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.sbEnable = sbEnable;
    this.tvActionName = tvActionName;
    this.tvTimeRepeat = tvTimeRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout parameters and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceScheduleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException before any missing-view check can run.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sbEnable;
      SwitchCompat sbEnable = ViewBindings.findChildViewById(rootView, id);
      if (sbEnable == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      AppCompatTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      id = R.id.tvTimeRepeat;
      AppCompatTextView tvTimeRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRepeat == null) {
        break missingId;
      }

      // The same root goes into both rootLayout and rootView, so getRoot and the rootView field
      // return one view.
      return new ItemDeviceScheduleBinding(rootView_, rootView_, sbEnable, tvActionName,
          tvTimeRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
