/*
 * Maps the activity_curtain_group_edit layout onto typed fields: two ConstraintLayout containers,
 * two images, three text views, a top bar, and an included next-button layout held as its own
 * ViewNextButtonBinding. inflate produces the tree detached, optionally adds it to a parent, and
 * passes the layout root to bind. bind checks nine ids in order and delegates the included layout
 * to ViewNextButtonBinding.bind. It throws a NullPointerException naming the first id it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCurtainGroupEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMaster;

  @NonNull
  public final ConstraintLayout clSlave;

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
   * Binding of the included next-button layout, not a View; its widgets are reached through this
   * object, and its root through its own getRoot.
   */
  @NonNull
  public final ViewNextButtonBinding vNextButton;

  /**
   * Reached only from bind after all nine lookups succeed, so no field is ever null.
   */
  private ActivityCurtainGroupEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMaster, @NonNull ConstraintLayout clSlave,
      @NonNull ImageView ivMaster, @NonNull ImageView ivSlave,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvMasterName,
      @NonNull TextView tvSlaveName, @NonNull TextView tvTitle,
      @NonNull ViewNextButtonBinding vNextButton) {
    this.rootView = rootView;
    this.clMaster = clMaster;
    this.clSlave = clSlave;
    this.ivMaster = ivMaster;
    this.ivSlave = ivSlave;
    this.topbar = topbar;
    this.tvMasterName = tvMasterName;
    this.tvSlaveName = tvSlaveName;
    this.tvTitle = tvTitle;
    this.vNextButton = vNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is the inflated root that
    // bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_curtain_group_edit, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainGroupEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups stop at the first absent id; with tvTitle missing, id ends as R.id.tvTitle and
    // vNextButton is never looked up.
    missingId: {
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

      id = R.id.vNextButton;
      // Found as a plain View, then passed to ViewNextButtonBinding.bind, which checks the
      // included layout's own children and may throw its own missing-view error.
      View vNextButton = ViewBindings.findChildViewById(rootView, id);
      if (vNextButton == null) {
        break missingId;
      }
      ViewNextButtonBinding binding_vNextButton = ViewNextButtonBinding.bind(vNextButton);

      // Casts the root, so a layout whose root element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityCurtainGroupEditBinding((ConstraintLayout) rootView, clMaster, clSlave,
          ivMaster, ivSlave, topbar, tvMasterName, tvSlaveName, tvTitle, binding_vNextButton);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
