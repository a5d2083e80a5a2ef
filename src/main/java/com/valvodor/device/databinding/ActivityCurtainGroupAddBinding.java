/*
 * Gives typed, non-null access to the widgets of the activity_curtain_group_add layout: two
 * ConstraintLayout containers, image and text views, a Group, a button and a top bar. The static
 * inflate overloads build the tree without attaching it, optionally add it to a parent, and pass
 * it to bind. bind resolves the eleven ids in the order written, stops at the first one missing,
 * and reports it by resource name in a NullPointerException. Otherwise it hands all the views to
 * the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainGroupAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final ConstraintLayout clMaster;

  @NonNull
  public final ConstraintLayout clSlave;

  /**
   * A ConstraintLayout Group applies its visibility to the set of views it references, so toggling
   * this one field shows or hides them together; it is looked up like any other view.
   */
  @NonNull
  public final Group groupAdded;

  @NonNull
  public final ImageView ivAddSlave;

  @NonNull
  public final ImageView ivMaster;

  @NonNull
  public final ImageView ivSlave;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvSlaveName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityCurtainGroupAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull ConstraintLayout clMaster,
      @NonNull ConstraintLayout clSlave, @NonNull Group groupAdded, @NonNull ImageView ivAddSlave,
      @NonNull ImageView ivMaster, @NonNull ImageView ivSlave, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvMasterName, @NonNull TextView tvSlaveName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clMaster = clMaster;
    this.clSlave = clSlave;
    this.groupAdded = groupAdded;
    this.ivAddSlave = ivAddSlave;
    this.ivMaster = ivMaster;
    this.ivSlave = ivSlave;
    this.topbar = topbar;
    this.tvMasterName = tvMasterName;
    this.tvSlaveName = tvSlaveName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout root and not parent;
    // attaching, when requested, follows.
    View root = inflater.inflate(R.layout.activity_curtain_group_add, parent, false);
    // parent must be non-null if attachToParent is true; the single-argument inflate always passes
    // false, so it avoids this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainGroupAddBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // A failing check leaves id at that lookup: if groupAdded is absent, id is R.id.groupAdded and
    // none of the later ids, such as ivAddSlave, are looked up.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clMaster;
      ConstraintLayout clMaster = ViewBindings.findChildViewById(rootView, id);
      if (clMaster == null) {
        break missingId;
      }

      id = R.id.clSlave;
      ConstraintLayout clSlave = ViewBindings.findChildViewById(rootView, id);
      if (clSlave == null) {
        break missingId;
      }

      id = R.id.groupAdded;
      Group groupAdded = ViewBindings.findChildViewById(rootView, id);
      if (groupAdded == null) {
        break missingId;
      }

      id = R.id.ivAddSlave;
      ImageView ivAddSlave = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSlave == null) {
        break missingId;
      }

      id = R.id.ivMaster;
      ImageView ivMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivMaster == null) {
        break missingId;
      }

      id = R.id.ivSlave;
      ImageView ivSlave = ViewBindings.findChildViewById(rootView, id);
      if (ivSlave == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvMasterName;
      TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tvSlaveName;
      TextView tvSlaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind also requires the layout's root element to
      // be of that class.
      return new ActivityCurtainGroupAddBinding((ConstraintLayout) rootView, btnNext, clMaster,
          clSlave, groupAdded, ivAddSlave, ivMaster, ivSlave, topbar, tvMasterName, tvSlaveName,
          tvTitle);
    }
    // getResourceName maps the integer id back to its name so the exception text identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
