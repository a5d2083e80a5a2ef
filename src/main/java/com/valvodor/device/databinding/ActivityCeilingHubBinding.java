/*
 * Binds the activity_ceiling_hub layout to a RelativeLayout root and six typed children: a top
 * bar, a RecyclerView, two TextViews, a bottom ConstraintLayout and an add control. inflate builds
 * the tree and calls bind. bind resolves the six child ids in order and builds the binding only if
 * all of them exist. The root is exposed twice: privately as rootView_ for getRoot, and publicly
 * as rootView. bind sets both to the same object.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityCeilingHubBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field distinct from the public rootView field; getRoot
   * reads this one.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayoutCompat addRemoteBto;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView_; bind fills it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView topView;

  private ActivityCeilingHubBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayoutCompat addRemoteBto, @NonNull QMUITopBarLayout appbar,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootView,
      @NonNull TextView topView) {
    this.rootView_ = rootView_;
    this.addRemoteBto = addRemoteBto;
    this.appbar = appbar;
    this.bottomLayout = bottomLayout;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the private field; callers can equally use the public rootView, which refers to the
    // same instance.
    return rootView_;
  }

  @NonNull
  public static ActivityCeilingHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ceiling_hub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingHubBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.addRemoteBto;
      LinearLayoutCompat addRemoteBto = ViewBindings.findChildViewById(rootView, id);
      if (addRemoteBto == null) {
        break missingId;
      }

      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout, and that happens before topView is
      // searched.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.topView;
      TextView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same reference, passed as
      // rootView_ and as rootView.
      return new ActivityCeilingHubBinding((RelativeLayout) rootView, addRemoteBto, appbar,
          bottomLayout, emptyText, recyclerView, rootView1, topView);
    }
    // For example, with topView missing, all earlier lookups and the cast have already succeeded
    // and id holds R.id.topView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
