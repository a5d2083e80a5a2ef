/*
 * Holds typed references to a timetable layout: a LinearLayout root and seven children found by
 * id. Both inflate overloads hand the new root to bind, which can also wrap a view inflated
 * elsewhere. bind looks the children up in a fixed order and throws on the first one that is
 * absent, so callers get either a complete holder or an exception. The root is exposed twice, as
 * getRoot() and as timetable.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TimeTableMintableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout borderBox;

  @NonNull
  public final LinearLayout leftMenu;

  @NonNull
  public final FrameLayout mainTable;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout timeCell;

  /**
   * Same object as rootView and getRoot(); it is not looked up as a separate child.
   */
  @NonNull
  public final LinearLayout timetable;

  @NonNull
  public final LinearLayout topMenu;

  @NonNull
  public final LinearLayout zeroPoint;

  private TimeTableMintableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout borderBox,
      @NonNull LinearLayout leftMenu, @NonNull FrameLayout mainTable, @NonNull TextView textView,
      @NonNull LinearLayout timeCell, @NonNull LinearLayout timetable,
      @NonNull LinearLayout topMenu, @NonNull LinearLayout zeroPoint) {
    this.rootView = rootView;
    this.borderBox = borderBox;
    this.leftMenu = leftMenu;
    this.mainTable = mainTable;
    this.textView = textView;
    this.timeCell = timeCell;
    this.timetable = timetable;
    this.topMenu = topMenu;
    this.zeroPoint = zeroPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableMintableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableMintableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.time_table_mintable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableMintableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // child. For example, if borderBox is found and leftMenu is not, the message names leftMenu
    // even if later children are also absent.
    missingId: {
      id = R.id.borderBox;
      LinearLayout borderBox = ViewBindings.findChildViewById(rootView, id);
      if (borderBox == null) {
        break missingId;
      }

      id = R.id.leftMenu;
      LinearLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.mainTable;
      FrameLayout mainTable = ViewBindings.findChildViewById(rootView, id);
      if (mainTable == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other ids, but the lookup still
      // searches beneath this layout's root like the rest.
      id = com.tuya.ota.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timeCell;
      LinearLayout timeCell = ViewBindings.findChildViewById(rootView, id);
      if (timeCell == null) {
        break missingId;
      }

      // No lookup here: the root is cast and reused, and id keeps the timeCell value. That is
      // harmless because no break can occur before topMenu reassigns id. A root that is not a
      // LinearLayout fails here with ClassCastException, but only after the first five lookups
      // succeed.
      LinearLayout timetable = (LinearLayout) rootView;

      id = R.id.topMenu;
      LinearLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.zeroPoint;
      LinearLayout zeroPoint = ViewBindings.findChildViewById(rootView, id);
      if (zeroPoint == null) {
        break missingId;
      }

      return new TimeTableMintableBinding((LinearLayout) rootView, borderBox, leftMenu, mainTable,
          textView, timeCell, timetable, topMenu, zeroPoint);
    }
    // getResourceName turns the failed id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
