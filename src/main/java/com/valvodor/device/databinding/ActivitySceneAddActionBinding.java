/*
 * Binds the activity_scene_add_action layout to typed references for a top bar, a tip text and two
 * groups of a container plus a RecyclerView each. The inflate methods create the view tree and
 * pass its root to bind. bind finds each required child by id and builds the instance through the
 * private constructor, which only copies the references. If any lookup fails, bind throws instead
 * of returning, so every public field of a returned binding is non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivitySceneAddActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoCarView;

  @NonNull
  public final RecyclerView autoRecclerView;

  @NonNull
  public final LinearLayout manualCarView;

  @NonNull
  public final RecyclerView manualRecclerView;

  @NonNull
  public final QMUITopBarLayout topbarAddBot;

  @NonNull
  public final TextView tvAddActionTip;

  private ActivitySceneAddActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoCarView, @NonNull RecyclerView autoRecclerView,
      @NonNull LinearLayout manualCarView, @NonNull RecyclerView manualRecclerView,
      @NonNull QMUITopBarLayout topbarAddBot, @NonNull TextView tvAddActionTip) {
    this.rootView = rootView;
    this.autoCarView = autoCarView;
    this.autoRecclerView = autoRecclerView;
    this.manualCarView = manualCarView;
    this.manualRecclerView = manualRecclerView;
    this.topbarAddBot = topbarAddBot;
    this.tvAddActionTip = tvAddActionTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySceneAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySceneAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params at this step; attaching happens separately,
    // and a null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scene_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySceneAddActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so after a break id still holds the view that was
    // not found. Lookups run in field order, so only the first missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.autoCarView;
      LinearLayout autoCarView = ViewBindings.findChildViewById(rootView, id);
      if (autoCarView == null) {
        break missingId;
      }

      // Field names mirror the layout ids, so renaming an id in the layout means updating the
      // matching lookup and field.
      id = R.id.autoRecclerView;
      RecyclerView autoRecclerView = ViewBindings.findChildViewById(rootView, id);
      if (autoRecclerView == null) {
        break missingId;
      }

      id = R.id.manualCarView;
      LinearLayout manualCarView = ViewBindings.findChildViewById(rootView, id);
      if (manualCarView == null) {
        break missingId;
      }

      id = R.id.manualRecclerView;
      RecyclerView manualRecclerView = ViewBindings.findChildViewById(rootView, id);
      if (manualRecclerView == null) {
        break missingId;
      }

      id = R.id.topbarAddBot;
      QMUITopBarLayout topbarAddBot = ViewBindings.findChildViewById(rootView, id);
      if (topbarAddBot == null) {
        break missingId;
      }

      id = R.id.tvAddActionTip;
      TextView tvAddActionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddActionTip == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded; the root cast fails with a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySceneAddActionBinding((LinearLayout) rootView, autoCarView, autoRecclerView,
          manualCarView, manualRecclerView, topbarAddBot, tvAddActionTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
