/*
 * Binds the views of the activity_create_room layout: a ConstraintLayout root holding a top bar, a
 * room-name title, an edit field and the RelativeLayout around it. inflate builds the layout and
 * passes it to bind. bind looks up all four required views in turn and throws if any is absent, so
 * every field of an instance is set.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCreateRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etRoomName;

  @NonNull
  public final RelativeLayout rlRoomName;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvRoomNameTitle;

  private ActivityCreateRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etRoomName, @NonNull RelativeLayout rlRoomName,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvRoomNameTitle) {
    this.rootView = rootView;
    this.etRoomName = etRoomName;
    this.rlRoomName = rlRoomName;
    this.topbar = topbar;
    this.tvRoomNameTitle = tvRoomNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachment happens below only when asked for,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: etRoomName, rlRoomName, topbar, tvRoomNameTitle. id is set before
    // each one, so a break leaves it pointing at the first missing view.
    missingId: {
      id = R.id.etRoomName;
      AppCompatEditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.rlRoomName;
      RelativeLayout rlRoomName = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomName == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvRoomNameTitle;
      AppCompatTextView tvRoomNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNameTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityCreateRoomBinding((ConstraintLayout) rootView, etRoomName, rlRoomName,
          topbar, tvRoomNameTitle);
    }
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers catching it should expect that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
