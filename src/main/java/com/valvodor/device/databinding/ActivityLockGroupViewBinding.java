/*
 * Maps the activity_lock_group_view layout onto fifteen typed fields: the root plus fourteen
 * children. The children include the master and slave device name and type texts, two tip icon and
 * text pairs, two ItemViewEvo rows and the clUngroup container. inflate creates the tree and
 * passes its root to bind. Only bind validates the tree, checking the children one by one and
 * constructing the holder only when all are present. Once built, an instance's references never
 * change, and the root is exposed through getRoot.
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
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityLockGroupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the view found under clDeviceLink to be an ItemViewEvo, or the assignment there
   * throws ClassCastException.
   */
  @NonNull
  public final ItemViewEvo clDeviceLink;

  @NonNull
  public final ItemViewEvo clDeviceSelect;

  @NonNull
  public final ConstraintLayout clUngroup;

  /**
   * ivTips1 and tvTips1, like ivTips2 and tvTips2, are separate lookups, so each view must exist
   * in the layout even if a tip is hidden at run time.
   */
  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final ImageView ivTips2;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * The master and slave name and type texts are four distinct required views, which bind checks
   * in the order master name, master type, slave name, slave type.
   */
  @NonNull
  public final TextView tvMasterDevName;

  @NonNull
  public final TextView tvMasterDevType;

  @NonNull
  public final TextView tvSlaveDevName;

  @NonNull
  public final TextView tvSlaveDevType;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  private ActivityLockGroupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEvo clDeviceLink, @NonNull ItemViewEvo clDeviceSelect,
      @NonNull ConstraintLayout clUngroup, @NonNull ImageView ivTips1, @NonNull ImageView ivTips2,
      @NonNull ConstraintLayout topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvMasterDevName, @NonNull TextView tvMasterDevType,
      @NonNull TextView tvSlaveDevName, @NonNull TextView tvSlaveDevType,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDeviceLink = clDeviceLink;
    this.clDeviceSelect = clDeviceSelect;
    this.clUngroup = clUngroup;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.topArea = topArea;
    this.topbar = topbar;
    this.tvMasterDevName = tvMasterDevName;
    this.tvMasterDevType = tvMasterDevType;
    this.tvSlaveDevName = tvSlaveDevName;
    this.tvSlaveDevType = tvSlaveDevType;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): the root is detached and gets no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false returns the new root itself, which bind
    // needs, while still borrowing the parent's layout parameters.
    View root = inflater.inflate(R.layout.activity_lock_group_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup jumps to the code after this labelled block; a break is the only way to
    // leave the block without returning.
    missingId: {
      id = R.id.clDeviceLink;
      ItemViewEvo clDeviceLink = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceLink == null) {
        break missingId;
      }

      id = R.id.clDeviceSelect;
      ItemViewEvo clDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceSelect == null) {
        break missingId;
      }

      id = R.id.clUngroup;
      ConstraintLayout clUngroup = ViewBindings.findChildViewById(rootView, id);
      if (clUngroup == null) {
        break missingId;
      }

      id = R.id.ivTips1;
      ImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.ivTips2;
      ImageView ivTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.topArea;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvMasterDevName;
      TextView tvMasterDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterDevName == null) {
        break missingId;
      }

      id = R.id.tvMasterDevType;
      TextView tvMasterDevType = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterDevType == null) {
        break missingId;
      }

      id = R.id.tvSlaveDevName;
      TextView tvSlaveDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveDevName == null) {
        break missingId;
      }

      id = R.id.tvSlaveDevType;
      TextView tvSlaveDevType = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveDevType == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed, and the cast requires the
      // inflated or supplied root to be a ConstraintLayout, matching getRoot's return type.
      return new ActivityLockGroupViewBinding((ConstraintLayout) rootView, clDeviceLink,
          clDeviceSelect, clUngroup, ivTips1, ivTips2, topArea, topbar, tvMasterDevName,
          tvMasterDevType, tvSlaveDevName, tvSlaveDevType, tvTips1, tvTips2, tvTitle);
    }
    // id keeps the last value assigned, so a layout lacking only tvTips2 reports tvTips2, and
    // tvTitle, which comes after it, is never looked up; an id unknown to the resources would make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports a missing child with an unchecked NullPointerException, so inflate passes it
    // through unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
