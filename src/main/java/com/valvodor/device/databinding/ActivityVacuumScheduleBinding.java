/*
 * Holds typed references to the views of the activity_vacuum_schedule layout, whose root is a
 * ConstraintLayout. Instances come from inflate, which builds the tree and passes it to bind, or
 * from bind on a tree that already exists. bind looks up eight required children by ID in
 * declaration order and builds the instance once all are found. Otherwise it throws with the
 * resource name of the first absent one. No state besides the final view references is kept.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVacuumScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView2 btnDelete;

  @NonNull
  public final LinearLayout flAdd;

  @NonNull
  public final FrameLayout flyBottom;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView rcvSchedules;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvTipNoDisturb;

  private ActivityVacuumScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView2 btnDelete, @NonNull LinearLayout flAdd,
      @NonNull FrameLayout flyBottom, @NonNull ImageView ivAdd,
      @NonNull RecyclerView rcvSchedules, @NonNull NestedScrollView scrollview,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvTipNoDisturb) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.flAdd = flAdd;
    this.flyBottom = flyBottom;
    this.ivAdd = ivAdd;
    this.rcvSchedules = rcvSchedules;
    this.scrollview = scrollview;
    this.topbar = topbar;
    this.tvTipNoDisturb = tvTipNoDisturb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; placing getRoot in a window is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater read layout params from parent.
    // Adding the root afterwards means the returned view is always the layout root, not the
    // parent. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_vacuum_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumScheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup. After a break it therefore holds exactly the ID whose
    // view was null, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnDelete;
      // The result is assigned to the field's declared type. A view with the right ID but an
      // unrelated class fails with ClassCastException rather than the missing-view exception.
      QMUIRadiusImageView2 btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.flAdd;
      LinearLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.flyBottom;
      FrameLayout flyBottom = ViewBindings.findChildViewById(rootView, id);
      if (flyBottom == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rcvSchedules;
      RecyclerView rcvSchedules = ViewBindings.findChildViewById(rootView, id);
      if (rcvSchedules == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvTipNoDisturb;
      TextView tvTipNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (tvTipNoDisturb == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's root element must be one. The eight
      // children are passed in constructor parameter order.
      return new ActivityVacuumScheduleBinding((ConstraintLayout) rootView, btnDelete, flAdd,
          flyBottom, ivAdd, rcvSchedules, scrollview, topbar, tvTipNoDisturb);
    }
    // Runs only after a break. The full resource name in the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
