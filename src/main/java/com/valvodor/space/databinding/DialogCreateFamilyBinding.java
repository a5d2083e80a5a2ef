/*
 * Binds the dialog_create_family layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, and exposes fifteen child views. They include a title bar row, an edit field
 * with a clear icon, a home-name label, add-family and add-room rows, and a scroll view holding a
 * room list with its divider. inflate creates the tree and passes it to bind, which resolves the
 * fifteen ids in declaration order and throws on the first missing one. Two of those ids come from
 * a different module's R class, so the layout has to use ids declared there.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * getRoot returns LinearLayout here, matching the root type this layout is bound with.
 */
public final class DialogCreateFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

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

  /**
   * Its id is looked up in a different R class from most of the others, as is scrollView's.
   */
  @NonNull
  public final ImageView iv;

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
  public final AppCompatTextView titleTv;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Private; bind supplies every argument only after each lookup has returned non-null.
   */
  private DialogCreateFamilyBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout clRoomInfo, @NonNull AppCompatImageView dialogClearText,
      @NonNull EditText dialogEditText, @NonNull LinearLayout editLayout,
      @NonNull TextView homeNameTv, @NonNull ImageView iv, @NonNull LinearLayout llAddFamily,
      @NonNull LinearLayout llAddRoom, @NonNull View roomDivideView,
      @NonNull RecyclerView roomRecycleview, @NonNull TextView roomTv,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView titleTv,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.clRoomInfo = clRoomInfo;
    this.dialogClearText = dialogClearText;
    this.dialogEditText = dialogEditText;
    this.editLayout = editLayout;
    this.homeNameTv = homeNameTv;
    this.iv = iv;
    this.llAddFamily = llAddFamily;
    this.llAddRoom = llAddRoom;
    this.roomDivideView = roomDivideView;
    this.roomRecycleview = roomRecycleview;
    this.roomTv = roomTv;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToParent out of this call makes inflate return the LinearLayout root itself;
    // with true it would return parent and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.dialog_create_family, parent, false);
    // Requires parent to be non-null when true; addView on a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateFamilyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Lookups run in the order of the fields, and id always holds the id being tried, so the first
    // missing view is the one reported; e.g. a missing editLayout is named even if topRl is
    // missing too.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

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
      // The generic lookup casts to EditText on assignment; a view of another class under
      // dialogEditText throws ClassCastException rather than breaking out.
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

      // This id comes from another module's R class; if the layout declares iv only in its own
      // package's id set, the lookup returns null and the missing-view exception follows.
      id = com.tuya.ota.R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      // Like iv, this id is taken from the other module's R class and has to match the id used in
      // the layout.
      id = com.tuya.ota.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topRl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the other bindings;
      // a different root class throws ClassCastException here.
      return new DialogCreateFamilyBinding((LinearLayout) rootView, cancelTv, clRoomInfo,
          dialogClearText, dialogEditText, editLayout, homeNameTv, iv, llAddFamily, llAddRoom,
          roomDivideView, roomRecycleview, roomTv, scrollView, titleTv, topRl);
    }
    // Reached only via a break; getResourceName gives the package:type/entry form, so an id from
    // the other module shows that module's package in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
