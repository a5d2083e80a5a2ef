/*
 * Holds typed references to the vertical axis item layout: a RelativeLayout root and one required
 * TextView, yXis. Each inflate overload passes the inflated root to bind. bind validates the child
 * and constructs the holder, and it also accepts a view that was inflated elsewhere.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class TimeTableYXisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final RelativeLayout leftMenuItem;

  @NonNull
  public final TextView yXis;

  private TimeTableYXisBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftMenuItem, @NonNull TextView yXis) {
    this.rootView = rootView;
    this.leftMenuItem = leftMenuItem;
    this.yXis = yXis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableYXisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableYXisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only shapes layout params. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.time_table_y_xis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableYXisBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the return and reach the throw, with id already
    // set to yXis's id.
    missingId: {
      // Done before the lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException ahead of any missing-view check.
      RelativeLayout leftMenuItem = (RelativeLayout) rootView;

      id = R.id.yXis;
      TextView yXis = ViewBindings.findChildViewById(rootView, id);
      if (yXis == null) {
        break missingId;
      }

      return new TimeTableYXisBinding((RelativeLayout) rootView, leftMenuItem, yXis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
