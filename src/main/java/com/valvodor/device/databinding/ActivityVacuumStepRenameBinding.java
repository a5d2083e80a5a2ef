/*
 * Binds the activity_vacuum_step_rename layout to typed, final view references through the same
 * path each time: inflate creates the tree, bind looks up each required id under the root, and the
 * private constructor stores the results. A missing view makes bind throw with that view's
 * resource name, so an instance exists only when every field is non-null. getRoot returns the
 * ConstraintLayout root.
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

public final class ActivityVacuumStepRenameBinding implements ViewBinding {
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
   * Only bind calls this. llDeviceName and llDeviceRoom share a type, as do ivDeviceLogo and
   * ivSelectRoom, so swapping arguments in bind's call would still compile but bind the wrong
   * views.
   */
  private ActivityVacuumStepRenameBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVacuumStepRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-specific layout parameters are created and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumStepRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout parameters but never attaches there. Attaching is
    // done by addView below, so the value passed to bind is the layout's own root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vacuum_step_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumStepRenameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each id is set before its lookup, so a break leaves it naming the first absent view in this
    // order. For example, a layout lacking both etName and topbar reports etName.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.tvDeviceRoomName;
      AppCompatTextView tvDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRoomName == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed. A root of any type other than
      // ConstraintLayout throws ClassCastException here.
      return new ActivityVacuumStepRenameBinding((ConstraintLayout) rootView, btnNext, etName,
          ivDeviceLogo, ivSelectRoom, llDeviceName, llDeviceRoom, topbar, tvDeviceRoomName);
    }
    // Converts the id to its resource name for the message. The throw means bind never returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
