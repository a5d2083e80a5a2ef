/*
 * Wraps the activity_add_lock_edit_base_info layout, a form with a name field, device logo, room
 * picker and next button, in a binding whose fields are all non-null. inflate creates the layout
 * and passes its root to bind. bind checks eight ids in a fixed sequence. The first one that is
 * not found ends the bind with an exception naming it; otherwise all eight views go to the private
 * constructor. This screen's next button is a QMUIButton found directly by id, not an included
 * sub-binding.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAddLockEditBaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivSelectRoom;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceRoom;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvDeviceRoomName;

  /**
   * Takes the root plus the eight looked-up views, in the order bind resolves them.
   */
  private ActivityAddLockEditBaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull AppCompatEditText etName,
      @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivSelectRoom,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llDeviceRoom,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvDeviceRoomName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etName = etName;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivSelectRoom = ivSelectRoom;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.topbar = topbar;
    this.tvDeviceRoomName = tvDeviceRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLockEditBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLockEditBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root that bind
    // expects. Manual attaching needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_lock_edit_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLockEditBaseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here fixes which view is blamed when several are absent. If llDeviceRoom and
      // topbar are both missing, id stops at R.id.llDeviceRoom. The four views already found are
      // discarded.
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // etName is an AppCompatEditText. A view with this id but a different class fails when the
      // lookup result is assigned, not with the missing-view error.
      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivDeviceLogo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.ivSelectRoom;
      ImageView ivSelectRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRoom == null) {
        break missingId;
      }

      id = R.id.llDeviceName;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.llDeviceRoom;
      LinearLayout llDeviceRoom = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRoom == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // tvDeviceRoomName is the last check. Passing it means all eight views exist and the
      // constructor can run.
      id = R.id.tvDeviceRoomName;
      AppCompatTextView tvDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRoomName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityAddLockEditBaseInfoBinding((ConstraintLayout) rootView, btnNext, etName,
          ivDeviceLogo, ivSelectRoom, llDeviceName, llDeviceRoom, topbar, tvDeviceRoomName);
    }
    // Turns the id left by the break into its resource name, so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
