/*
 * Gives typed access to the four required children of the activity_select_room layout: a CardView,
 * a RecyclerView, a QMUITopBarLayout and an AppCompatTextView. inflate creates the view tree and
 * passes it to bind. bind finds each child in a fixed order and constructs the object only when
 * none is absent; otherwise it throws with the name of the first absent id. Because the root is
 * cast to ConstraintLayout, the layout's top element must be one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySelectRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvSaveSelectRoom;

  @NonNull
  public final RecyclerView rcvRoomList;

  @NonNull
  public final QMUITopBarLayout topbarSelectRoom;

  @NonNull
  public final AppCompatTextView tvSaveSelectRoom;

  /**
   * Private, so the only path to an instance runs through bind and its null checks.
   */
  private ActivitySelectRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvSaveSelectRoom, @NonNull RecyclerView rcvRoomList,
      @NonNull QMUITopBarLayout topbarSelectRoom, @NonNull AppCompatTextView tvSaveSelectRoom) {
    this.rootView = rootView;
    this.cvSaveSelectRoom = cvSaveSelectRoom;
    this.rcvRoomList = rcvRoomList;
    this.topbarSelectRoom = topbarSelectRoom;
    this.tvSaveSelectRoom = tvSaveSelectRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root has no parent-derived layout params and
   * is not attached.
   */
  @NonNull
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true, the root is added to parent
    // below, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_select_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRoomBinding bind(@NonNull View rootView) {
    // Lookup order is cvSaveSelectRoom, rcvRoomList, topbarSelectRoom, tvSaveSelectRoom. The first
    // one that is null ends the block with id set to its own id, so only that view is reported
    // even if later ones are also absent.
    int id;
    missingId: {
      id = R.id.cvSaveSelectRoom;
      CardView cvSaveSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (cvSaveSelectRoom == null) {
        break missingId;
      }

      id = R.id.rcvRoomList;
      RecyclerView rcvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rcvRoomList == null) {
        break missingId;
      }

      id = R.id.topbarSelectRoom;
      QMUITopBarLayout topbarSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (topbarSelectRoom == null) {
        break missingId;
      }

      id = R.id.tvSaveSelectRoom;
      AppCompatTextView tvSaveSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveSelectRoom == null) {
        break missingId;
      }

      return new ActivitySelectRoomBinding((ConstraintLayout) rootView, cvSaveSelectRoom,
          rcvRoomList, topbarSelectRoom, tvSaveSelectRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
