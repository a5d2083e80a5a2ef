/*
 * Wraps the end-item variant of the horizontal axis layout: a LinearLayout root plus one required
 * TextView, xXisEnd. Inflating and binding follow one path. Either inflate overload ends in bind,
 * which refuses to build the holder unless the TextView is found beneath the root.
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

public final class TimeTableXXisEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root itself; bind fills it and rootView from one cast view.
   */
  @NonNull
  public final LinearLayout topMenuEndItem;

  @NonNull
  public final TextView xXisEnd;

  private TimeTableXXisEndBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topMenuEndItem, @NonNull TextView xXisEnd) {
    this.rootView = rootView;
    this.topMenuEndItem = topMenuEndItem;
    this.xXisEnd = xXisEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableXXisEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableXXisEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes layout params only. The manual addView below
    // then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.time_table_x_xis_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableXXisEndBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through break reaches the throw with id holding xXisEnd's id.
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before the
      // child is searched for.
      LinearLayout topMenuEndItem = (LinearLayout) rootView;

      id = R.id.xXisEnd;
      TextView xXisEnd = ViewBindings.findChildViewById(rootView, id);
      if (xXisEnd == null) {
        break missingId;
      }

      return new TimeTableXXisEndBinding((LinearLayout) rootView, topMenuEndItem, xXisEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
