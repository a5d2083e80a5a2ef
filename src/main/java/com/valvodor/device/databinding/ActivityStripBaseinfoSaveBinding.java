/*
 * Holds typed references to the views of the activity_strip_baseinfo_save layout so callers can
 * reach them without their own id lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind finds each required child by id and only then calls the private
 * constructor, which just stores them. A layout lacking any of these ids makes bind throw a
 * NullPointerException naming the first missing id, so bind cannot hand back a half-filled
 * instance. The vTopTitlePart field is itself a binding, built from a child view through
 * ViewTopTitleBinding.bind.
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

public final class ActivityStripBaseinfoSaveBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts its argument to ConstraintLayout,
   * so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etDeviceName;

  @NonNull
  public final AppCompatImageView ivRemoteIcon;

  @NonNull
  public final ImageView ivSelectRoom;

  @NonNull
  public final ImageView ivSelectType;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llDeviceRoom;

  @NonNull
  public final LinearLayout llDeviceType;

  @NonNull
  public final AppCompatTextView tvDeviceRoomName;

  @NonNull
  public final AppCompatTextView tvDeviceType;

  @NonNull
  public final AppCompatTextView tvReturnHome;

  @NonNull
  public final TextView tvStartPairNext;

  /**
   * Nested binding produced by ViewTopTitleBinding.bind from the view with id vTopTitlePart; the
   * raw view itself is not kept.
   */
  @NonNull
  public final ViewTopTitleBinding vTopTitlePart;

  private ActivityStripBaseinfoSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDeviceName, @NonNull AppCompatImageView ivRemoteIcon,
      @NonNull ImageView ivSelectRoom, @NonNull ImageView ivSelectType,
      @NonNull LinearLayout llDeviceName, @NonNull LinearLayout llDeviceRoom,
      @NonNull LinearLayout llDeviceType, @NonNull AppCompatTextView tvDeviceRoomName,
      @NonNull AppCompatTextView tvDeviceType, @NonNull AppCompatTextView tvReturnHome,
      @NonNull TextView tvStartPairNext, @NonNull ViewTopTitleBinding vTopTitlePart) {
    this.rootView = rootView;
    this.etDeviceName = etDeviceName;
    this.ivRemoteIcon = ivRemoteIcon;
    this.ivSelectRoom = ivSelectRoom;
    this.ivSelectType = ivSelectType;
    this.llDeviceName = llDeviceName;
    this.llDeviceRoom = llDeviceRoom;
    this.llDeviceType = llDeviceType;
    this.tvDeviceRoomName = tvDeviceRoomName;
    this.tvDeviceType = tvDeviceType;
    this.tvReturnHome = tvReturnHome;
    this.tvStartPairNext = tvStartPairNext;
    this.vTopTitlePart = vTopTitlePart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStripBaseinfoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStripBaseinfoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent instead of the inflated root that bind needs; the parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_strip_baseinfo_save, parent, false);
    if (attachToParent) {
      // Attaches by hand, so attachToParent true with a null parent throws a NullPointerException
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStripBaseinfoSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was missing;
    // if etDeviceName is found but ivRemoteIcon is not, id holds R.id.ivRemoteIcon and the later
    // views are not searched.
    missingId: {
      id = R.id.etDeviceName;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id, which the check turns into a break.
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

      id = R.id.ivSelectType;
      ImageView ivSelectType = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectType == null) {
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

      id = R.id.llDeviceType;
      LinearLayout llDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceType == null) {
        break missingId;
      }

      id = R.id.tvDeviceRoomName;
      AppCompatTextView tvDeviceRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRoomName == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      AppCompatTextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvReturnHome;
      AppCompatTextView tvReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHome == null) {
        break missingId;
      }

      id = R.id.tvStartPairNext;
      TextView tvStartPairNext = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPairNext == null) {
        break missingId;
      }

      id = R.id.vTopTitlePart;
      // Found as a plain View and then handed to ViewTopTitleBinding.bind; only the resulting
      // nested binding is stored.
      View vTopTitlePart = ViewBindings.findChildViewById(rootView, id);
      if (vTopTitlePart == null) {
        break missingId;
      }
      ViewTopTitleBinding binding_vTopTitlePart = ViewTopTitleBinding.bind(vTopTitlePart);

      // Reached only when all twelve lookups succeeded; the root is cast to ConstraintLayout at
      // this point.
      return new ActivityStripBaseinfoSaveBinding((ConstraintLayout) rootView, etDeviceName,
          ivRemoteIcon, ivSelectRoom, ivSelectType, llDeviceName, llDeviceRoom, llDeviceType,
          tvDeviceRoomName, tvDeviceType, tvReturnHome, tvStartPairNext, binding_vTopTitlePart);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry, so a missing ivRemoteIcon gives a message ending in id/ivRemoteIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
