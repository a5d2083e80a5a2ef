/*
 * Binds the activity_select_or_create_room layout, which holds a create-room row, a RecyclerView
 * for the room list and the top bar. inflate builds the tree and then calls bind, which resolves
 * the three ids in order and throws on the first one missing, so a returned binding has every
 * field non-null.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySelectOrCreateRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCreateRoom;

  @NonNull
  public final RecyclerView rcvRoomList;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private; bind is the only path that builds a binding, after checking all three views.
   */
  private ActivitySelectOrCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCreateRoom, @NonNull RecyclerView rcvRoomList,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.llCreateRoom = llCreateRoom;
    this.rcvRoomList = rcvRoomList;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOrCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where getRoot() is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOrCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching happens afterwards if
    // requested.
    View root = inflater.inflate(R.layout.activity_select_or_create_room, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOrCreateRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Order of lookup decides which id is reported: if both llCreateRoom and rcvRoomList were
    // absent, only llCreateRoom would be named.
    missingId: {
      id = R.id.llCreateRoom;
      LinearLayout llCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (llCreateRoom == null) {
        break missingId;
      }

      id = R.id.rcvRoomList;
      RecyclerView rcvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rcvRoomList == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be of that class.
      return new ActivitySelectOrCreateRoomBinding((ConstraintLayout) rootView, llCreateRoom,
          rcvRoomList, topbar);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
