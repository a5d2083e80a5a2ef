/*
 * Binds the five child views of activity_preset_point_list to final fields: a card, an example
 * image, a top bar, a recycler list and a description text. inflate builds the tree and passes its
 * root to bind. bind looks up the five ids in order, throws on the first missing one, and
 * otherwise wraps the root and children through the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPresetPointListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cvList and rcvPointList are separate lookups, and each searches the whole tree under the root
   * rather than only inside the card, so the list is found wherever the layout nests it.
   */
  @NonNull
  public final CardView cvList;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final RecyclerView rcvPointList;

  @NonNull
  public final TextView tvDesc;

  private ActivityPresetPointListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvList, @NonNull ImageView ivExample,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull RecyclerView rcvPointList,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.cvList = cvList;
    this.ivExample = ivExample;
    this.layoutTopbar = layoutTopbar;
    this.rcvPointList = rcvPointList;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresetPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresetPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater derive the root's layout params
    // from it while still returning the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.activity_preset_point_list, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here and needs a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported when several views are missing. With
   * both ivExample and tvDesc absent, the break at ivExample fires first and the message names
   * ivExample only.
   */
  @NonNull
  public static ActivityPresetPointListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.cvList;
      CardView cvList = ViewBindings.findChildViewById(rootView, id);
      if (cvList == null) {
        break missingId;
      }

      id = R.id.ivExample;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.rcvPointList;
      RecyclerView rcvPointList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPointList == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ActivityPresetPointListBinding((ConstraintLayout) rootView, cvList, ivExample,
          layoutTopbar, rcvPointList, tvDesc);
    }
    // Reached only through a break, with id still holding the failed lookup's resource id, which
    // is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
