/*
 * Holds typed references to the root ConstraintLayout and nine required child views of the
 * dialog_family_name_bottom layout. Callers can inflate the layout through one of the two inflate
 * methods, or pass an already inflated view to bind. Both paths end in bind, which finds every
 * child by id and hands them to the private constructor. Once an instance exists, each public
 * field refers to a view inside the tree returned by getRoot.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogFamilyNameBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout homeManagerLl;

  @NonNull
  public final RecyclerView myFamilyRecycleview;

  @NonNull
  public final TextView myHomeTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView sharedFamilyRecycleview;

  @NonNull
  public final TextView sharedHomeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * returned a non-null view.
   */
  private DialogFamilyNameBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIv, @NonNull View dividerView, @NonNull LinearLayout homeManagerLl,
      @NonNull RecyclerView myFamilyRecycleview, @NonNull TextView myHomeTv,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView sharedFamilyRecycleview,
      @NonNull TextView sharedHomeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.deleteIv = deleteIv;
    this.dividerView = dividerView;
    this.homeManagerLl = homeManagerLl;
    this.myFamilyRecycleview = myFamilyRecycleview;
    this.myHomeTv = myHomeTv;
    this.scrollView = scrollView;
    this.sharedFamilyRecycleview = sharedFamilyRecycleview;
    this.sharedHomeTv = sharedHomeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyNameBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyNameBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so the root gets layout
    // params from it, and the addView below does the attaching. If attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_family_name_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyNameBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id pointing at that view. Lookups run in a fixed order and the first miss ends the search.
    // For example, if my_home_tv is absent, the first four views are found, the fifth fails, and
    // the error names my_home_tv.
    missingId: {
      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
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

      // This id comes from another package's resource class rather than the app's R; the search
      // itself works the same way.
      id = com.tuya.ota.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogFamilyNameBottomBinding((ConstraintLayout) rootView, deleteIv, dividerView,
          homeManagerLl, myFamilyRecycleview, myHomeTv, scrollView, sharedFamilyRecycleview,
          sharedHomeTv, titleTv);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
