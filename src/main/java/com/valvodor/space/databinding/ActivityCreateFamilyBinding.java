/*
 * Holds typed references to the views of the activity_create_family layout, so callers reach them
 * without repeated id lookups. A caller gets an instance in one of two ways: through inflate,
 * which builds the layout and then hands it to bind, or by calling bind directly on a root that is
 * already inflated. bind resolves every required id in a fixed order. It either returns a fully
 * populated binding or throws, so once an instance exists none of its fields is null.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCreateFamilyBinding implements ViewBinding {
  /**
   * Root of the layout, cast to RelativeLayout in bind and returned by getRoot; it is private so
   * callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clRoomInfo;

  @NonNull
  public final AppCompatImageView dialogClearText;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView homeNameTv;

  @NonNull
  public final LinearLayout llAddFamily;

  @NonNull
  public final LinearLayout llAddRoom;

  @NonNull
  public final View roomDivideView;

  @NonNull
  public final RecyclerView roomRecycleview;

  @NonNull
  public final TextView roomTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private so that bind is the only way to build an instance, which means each argument has
   * already been checked against null.
   */
  private ActivityCreateFamilyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clRoomInfo, @NonNull AppCompatImageView dialogClearText,
      @NonNull EditText dialogEditText, @NonNull LinearLayout editLayout,
      @NonNull TextView homeNameTv, @NonNull LinearLayout llAddFamily,
      @NonNull LinearLayout llAddRoom, @NonNull View roomDivideView,
      @NonNull RecyclerView roomRecycleview, @NonNull TextView roomTv,
      @NonNull NestedScrollView scrollView, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.clRoomInfo = clRoomInfo;
    this.dialogClearText = dialogClearText;
    this.dialogEditText = dialogEditText;
    this.editLayout = editLayout;
    this.homeNameTv = homeNameTv;
    this.llAddFamily = llAddFamily;
    this.llAddRoom = llAddRoom;
    this.roomDivideView = roomDivideView;
    this.roomRecycleview = roomRecycleview;
    this.roomTv = roomTv;
    this.scrollView = scrollView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the no-parent case: with a null parent and attachToParent false, the root gets
    // no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters come from it, but attaching is always
    // done by hand below. When attachToParent is true the parent must be non-null, or addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFamilyBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so when a lookup fails and control breaks out of the
    // labelled block, id still holds the id of the missing view.
    int id;
    // Views are checked in the order listed; if several are absent, only the first one in this
    // order is reported.
    missingId: {
      id = R.id.clRoomInfo;
      LinearLayout clRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRoomInfo == null) {
        break missingId;
      }

      id = R.id.dialogClearText;
      AppCompatImageView dialogClearText = ViewBindings.findChildViewById(rootView, id);
      if (dialogClearText == null) {
        break missingId;
      }

      id = R.id.dialogEditText;
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.home_name_tv;
      TextView homeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (homeNameTv == null) {
        break missingId;
      }

      id = R.id.llAddFamily;
      LinearLayout llAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (llAddFamily == null) {
        break missingId;
      }

      id = R.id.llAddRoom;
      LinearLayout llAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (llAddRoom == null) {
        break missingId;
      }

      id = R.id.room_divide_view;
      View roomDivideView = ViewBindings.findChildViewById(rootView, id);
      if (roomDivideView == null) {
        break missingId;
      }

      id = R.id.roomRecycleview;
      RecyclerView roomRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (roomRecycleview == null) {
        break missingId;
      }

      id = R.id.room_tv;
      TextView roomTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTv == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is read from a different R class, so the scroll view
      // in the layout must carry that id to be found.
      id = com.tuya.ota.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityCreateFamilyBinding((RelativeLayout) rootView, clRoomInfo,
          dialogClearText, dialogEditText, editLayout, homeNameTv, llAddFamily, llAddRoom,
          roomDivideView, roomRecycleview, roomTv, scrollView, topbar);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // of the form package:id/topbar, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
