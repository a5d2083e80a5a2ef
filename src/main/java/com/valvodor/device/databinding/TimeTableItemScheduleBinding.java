/*
 * Binds the time_table_item_schedule layout, exposing name and room text views and the
 * LinearLayout root, which also appears as tableItem. inflate creates the tree and passes it to
 * bind. bind looks up the two children, takes the root for tableItem last, and throws naming the
 * first missing ID.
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

public final class TimeTableItemScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView room;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout tableItem;

  private TimeTableItemScheduleBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView room, @NonNull LinearLayout tableItem) {
    this.rootView = rootView;
    this.name = name;
    this.room = room;
    this.tableItem = tableItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTableItemScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTableItemScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching depends only on the flag below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.time_table_item_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTableItemScheduleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.room;
      // Each lookup assigns id before it can break, so the message line always has the ID of the
      // failed view.
      TextView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      // Needs no lookup, so once both text views are found bind cannot take the missing-view path.
      LinearLayout tableItem = (LinearLayout) rootView;

      return new TimeTableItemScheduleBinding((LinearLayout) rootView, name, room, tableItem);
    }
    // With name present and room absent, id is the room ID and the message names room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
