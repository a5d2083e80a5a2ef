/*
 * Wraps the DVD panel layout, looking up six required descendant views once and keeping them as
 * final fields, one of them wrapped as a nested ViewDvdLayoutContentBinding instead of a raw view.
 * The inflate overloads build the tree and pass its root to bind. bind checks the ids in a fixed
 * order and either builds the instance or throws with the resource name of the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.LevelProgressBar;

public final class ViewPanelDvdContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivCircleRemoteSignNor;

  @NonNull
  public final AppCompatImageView ivCircleRemoteSignSel;

  /**
   * Unlike the other fields this holds a binding object for the subtree found under the
   * llAllDVDButtonList id, so that subtree's own views are reached through it.
   */
  @NonNull
  public final ViewDvdLayoutContentBinding llAllDVDButtonList;

  @NonNull
  public final LevelProgressBar lpbRemote;

  @NonNull
  public final AppCompatTextView tvRemoteIndex;

  private ViewPanelDvdContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivCircleRemoteSignNor,
      @NonNull AppCompatImageView ivCircleRemoteSignSel,
      @NonNull ViewDvdLayoutContentBinding llAllDVDButtonList,
      @NonNull LevelProgressBar lpbRemote, @NonNull AppCompatTextView tvRemoteIndex) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCircleRemoteSignNor = ivCircleRemoteSignNor;
    this.ivCircleRemoteSignSel = ivCircleRemoteSignSel;
    this.llAllDVDButtonList = llAllDVDButtonList;
    this.lpbRemote = lpbRemote;
    this.tvRemoteIndex = tvRemoteIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelDvdContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelDvdContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_panel_dvd_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanelDvdContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_CircleRemoteSignNor;
      AppCompatImageView ivCircleRemoteSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleRemoteSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleRemoteSignSel;
      AppCompatImageView ivCircleRemoteSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleRemoteSignSel == null) {
        break missingId;
      }

      id = R.id.llAllDVDButtonList;
      // Looked up as a plain View because only its presence is checked at this point; the typed
      // wrapping is left to ViewDvdLayoutContentBinding.bind.
      View llAllDVDButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllDVDButtonList == null) {
        break missingId;
      }
      // Runs before lpbRemote and tvRemoteIndex are checked, so anything this nested bind throws
      // comes ahead of a missing-id error for those two later views.
      ViewDvdLayoutContentBinding bindingLlAllDVDButtonList = ViewDvdLayoutContentBinding.bind(llAllDVDButtonList);

      id = R.id.lpbRemote;
      LevelProgressBar lpbRemote = ViewBindings.findChildViewById(rootView, id);
      if (lpbRemote == null) {
        break missingId;
      }

      id = R.id.tvRemoteIndex;
      AppCompatTextView tvRemoteIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteIndex == null) {
        break missingId;
      }

      return new ViewPanelDvdContentBinding((ConstraintLayout) rootView, cardView,
          ivCircleRemoteSignNor, ivCircleRemoteSignSel, bindingLlAllDVDButtonList, lpbRemote,
          tvRemoteIndex);
    }
    // When every view through llAllDVDButtonList is found but lpbRemote is not, id still holds
    // R.id.lpbRemote, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
