/*
 * Wraps the end-item variant of the vertical axis layout: a RelativeLayout root and one required
 * TextView, yXisEnd. Both inflate overloads delegate to bind. bind casts the root, searches
 * beneath it for the TextView and throws with the id's resource name if it is absent.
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

public final class TimeTableYXisEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias for the root; bind assigns it from the same cast view as rootView.
   */
  @NonNull
  public final RelativeLayout leftMenuEndItem;

  @NonNull
  public final TextView yXisEnd;

  private TimeTableYXisEndBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftMenuEndItem, @NonNull TextView yXisEnd) {
    this.rootView = rootView;
    this.leftMenuEndItem = leftMenuEndItem;
    this.yXisEnd = yXisEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableYXisEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableYXisEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is a separate step below. That step throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.time_table_y_xis_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableYXisEndBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps past the return to the throw, leaving id equal to the yXisEnd id for the
    // message.
    missingId: {
      // The cast precedes the lookup, so a wrong root type fails with ClassCastException before
      // the child is checked.
      RelativeLayout leftMenuEndItem = (RelativeLayout) rootView;

      id = R.id.yXisEnd;
      TextView yXisEnd = ViewBindings.findChildViewById(rootView, id);
      if (yXisEnd == null) {
        break missingId;
      }

      return new TimeTableYXisEndBinding((RelativeLayout) rootView, leftMenuEndItem, yXisEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
