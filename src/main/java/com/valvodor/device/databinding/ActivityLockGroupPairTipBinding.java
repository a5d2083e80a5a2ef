/*
 * Binds the activity_lock_group_pair_tip layout to ten typed child fields: an AppCompatButton, two
 * ImageViews, two LinearLayouts, a nested ConstraintLayout, the top bar and three TextViews. Each
 * inflate overload passes the new root to bind, which looks up the children in a fixed order. bind
 * throws a NullPointerException naming the first id it cannot find, and otherwise constructs the
 * binding. getRoot returns the outer ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockGroupPairTipBinding implements ViewBinding {
  /**
   * The inflated root itself; topArea below is a different field of the same class, filled by an
   * id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivTips1;

  @NonNull
  public final ImageView ivTips2;

  @NonNull
  public final LinearLayout llMaster;

  @NonNull
  public final LinearLayout llSlave;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind with ten non-null children plus the root, so each public field is set
   * exactly once.
   */
  private ActivityLockGroupPairTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ImageView ivTips1, @NonNull ImageView ivTips2,
      @NonNull LinearLayout llMaster, @NonNull LinearLayout llSlave,
      @NonNull ConstraintLayout topArea, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.llMaster = llMaster;
    this.llSlave = llSlave;
    this.topArea = topArea;
    this.topbar = topbar;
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
  public static ActivityLockGroupPairTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form; with a null parent the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockGroupPairTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; attaching is done by addView below, which throws
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_lock_group_pair_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw even after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLockGroupPairTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnNext is checked first; if it and tvTitle are both absent, id stays R.id.btnNext and
      // that is the only name reported.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.llMaster;
      LinearLayout llMaster = ViewBindings.findChildViewById(rootView, id);
      if (llMaster == null) {
        break missingId;
      }

      id = R.id.llSlave;
      LinearLayout llSlave = ViewBindings.findChildViewById(rootView, id);
      if (llSlave == null) {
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

      // The root cast follows all ten lookups, so a wrong root class surfaces as
      // ClassCastException only when no child is missing.
      return new ActivityLockGroupPairTipBinding((ConstraintLayout) rootView, btnNext, ivTips1,
          ivTips2, llMaster, llSlave, topArea, topbar, tvTips1, tvTips2, tvTitle);
    }
    // Resolves the saved id to a name like cn.valvodor.milebex:id/ivTips2 so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
