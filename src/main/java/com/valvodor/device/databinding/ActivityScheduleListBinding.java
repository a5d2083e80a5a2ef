/*
 * Wraps the view tree of the activity_schedule_list layout in an object whose fields hold its
 * fifteen required child views, so callers use typed references instead of repeated id lookups.
 * The two inflate methods build the tree and pass its root to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind looks up every child first and calls the private
 * constructor only when all are found, so any instance it returns holds non-null references. If a
 * child is absent, bind throws a NullPointerException naming the first absent id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityScheduleListBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; callers reach it only through getRoot, which
   * returns this same object on each call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final RelativeLayout flAdd;

  /**
   * A ConstraintLayout Group acts on all the views it references at once, for example setting the
   * visibility of every one of them in a single call.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final Group groupFail;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvEmptyTip1;

  @NonNull
  public final AppCompatTextView tvEmptyTip2;

  @NonNull
  public final AppCompatTextView tvFailTip1;

  @NonNull
  public final AppCompatTextView tvFailTip2;

  @NonNull
  public final AppCompatTextView tvRetry;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivityScheduleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDelete, @NonNull RelativeLayout flAdd,
      @NonNull Group groupEmpty, @NonNull Group groupFail, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivFail, @NonNull FrameLayout layoutBottom,
      @NonNull RecyclerView rvSchedules, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvEmptyTip1,
      @NonNull AppCompatTextView tvEmptyTip2, @NonNull AppCompatTextView tvFailTip1,
      @NonNull AppCompatTextView tvFailTip2, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.flAdd = flAdd;
    this.groupEmpty = groupEmpty;
    this.groupFail = groupFail;
    this.ivEmpty = ivEmpty;
    this.ivFail = ivFail;
    this.layoutBottom = layoutBottom;
    this.rvSchedules = rvSchedules;
    this.srlRefresh = srlRefresh;
    this.topbar = topbar;
    this.tvEmptyTip1 = tvEmptyTip1;
    this.tvEmptyTip2 = tvEmptyTip2;
    this.tvFailTip1 = tvFailTip1;
    this.tvFailTip2 = tvFailTip2;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where getRoot is placed.
   */
  @NonNull
  public static ActivityScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment is always left false here and done separately below.
    View root = inflater.inflate(R.layout.activity_schedule_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a view is absent the break leaves id holding
   * exactly that view's id. Views are checked in field order: if btnDelete is found but flAdd is
   * not, id equals R.id.flAdd, the already found btnDelete is discarded, and the later views are
   * never searched.
   */
  @NonNull
  public static ActivityScheduleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDelete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.flAdd;
      RelativeLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.groupEmpty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.groupFail;
      Group groupFail = ViewBindings.findChildViewById(rootView, id);
      if (groupFail == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivFail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rvSchedules;
      RecyclerView rvSchedules = ViewBindings.findChildViewById(rootView, id);
      if (rvSchedules == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip1;
      AppCompatTextView tvEmptyTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip1 == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip2;
      AppCompatTextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip2 == null) {
        break missingId;
      }

      id = R.id.tvFailTip1;
      AppCompatTextView tvFailTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip1 == null) {
        break missingId;
      }

      id = R.id.tvFailTip2;
      AppCompatTextView tvFailTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip2 == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityScheduleListBinding((ConstraintLayout) rootView, btnDelete, flAdd,
          groupEmpty, groupFail, ivEmpty, ivFail, layoutBottom, rvSchedules, srlRefresh, topbar,
          tvEmptyTip1, tvEmptyTip2, tvFailTip1, tvFailTip2, tvRetry);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
