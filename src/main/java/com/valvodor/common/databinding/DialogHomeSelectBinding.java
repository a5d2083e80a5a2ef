/*
 * Maps the dialog_home_select layout to typed references for its ConstraintLayout root and
 * twenty-three required descendants: two RecyclerViews, several text and image views, and the
 * container layouts around them. Callers get an instance from either inflate overload or from bind
 * on an existing view. Every route ends in bind, which searches for each child by id in a fixed
 * order and passes all of them to the private constructor. Because the constructor runs only after
 * every lookup returned a view, no public field is null, and each points into the tree that
 * getRoot returns.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogHomeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the AppCompat subtype, so the view found under this id must be an
   * AppCompatImageView or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView allCheckIv;

  @NonNull
  public final AppCompatTextView allFamilyNameTv;

  @NonNull
  public final RelativeLayout allFamilyRl;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final LinearLayout dividerLl;

  /**
   * Typed as plain View, like view below, so any class of view under this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout homeManagerLl;

  /**
   * Found through an id from another package's resource class, as tv is.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView managerTv;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final RecyclerView myFamilyRecycleview;

  @NonNull
  public final TextView myHomeTv;

  @NonNull
  public final TextView noGroupTv;

  @NonNull
  public final TextView onnerTv;

  @NonNull
  public final RelativeLayout rlFamilyList;

  @NonNull
  public final RecyclerView sharedFamilyRecycleview;

  @NonNull
  public final TextView sharedHomeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final FrameLayout topLl;

  @NonNull
  public final TextView tv;

  /**
   * Typed as plain View; bind checks only that a view with this id exists.
   */
  @NonNull
  public final View view;

  /**
   * Private, with twenty-three view parameters in the same order as bind's lookups. Only bind
   * calls it, after every lookup succeeded, so none of the arguments is null.
   */
  private DialogHomeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView allCheckIv, @NonNull AppCompatTextView allFamilyNameTv,
      @NonNull RelativeLayout allFamilyRl, @NonNull LinearLayout bottomLl,
      @NonNull ImageView deleteIv, @NonNull LinearLayout dividerLl, @NonNull View dividerView,
      @NonNull LinearLayout homeManagerLl, @NonNull ImageView iv, @NonNull LinearLayout ll,
      @NonNull TextView managerTv, @NonNull TextView memberTv,
      @NonNull RecyclerView myFamilyRecycleview, @NonNull TextView myHomeTv,
      @NonNull TextView noGroupTv, @NonNull TextView onnerTv, @NonNull RelativeLayout rlFamilyList,
      @NonNull RecyclerView sharedFamilyRecycleview, @NonNull TextView sharedHomeTv,
      @NonNull TextView titleTv, @NonNull FrameLayout topLl, @NonNull TextView tv,
      @NonNull View view) {
    this.rootView = rootView;
    this.allCheckIv = allCheckIv;
    this.allFamilyNameTv = allFamilyNameTv;
    this.allFamilyRl = allFamilyRl;
    this.bottomLl = bottomLl;
    this.deleteIv = deleteIv;
    this.dividerLl = dividerLl;
    this.dividerView = dividerView;
    this.homeManagerLl = homeManagerLl;
    this.iv = iv;
    this.ll = ll;
    this.managerTv = managerTv;
    this.memberTv = memberTv;
    this.myFamilyRecycleview = myFamilyRecycleview;
    this.myHomeTv = myHomeTv;
    this.noGroupTv = noGroupTv;
    this.onnerTv = onnerTv;
    this.rlFamilyList = rlFamilyList;
    this.sharedFamilyRecycleview = sharedFamilyRecycleview;
    this.sharedHomeTv = sharedHomeTv;
    this.titleTv = titleTv;
    this.topLl = topLl;
    this.tv = tv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only supplies layout params, and the explicit
    // addView performs the attaching. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read only after a break, so the exception names the
    // lookup that failed. Lookups stop at the first miss. If both noGroupTv and view were missing,
    // only noGroupTv would be reported, because its lookup comes fifteenth and ends the block.
    missingId: {
      id = R.id.all_check_iv;
      // The generic lookup's result is cast to AppCompatImageView at this assignment. A view of
      // another class under this id throws ClassCastException rather than being reported as
      // missing.
      AppCompatImageView allCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (allCheckIv == null) {
        break missingId;
      }

      id = R.id.all_family_name_tv;
      AppCompatTextView allFamilyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (allFamilyNameTv == null) {
        break missingId;
      }

      id = R.id.all_family_rl;
      RelativeLayout allFamilyRl = ViewBindings.findChildViewById(rootView, id);
      if (allFamilyRl == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider_ll;
      LinearLayout dividerLl = ViewBindings.findChildViewById(rootView, id);
      if (dividerLl == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.home_manager_ll;
      LinearLayout homeManagerLl = ViewBindings.findChildViewById(rootView, id);
      if (homeManagerLl == null) {
        break missingId;
      }

      // This id and the one used for tv come from another package's resource class, so the layout
      // must use those exact id resources for these lookups to succeed.
      id = com.tuya.ota.R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.managerTv;
      TextView managerTv = ViewBindings.findChildViewById(rootView, id);
      if (managerTv == null) {
        break missingId;
      }

      id = R.id.memberTv;
      TextView memberTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTv == null) {
        break missingId;
      }

      id = R.id.myFamilyRecycleview;
      RecyclerView myFamilyRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyRecycleview == null) {
        break missingId;
      }

      id = R.id.my_home_tv;
      TextView myHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (myHomeTv == null) {
        break missingId;
      }

      id = R.id.noGroupTv;
      TextView noGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (noGroupTv == null) {
        break missingId;
      }

      id = R.id.onnerTv;
      TextView onnerTv = ViewBindings.findChildViewById(rootView, id);
      if (onnerTv == null) {
        break missingId;
      }

      id = R.id.rlFamilyList;
      RelativeLayout rlFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (rlFamilyList == null) {
        break missingId;
      }

      id = R.id.sharedFamilyRecycleview;
      RecyclerView sharedFamilyRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (sharedFamilyRecycleview == null) {
        break missingId;
      }

      id = R.id.shared_home_tv;
      TextView sharedHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (sharedHomeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_ll;
      FrameLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = com.tuya.ota.R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all twenty-three lookups have succeeded.
      return new DialogHomeSelectBinding((ConstraintLayout) rootView, allCheckIv, allFamilyNameTv,
          allFamilyRl, bottomLl, deleteIv, dividerLl, dividerView, homeManagerLl, iv, ll, managerTv,
          memberTv, myFamilyRecycleview, myHomeTv, noGroupTv, onnerTv, rlFamilyList,
          sharedFamilyRecycleview, sharedHomeTv, titleTv, topLl, tv, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
