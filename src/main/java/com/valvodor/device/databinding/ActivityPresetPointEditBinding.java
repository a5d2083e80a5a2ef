/*
 * Binds the views of the activity_preset_point_edit layout to typed final fields, so callers reach
 * each view without repeated lookups. Instances come only from bind, and both inflate overloads
 * end in it after building the view tree. bind looks up seventeen child views in a fixed order and
 * stops at the first missing id. The private constructor is reached only after every lookup
 * succeeds, so a returned binding holds no null views.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

/**
 * Holds one inflated activity_preset_point_edit tree; the root stays private and is exposed only
 * through getRoot, typed as the ConstraintLayout that bind casts it to.
 */
public final class ActivityPresetPointEditBinding implements ViewBinding {
  /**
   * The same object passed to bind; every public field below is a descendant found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type must match the class the layout creates for that id: bind assigns
   * the found view to a local of this type, and a mismatch throws ClassCastException there rather
   * than reaching the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clCamShowPart;

  @NonNull
  public final ConstraintLayout clDirection;

  @NonNull
  public final AppCompatImageView ivBottomSelect;

  @NonNull
  public final ImageView ivCamRetry;

  @NonNull
  public final AppCompatImageView ivDirectionBg;

  @NonNull
  public final AppCompatImageView ivDirectionBottom;

  @NonNull
  public final AppCompatImageView ivDirectionLeft;

  @NonNull
  public final AppCompatImageView ivDirectionRight;

  @NonNull
  public final AppCompatImageView ivDirectionTop;

  @NonNull
  public final AppCompatImageView ivLeftSelect;

  @NonNull
  public final AppCompatImageView ivRightSelect;

  @NonNull
  public final AppCompatImageView ivTopSelect;

  @NonNull
  public final QMUITopBarLayout layoutTopbar;

  @NonNull
  public final LinearLayout llCamLoading;

  @NonNull
  public final ProgressBar pbCamLoading;

  @NonNull
  public final TuyaCameraView tcvCamera;

  @NonNull
  public final TextView tvLoadingTip;

  /**
   * Private, so bind is the only caller and runs only after it has checked each view; the
   * arguments are stored as given, with no checks of their own.
   */
  private ActivityPresetPointEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCamShowPart, @NonNull ConstraintLayout clDirection,
      @NonNull AppCompatImageView ivBottomSelect, @NonNull ImageView ivCamRetry,
      @NonNull AppCompatImageView ivDirectionBg, @NonNull AppCompatImageView ivDirectionBottom,
      @NonNull AppCompatImageView ivDirectionLeft, @NonNull AppCompatImageView ivDirectionRight,
      @NonNull AppCompatImageView ivDirectionTop, @NonNull AppCompatImageView ivLeftSelect,
      @NonNull AppCompatImageView ivRightSelect, @NonNull AppCompatImageView ivTopSelect,
      @NonNull QMUITopBarLayout layoutTopbar, @NonNull LinearLayout llCamLoading,
      @NonNull ProgressBar pbCamLoading, @NonNull TuyaCameraView tcvCamera,
      @NonNull TextView tvLoadingTip) {
    this.rootView = rootView;
    this.clCamShowPart = clCamShowPart;
    this.clDirection = clDirection;
    this.ivBottomSelect = ivBottomSelect;
    this.ivCamRetry = ivCamRetry;
    this.ivDirectionBg = ivDirectionBg;
    this.ivDirectionBottom = ivDirectionBottom;
    this.ivDirectionLeft = ivDirectionLeft;
    this.ivDirectionRight = ivDirectionRight;
    this.ivDirectionTop = ivDirectionTop;
    this.ivLeftSelect = ivLeftSelect;
    this.ivRightSelect = ivRightSelect;
    this.ivTopSelect = ivTopSelect;
    this.layoutTopbar = layoutTopbar;
    this.llCamLoading = llCamLoading;
    this.pbCamLoading = pbCamLoading;
    this.tcvCamera = tcvCamera;
    this.tvLoadingTip = tvLoadingTip;
  }

  /**
   * Returns the exact view bind received, now typed as ConstraintLayout, for callers to place on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPresetPointEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attaching is requested, because LayoutInflater
   * would then return the parent instead of the layout's own root, and bind needs that root;
   * parent is still used to build the root's layout params. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityPresetPointEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preset_point_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each id in id before its lookup, so the path after the block knows which one failed.
   * For example, if clCamShowPart is found but clDirection is not, the break leaves id equal to
   * R.id.clDirection and the message ends with id/clDirection.
   */
  @NonNull
  public static ActivityPresetPointEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.clCamShowPart;
      // findChildViewById returns null when no view under rootView has this id, and that null is
      // the only failure checked at each step.
      ConstraintLayout clCamShowPart = ViewBindings.findChildViewById(rootView, id);
      if (clCamShowPart == null) {
        break missingId;
      }

      id = R.id.clDirection;
      ConstraintLayout clDirection = ViewBindings.findChildViewById(rootView, id);
      if (clDirection == null) {
        break missingId;
      }

      id = R.id.ivBottomSelect;
      AppCompatImageView ivBottomSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSelect == null) {
        break missingId;
      }

      id = R.id.ivCamRetry;
      ImageView ivCamRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivCamRetry == null) {
        break missingId;
      }

      id = R.id.ivDirectionBg;
      AppCompatImageView ivDirectionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionBg == null) {
        break missingId;
      }

      id = R.id.ivDirectionBottom;
      AppCompatImageView ivDirectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionBottom == null) {
        break missingId;
      }

      id = R.id.ivDirectionLeft;
      AppCompatImageView ivDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionLeft == null) {
        break missingId;
      }

      id = R.id.ivDirectionRight;
      AppCompatImageView ivDirectionRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionRight == null) {
        break missingId;
      }

      id = R.id.ivDirectionTop;
      AppCompatImageView ivDirectionTop = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionTop == null) {
        break missingId;
      }

      id = R.id.ivLeftSelect;
      AppCompatImageView ivLeftSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSelect == null) {
        break missingId;
      }

      id = R.id.ivRightSelect;
      AppCompatImageView ivRightSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSelect == null) {
        break missingId;
      }

      id = R.id.ivTopSelect;
      AppCompatImageView ivTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSelect == null) {
        break missingId;
      }

      id = R.id.layoutTopbar;
      QMUITopBarLayout layoutTopbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopbar == null) {
        break missingId;
      }

      id = R.id.llCamLoading;
      LinearLayout llCamLoading = ViewBindings.findChildViewById(rootView, id);
      if (llCamLoading == null) {
        break missingId;
      }

      id = R.id.pbCamLoading;
      ProgressBar pbCamLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCamLoading == null) {
        break missingId;
      }

      id = R.id.tcvCamera;
      TuyaCameraView tcvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tcvCamera == null) {
        break missingId;
      }

      id = R.id.tvLoadingTip;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      // The cast runs only after all seventeen lookups succeed; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPresetPointEditBinding((ConstraintLayout) rootView, clCamShowPart,
          clDirection, ivBottomSelect, ivCamRetry, ivDirectionBg, ivDirectionBottom, ivDirectionLeft,
          ivDirectionRight, ivDirectionTop, ivLeftSelect, ivRightSelect, ivTopSelect, layoutTopbar,
          llCamLoading, pbCamLoading, tcvCamera, tvLoadingTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view, and it throws Resources.NotFoundException if rootView's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a required view is missing, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
