/*
 * Binds the views of the activity_family_list layout: a ConstraintLayout root with a top bar, two
 * recycler views each paired with a title text view, and a bottom area with two LinearLayout
 * entries. inflate creates the root and hands it to bind. bind resolves nine child ids in order
 * and either returns the binding or throws if any is missing.
 */
package com.valvodor.space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityFamilyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout llAddFamily;

  @NonNull
  public final LinearLayout llJoinFamily;

  /**
   * The two RecyclerView fields share a type, so each is told apart only by its own id,
   * myFamilyRecycleview or sharedFamilyRecycleview.
   */
  @NonNull
  public final RecyclerView myFamilyRecycleview;

  @NonNull
  public final TextView myHomeTv;

  @NonNull
  public final RelativeLayout rlFamilyList;

  @NonNull
  public final RecyclerView sharedFamilyRecycleview;

  @NonNull
  public final TextView sharedHomeTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityFamilyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull LinearLayout llAddFamily,
      @NonNull LinearLayout llJoinFamily, @NonNull RecyclerView myFamilyRecycleview,
      @NonNull TextView myHomeTv, @NonNull RelativeLayout rlFamilyList,
      @NonNull RecyclerView sharedFamilyRecycleview, @NonNull TextView sharedHomeTv,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.llAddFamily = llAddFamily;
    this.llJoinFamily = llJoinFamily;
    this.myFamilyRecycleview = myFamilyRecycleview;
    this.myHomeTv = myHomeTv;
    this.rlFamilyList = rlFamilyList;
    this.sharedFamilyRecycleview = sharedFamilyRecycleview;
    this.sharedHomeTv = sharedHomeTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent and leaves attaching it to a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout parameters be built from the parent,
    // while attachment stays under this method's control.
    View root = inflater.inflate(R.layout.activity_family_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyListBinding bind(@NonNull View rootView) {
    int id;
    // If more than one required view is absent, the exception reports only the first in this
    // lookup order, which starts with bottom_ll.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.llAddFamily;
      LinearLayout llAddFamily = ViewBindings.findChildViewById(rootView, id);
      if (llAddFamily == null) {
        break missingId;
      }

      id = R.id.llJoinFamily;
      LinearLayout llJoinFamily = ViewBindings.findChildViewById(rootView, id);
      if (llJoinFamily == null) {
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

      id = R.id.rlFamilyList;
      RelativeLayout rlFamilyList = ViewBindings.findChildViewById(rootView, id);
      if (rlFamilyList == null) {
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

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout.
      return new ActivityFamilyListBinding((ConstraintLayout) rootView, bottomLl, llAddFamily,
          llJoinFamily, myFamilyRecycleview, myHomeTv, rlFamilyList, sharedFamilyRecycleview,
          sharedHomeTv, topbar);
    }
    // Converts the id of the first missing view to its resource name, so the exception message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
