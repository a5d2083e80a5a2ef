/*
 * Holds typed references to a table-cell layout whose RelativeLayout root contains one required
 * child with id cellItem. Both inflate overloads pass the freshly inflated root to bind. bind
 * checks the child and builds the holder, and it can also wrap a view that was inflated elsewhere.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TimeTableItemTableCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cell;

  @NonNull
  public final View cellItem;

  private TimeTableItemTableCellBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cell, @NonNull View cellItem) {
    this.rootView = rootView;
    this.cell = cell;
    this.cellItem = cellItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableItemTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableItemTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is done by hand
    // below. A true attachToParent with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.time_table_item_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableItemTableCellBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      // cell is the root itself, so cell and getRoot() return the same object. The cast runs
      // before the lookup, so a root of another type fails with ClassCastException instead of the
      // missing-view error.
      RelativeLayout cell = (RelativeLayout) rootView;

      id = R.id.cellItem;
      View cellItem = ViewBindings.findChildViewById(rootView, id);
      if (cellItem == null) {
        break missingId;
      }

      return new TimeTableItemTableCellBinding((RelativeLayout) rootView, cell, cellItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
