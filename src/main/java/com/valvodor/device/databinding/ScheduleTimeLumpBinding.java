/*
 * Binds schedule_time_lump: a RelativeLayout root holding hour and minute WheelPicker views and
 * two LinearLayout containers. bind looks up hourWheel, middleLayout, minWheel and timeLayout in
 * that order. It then takes wheelLayout from the root itself, so wheelLayout, rootView and
 * getRoot's result are one object. A missing child ends bind with a NullPointerException naming
 * that child's resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

public final class ScheduleTimeLumpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelPicker hourWheel;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final WheelPicker minWheel;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Not a child view: bind assigns the root cast here, so this is the same RelativeLayout as
   * rootView.
   */
  @NonNull
  public final RelativeLayout wheelLayout;

  private ScheduleTimeLumpBinding(@NonNull RelativeLayout rootView, @NonNull WheelPicker hourWheel,
      @NonNull LinearLayout middleLayout, @NonNull WheelPicker minWheel,
      @NonNull LinearLayout timeLayout, @NonNull RelativeLayout wheelLayout) {
    this.rootView = rootView;
    this.hourWheel = hourWheel;
    this.middleLayout = middleLayout;
    this.minWheel = minWheel;
    this.timeLayout = timeLayout;
    this.wheelLayout = wheelLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTimeLumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleTimeLumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the explicit addView below attaches it only when asked, with
    // parent required then.
    View root = inflater.inflate(R.layout.schedule_time_lump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTimeLumpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order fixes which ID is reported. If both wheels are missing, only hourWheel is
      // named.
      id = R.id.hourWheel;
      WheelPicker hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.minWheel;
      WheelPicker minWheel = ViewBindings.findChildViewById(rootView, id);
      if (minWheel == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported by NullPointerException
      // before a wrong root type could raise ClassCastException.
      RelativeLayout wheelLayout = (RelativeLayout) rootView;

      return new ScheduleTimeLumpBinding((RelativeLayout) rootView, hourWheel, middleLayout,
          minWheel, timeLayout, wheelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
