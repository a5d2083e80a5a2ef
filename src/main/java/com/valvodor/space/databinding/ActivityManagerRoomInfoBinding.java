/*
 * Binds the activity_manager_room_info layout: an ExpandableListView, a room-name row with its
 * arrow, title and value text views, a delete text view and the top bar. inflate creates the tree
 * and passes it to bind, which can also wrap a tree obtained some other way. bind resolves seven
 * ids in a fixed order and either returns a fully populated binding or throws on the first missing
 * id. Each field is final, so a binding stays tied to one view tree for its lifetime.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityManagerRoomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView elvRoomList;

  @NonNull
  public final ImageView ivRoomNameArrow;

  @NonNull
  public final LinearLayout rlRoomName;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Declared as a plain TextView while the other two text fields are AppCompatTextView, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvDeleteRoom;

  @NonNull
  public final AppCompatTextView tvRoomName;

  @NonNull
  public final AppCompatTextView tvRoomNameTitle;

  /**
   * Only bind calls this, after confirming that none of the seven views is null.
   */
  private ActivityManagerRoomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView elvRoomList, @NonNull ImageView ivRoomNameArrow,
      @NonNull LinearLayout rlRoomName, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvDeleteRoom, @NonNull AppCompatTextView tvRoomName,
      @NonNull AppCompatTextView tvRoomNameTitle) {
    this.rootView = rootView;
    this.elvRoomList = elvRoomList;
    this.ivRoomNameArrow = ivRoomNameArrow;
    this.rlRoomName = rlRoomName;
    this.topbar = topbar;
    this.tvDeleteRoom = tvDeleteRoom;
    this.tvRoomName = tvRoomName;
    this.tvRoomNameTitle = tvRoomNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerRoomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerRoomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is kept separate from inflate so that the returned view is always the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_manager_room_info, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerRoomInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // A labelled block lets every failed lookup jump to the same error code while id keeps the
    // last id tried; e.g. a missing tvDeleteRoom stops the search before tvRoomName and
    // tvRoomNameTitle are looked up.
    missingId: {
      id = R.id.elvRoomList;
      // findChildViewById is generic, so the assignment casts to the variable's type; a view of a
      // different class under this id fails with ClassCastException rather than taking the
      // missing-id path.
      ExpandableListView elvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (elvRoomList == null) {
        break missingId;
      }

      id = R.id.ivRoomNameArrow;
      ImageView ivRoomNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomNameArrow == null) {
        break missingId;
      }

      id = R.id.rlRoomName;
      LinearLayout rlRoomName = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomName == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvDeleteRoom;
      TextView tvDeleteRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRoom == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      AppCompatTextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvRoomNameTitle;
      AppCompatTextView tvRoomNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNameTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type throws
      // ClassCastException.
      return new ActivityManagerRoomInfoBinding((ConstraintLayout) rootView, elvRoomList,
          ivRoomNameArrow, rlRoomName, topbar, tvDeleteRoom, tvRoomName, tvRoomNameTitle);
    }
    // Only reached after a break, when id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
