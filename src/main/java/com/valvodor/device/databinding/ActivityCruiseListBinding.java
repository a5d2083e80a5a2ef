/*
 * Binds the activity_cruise_list layout. inflate builds the tree from the layout resource and
 * passes its root to bind, which resolves fifteen child views by id in declaration order and only
 * then calls the private constructor. The stored views are final and non-null, readable directly
 * as fields, and getRoot returns the ConstraintLayout root. A missing child makes bind throw
 * NullPointerException naming the first id not found, so no partial binding is returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Here layoutTopbar is an AppBarLayout, unlike the same-named QMUITopBarLayout field in
 * ActivityCruiseEditBinding, so code that handles both bindings cannot treat the two fields as one
 * type.
 */
public final class ActivityCruiseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyPart;

  @NonNull
  public final ConstraintLayout cvDelete;

  @NonNull
  public final RelativeLayout flAdd;

  @NonNull
  public final AppCompatImageView ivDeleteCruise;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final AppBarLayout layoutTopbar;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDeleteCruise;

  @NonNull
  public final AppCompatTextView tvEmptyTip2;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final TextView tvNoPlan;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views that bind has already checked. Being private, it cannot be reached with
   * unchecked or null views.
   */
  private ActivityCruiseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmptyPart, @NonNull ConstraintLayout cvDelete,
      @NonNull RelativeLayout flAdd, @NonNull AppCompatImageView ivDeleteCruise,
      @NonNull ImageView ivMenuBack, @NonNull AppBarLayout layoutTopbar,
      @NonNull RecyclerView rvSchedules, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull Toolbar toolbar, @NonNull TextView tvDeleteCruise,
      @NonNull AppCompatTextView tvEmptyTip2, @NonNull AppCompatTextView tvLeft,
      @NonNull TextView tvNoPlan, @NonNull AppCompatTextView tvRight,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clEmptyPart = clEmptyPart;
    this.cvDelete = cvDelete;
    this.flAdd = flAdd;
    this.ivDeleteCruise = ivDeleteCruise;
    this.ivMenuBack = ivMenuBack;
    this.layoutTopbar = layoutTopbar;
    this.rvSchedules = rvSchedules;
    this.srlRefresh = srlRefresh;
    this.toolbar = toolbar;
    this.tvDeleteCruise = tvDeleteCruise;
    this.tvEmptyTip2 = tvEmptyTip2;
    this.tvLeft = tvLeft;
    this.tvNoPlan = tvNoPlan;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCruiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCruiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself, then
    // attaches by hand. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_cruise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast. The first id that yields no view ends the search and later ids are not checked, so
   * the message reports one missing view even if several are absent.
   */
  @NonNull
  public static ActivityCruiseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clEmptyPart;
      ConstraintLayout clEmptyPart = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyPart == null) {
        break missingId;
      }

      id = R.id.cvDelete;
      ConstraintLayout cvDelete = ViewBindings.findChildViewById(rootView, id);
      if (cvDelete == null) {
        break missingId;
      }

      id = R.id.flAdd;
      RelativeLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.ivDeleteCruise;
      AppCompatImageView ivDeleteCruise = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCruise == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      AppBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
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

      // This id comes from another package's R class rather than the app's own, so the toolbar in
      // this layout must carry that id for the lookup to succeed.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDeleteCruise;
      TextView tvDeleteCruise = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCruise == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip2;
      // Several fields use AppCompat view classes. If the inflated view is of a different class,
      // the implicit cast at this assignment throws ClassCastException.
      AppCompatTextView tvEmptyTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip2 == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      AppCompatTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvNoPlan;
      TextView tvNoPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPlan == null) {
        break missingId;
      }

      id = R.id.tvRight;
      AppCompatTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast requires the layout root to be a ConstraintLayout.
      return new ActivityCruiseListBinding((ConstraintLayout) rootView, clEmptyPart, cvDelete,
          flAdd, ivDeleteCruise, ivMenuBack, layoutTopbar, rvSchedules, srlRefresh, toolbar,
          tvDeleteCruise, tvEmptyTip2, tvLeft, tvNoPlan, tvRight, tvTitle);
    }
    // Converts the id left by the break into its package:type/name resource string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
