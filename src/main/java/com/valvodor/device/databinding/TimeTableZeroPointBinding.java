/*
 * Holds typed references to a zero-point layout: a LinearLayout root and one required child view
 * with id zeroItem. The inflate overloads feed the new root into bind, which can also wrap an
 * existing view. bind builds the holder only when the child is found beneath the root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TimeTableZeroPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View zeroItem;

  /**
   * Same object as rootView; it is not a looked-up child.
   */
  @NonNull
  public final LinearLayout zeroLayout;

  private TimeTableZeroPointBinding(@NonNull LinearLayout rootView, @NonNull View zeroItem,
      @NonNull LinearLayout zeroLayout) {
    this.rootView = rootView;
    this.zeroItem = zeroItem;
    this.zeroLayout = zeroLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableZeroPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableZeroPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is attached manually afterwards. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.time_table_zero_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableZeroPointBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the throw with id holding zeroItem's id, the only lookup in this block.
    missingId: {
      id = R.id.zeroItem;
      View zeroItem = ViewBindings.findChildViewById(rootView, id);
      if (zeroItem == null) {
        break missingId;
      }

      // Unlike the sibling bindings, the root is cast after the child lookup. A missing zeroItem
      // is therefore reported first, and a non-LinearLayout root only fails with
      // ClassCastException once the child is found.
      LinearLayout zeroLayout = (LinearLayout) rootView;

      return new TimeTableZeroPointBinding((LinearLayout) rootView, zeroItem, zeroLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
