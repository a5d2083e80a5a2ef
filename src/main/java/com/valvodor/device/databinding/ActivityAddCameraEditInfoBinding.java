/*
 * Holds typed references to the nine child views of the activity_add_camera_edit_info layout,
 * among them a name field, a room row and label, two QMUI buttons and a QMUI top bar. Callers
 * either inflate the layout, which then runs bind on its root, or call bind on a root they already
 * have. bind checks each id in declaration order and constructs the binding only once all nine are
 * present, so no public field is ever null. The first absent view ends the process with a
 * NullPointerException naming its resource.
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

public final class ActivityAddCameraEditInfoBinding implements ViewBinding {
  /**
   * Root passed to bind, kept as the ConstraintLayout that getRoot returns.
   */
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
   * findChildViewById returns its result as the declared type. A view under this id that is not a
   * QMUIButton therefore fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final QMUIButton tvSaveAndReturn;

  private ActivityAddCameraEditInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull AppCompatEditText etName,
      @NonNull ImageView ivDeviceLogo, @NonNull ImageView ivSelectRoom,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llDeviceRoom,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvDeviceRoomName,
      @NonNull QMUIButton tvSaveAndReturn) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etName = etName;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivSelectRoom = ivSelectRoom;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.topbar = topbar;
    this.tvDeviceRoomName = tvDeviceRoomName;
    this.tvSaveAndReturn = tvSaveAndReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no parent-derived layout params and attaches nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout root, which bind
    // needs. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_add_camera_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraEditInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check lands after this block, where id is the one that failed. For
    // example, if llDeviceRoom is absent, btnNext through llDeviceName were found and the message
    // names llDeviceRoom.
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

      id = R.id.tvSaveAndReturn;
      QMUIButton tvSaveAndReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAndReturn == null) {
        break missingId;
      }

      return new ActivityAddCameraEditInfoBinding((ConstraintLayout) rootView, btnNext, etName,
          ivDeviceLogo, ivSelectRoom, llDeviceName, llDeviceRoom, topbar, tvDeviceRoomName,
          tvSaveAndReturn);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
