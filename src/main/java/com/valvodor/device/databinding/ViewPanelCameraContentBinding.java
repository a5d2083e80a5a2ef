/*
 * Wraps the camera panel layout, resolving its eleven required descendant views once and keeping
 * them as final fields. Both inflate overloads build the tree and pass its root to bind. bind
 * checks each id in a fixed order and either calls the private constructor or throws, naming the
 * first id it cannot find.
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

public final class ViewPanelCameraContentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root it receives to ConstraintLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivCameraMenu;

  @NonNull
  public final AppCompatImageView ivCameraShutter;

  @NonNull
  public final AppCompatImageView ivCameraTimer;

  @NonNull
  public final AppCompatImageView ivCircleRemoteSignNor;

  @NonNull
  public final AppCompatImageView ivCircleRemoteSignSel;

  @NonNull
  public final LevelProgressBar lpbRemote;

  @NonNull
  public final AppCompatTextView tvCameraTagMenu;

  @NonNull
  public final AppCompatTextView tvCameraTagShutter;

  @NonNull
  public final AppCompatTextView tvCameraTagTimer;

  @NonNull
  public final AppCompatTextView tvRemoteIndex;

  private ViewPanelCameraContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView ivCameraMenu,
      @NonNull AppCompatImageView ivCameraShutter, @NonNull AppCompatImageView ivCameraTimer,
      @NonNull AppCompatImageView ivCircleRemoteSignNor,
      @NonNull AppCompatImageView ivCircleRemoteSignSel, @NonNull LevelProgressBar lpbRemote,
      @NonNull AppCompatTextView tvCameraTagMenu, @NonNull AppCompatTextView tvCameraTagShutter,
      @NonNull AppCompatTextView tvCameraTagTimer, @NonNull AppCompatTextView tvRemoteIndex) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCameraMenu = ivCameraMenu;
    this.ivCameraShutter = ivCameraShutter;
    this.ivCameraTimer = ivCameraTimer;
    this.ivCircleRemoteSignNor = ivCircleRemoteSignNor;
    this.ivCircleRemoteSignSel = ivCircleRemoteSignSel;
    this.lpbRemote = lpbRemote;
    this.tvCameraTagMenu = tvCameraTagMenu;
    this.tvCameraTagShutter = tvCameraTagShutter;
    this.tvCameraTagTimer = tvCameraTagTimer;
    this.tvRemoteIndex = tvRemoteIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelCameraContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelCameraContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent only supplies LayoutParams and attaching is
    // done by addView below; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.view_panel_camera_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanelCameraContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup searches below rootView, never rootView itself, and the generic result is cast
    // at the assignment, so a view with a matching id but another class throws ClassCastException
    // instead of the missing-id message.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Order decides the report: if iv_CameraMenu and iv_CameraTimer are both absent, the block
      // is left here with id holding R.id.iv_CameraMenu, and only that name appears.
      id = R.id.iv_CameraMenu;
      AppCompatImageView ivCameraMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraMenu == null) {
        break missingId;
      }

      id = R.id.iv_CameraShutter;
      AppCompatImageView ivCameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraShutter == null) {
        break missingId;
      }

      id = R.id.iv_CameraTimer;
      AppCompatImageView ivCameraTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraTimer == null) {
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

      id = R.id.lpbRemote;
      LevelProgressBar lpbRemote = ViewBindings.findChildViewById(rootView, id);
      if (lpbRemote == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagMenu;
      AppCompatTextView tvCameraTagMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagMenu == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagShutter;
      AppCompatTextView tvCameraTagShutter = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagShutter == null) {
        break missingId;
      }

      id = R.id.tv_CameraTagTimer;
      AppCompatTextView tvCameraTagTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTagTimer == null) {
        break missingId;
      }

      id = R.id.tvRemoteIndex;
      AppCompatTextView tvRemoteIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteIndex == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the argument order must match the
      // constructor's parameters, since several share a type and a swap would still compile.
      return new ViewPanelCameraContentBinding((ConstraintLayout) rootView, cardView, ivCameraMenu,
          ivCameraShutter, ivCameraTimer, ivCircleRemoteSignNor, ivCircleRemoteSignSel, lpbRemote,
          tvCameraTagMenu, tvCameraTagShutter, tvCameraTagTimer, tvRemoteIndex);
    }
    // getResourceName turns the last id assigned into package:type/entry form, so a missing
    // lpbRemote gives a message ending in id/lpbRemote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
