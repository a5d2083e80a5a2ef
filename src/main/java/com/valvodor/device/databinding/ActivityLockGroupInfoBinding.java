/*
 * Maps the activity_lock_group_info layout onto seven typed fields: five ItemViewEvo items, a
 * LinearLayout named topArea and the top bar. inflate builds the tree and always delegates to
 * bind. bind fills the fields only when every id is found under the root; otherwise it throws a
 * NullPointerException with the first absent id's resource name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityLockGroupInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemViewEvo sivFamily;

  @NonNull
  public final ItemViewEvo sivGroupName;

  @NonNull
  public final ItemViewEvo sivMasterName;

  @NonNull
  public final ItemViewEvo sivRoom;

  @NonNull
  public final ItemViewEvo sivSlaveName;

  /**
   * In this layout topArea is a LinearLayout; bind fails with ClassCastException if the view with
   * that id is of another class.
   */
  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityLockGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemViewEvo sivFamily, @NonNull ItemViewEvo sivGroupName,
      @NonNull ItemViewEvo sivMasterName, @NonNull ItemViewEvo sivRoom,
      @NonNull ItemViewEvo sivSlaveName, @NonNull LinearLayout topArea,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.sivFamily = sivFamily;
    this.sivGroupName = sivGroupName;
    this.sivMasterName = sivMasterName;
    this.sivRoom = sivRoom;
    this.sivSlaveName = sivSlaveName;
    this.topArea = topArea;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params without
    // adding it; the addView that follows does the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.activity_lock_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run alphabetically by id name; with sivRoom and topbar both missing, the exception
      // names only sivRoom, because id is left at the first miss.
      id = R.id.sivFamily;
      ItemViewEvo sivFamily = ViewBindings.findChildViewById(rootView, id);
      if (sivFamily == null) {
        break missingId;
      }

      id = R.id.sivGroupName;
      ItemViewEvo sivGroupName = ViewBindings.findChildViewById(rootView, id);
      if (sivGroupName == null) {
        break missingId;
      }

      id = R.id.sivMasterName;
      ItemViewEvo sivMasterName = ViewBindings.findChildViewById(rootView, id);
      if (sivMasterName == null) {
        break missingId;
      }

      id = R.id.sivRoom;
      ItemViewEvo sivRoom = ViewBindings.findChildViewById(rootView, id);
      if (sivRoom == null) {
        break missingId;
      }

      id = R.id.sivSlaveName;
      ItemViewEvo sivSlaveName = ViewBindings.findChildViewById(rootView, id);
      if (sivSlaveName == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast comes after them.
      return new ActivityLockGroupInfoBinding((ConstraintLayout) rootView, sivFamily, sivGroupName,
          sivMasterName, sivRoom, sivSlaveName, topArea, topbar);
    }
    // For an absent sivFamily this reads as cn.valvodor.milebex:id/sivFamily in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
