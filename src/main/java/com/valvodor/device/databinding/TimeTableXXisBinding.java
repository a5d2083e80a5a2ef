/*
 * Holds typed references to a LinearLayout item layout and its one required TextView, xXis. The
 * inflate overloads pass the new root to bind, which casts the root, checks the child and builds
 * the holder.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TimeTableXXisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, assigned from the same object in bind.
   */
  @NonNull
  public final LinearLayout topMenuItem;

  @NonNull
  public final TextView xXis;

  private TimeTableXXisBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topMenuItem,
      @NonNull TextView xXis) {
    this.rootView = rootView;
    this.topMenuItem = topMenuItem;
    this.xXis = xXis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableXXisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableXXisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.time_table_x_xis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableXXisBinding bind(@NonNull View rootView) {
    int id;
    // A break lands on the throw below, with id set to the xXis id, since that is the only lookup
    // in this block.
    missingId: {
      // The cast runs before the lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout topMenuItem = (LinearLayout) rootView;

      id = R.id.xXis;
      TextView xXis = ViewBindings.findChildViewById(rootView, id);
      if (xXis == null) {
        break missingId;
      }

      return new TimeTableXXisBinding((LinearLayout) rootView, topMenuItem, xXis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
