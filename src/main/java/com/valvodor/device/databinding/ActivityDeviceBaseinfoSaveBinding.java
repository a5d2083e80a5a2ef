/*
 * Binds the activity_device_baseinfo_save layout to typed fields, so callers reach its nine child
 * views without looking them up themselves. Either inflate overload creates the layout and passes
 * the root to bind. bind finds each child by ID and builds the holder through the private
 * constructor only when all nine exist. A missing child aborts with an exception naming its ID,
 * and the root must be a ConstraintLayout, which getRoot returns unchanged.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityDeviceBaseinfoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final AppCompatImageView ivRemoteIcon;

  @NonNull
  public final ImageView ivSelectRoom;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceRoom;

  @NonNull
  public final TextView nameExist;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvDeviceRoomName;

  @NonNull
  public final TextView tvSaveDevice;

  /**
   * Private, so bind is the only way to get an instance; every field is final and set once here,
   * so a binding never switches to other views.
   */
  private ActivityDeviceBaseinfoSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDeviceName, @NonNull AppCompatImageView ivRemoteIcon,
      @NonNull ImageView ivSelectRoom, @NonNull LinearLayout llDeviceName,
      @NonNull LinearLayout llDeviceRoom, @NonNull TextView nameExist,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvDeviceRoomName,
      @NonNull TextView tvSaveDevice) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.ivRemoteIcon = ivRemoteIcon;
    this.ivSelectRoom = ivSelectRoom;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.nameExist = nameExist;
    this.topbar = topbar;
    this.tvDeviceRoomName = tvDeviceRoomName;
    this.tvSaveDevice = tvSaveDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBaseinfoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBaseinfoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because addView below does the attaching;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_baseinfo_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBaseinfoSaveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break skips the return and lands on the error lines, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.etDeviceName;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      AppCompatEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.ivRemoteIcon;
      AppCompatImageView ivRemoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteIcon == null) {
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

      id = R.id.nameExist;
      TextView nameExist = ViewBindings.findChildViewById(rootView, id);
      if (nameExist == null) {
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

      id = R.id.tvSaveDevice;
      TextView tvSaveDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDevice == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type fails here even after all nine
      // children were found.
      return new ActivityDeviceBaseinfoSaveBinding((ConstraintLayout) rootView, etDeviceName,
          ivRemoteIcon, ivSelectRoom, llDeviceName, llDeviceRoom, nameExist, topbar,
          tvDeviceRoomName, tvSaveDevice);
    }
    // getResourceName yields a package:type/name string. If etDeviceName and tvSaveDevice are both
    // absent, only id/etDeviceName is reported, because the first break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
