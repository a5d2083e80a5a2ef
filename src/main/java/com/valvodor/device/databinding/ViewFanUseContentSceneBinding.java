/*
 * Wraps one inflated fan-scene layout and exposes its toolbar, its power, mode and speed image
 * controls, its tag labels and a button list as typed public fields, so callers do not repeat view
 * lookups. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing view tree to bind. Both paths end in bind, which looks up each required child by ID in
 * a fixed order and only then calls the private constructor. Every field is final and set once, so
 * a binding describes the single view tree it was built from and must be rebuilt for a new tree.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An instance exists only when all 30 child views were found, so there is no partially bound state
 * and no field needs a null check.
 */
public final class ViewFanUseContentSceneBinding implements ViewBinding {
  /**
   * The inflated top-level view is kept private and exposed only through getRoot, with its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clFanFenSu;

  @NonNull
  public final ConstraintLayout clFanMode;

  @NonNull
  public final ConstraintLayout clFanPower;

  @NonNull
  public final AppCompatImageView ivFanMode1;

  @NonNull
  public final AppCompatImageView ivFanMode2;

  @NonNull
  public final AppCompatImageView ivFanMode3;

  @NonNull
  public final AppCompatImageView ivFanMode4;

  @NonNull
  public final AppCompatImageView ivFanPowerOnOff;

  @NonNull
  public final AppCompatImageView ivFensu1;

  @NonNull
  public final AppCompatImageView ivFensu2;

  @NonNull
  public final AppCompatImageView ivFensu3;

  @NonNull
  public final AppCompatImageView ivPowerOff;

  @NonNull
  public final AppCompatImageView ivPowerOn;

  @NonNull
  public final LinearLayout llAllFanButtonList;

  /**
   * Only the reference is stored; nothing here attaches an adapter or layout manager, so the
   * caller must set both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvExtensiveButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvFanTagAnion;

  @NonNull
  public final AppCompatTextView tvFanTagMute;

  @NonNull
  public final AppCompatTextView tvFanTagOff;

  @NonNull
  public final AppCompatTextView tvFanTagPower;

  @NonNull
  public final AppCompatTextView tvFanTagSchedule;

  @NonNull
  public final AppCompatTextView tvFanTagSwing;

  @NonNull
  public final AppCompatTextView tvFanTagWind1;

  @NonNull
  public final AppCompatTextView tvFanTagWind2;

  @NonNull
  public final AppCompatTextView tvFanTagWind3;

  @NonNull
  public final AppCompatTextView tvPowerOn;

  @NonNull
  public final View viewLineExtensive;

  /**
   * Private, so every instance goes through bind, which has already checked that no argument is
   * null. It only stores references and does no lookup or validation of its own.
   */
  private ViewFanUseContentSceneBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardView, @NonNull ConstraintLayout clFanFenSu,
      @NonNull ConstraintLayout clFanMode, @NonNull ConstraintLayout clFanPower,
      @NonNull AppCompatImageView ivFanMode1, @NonNull AppCompatImageView ivFanMode2,
      @NonNull AppCompatImageView ivFanMode3, @NonNull AppCompatImageView ivFanMode4,
      @NonNull AppCompatImageView ivFanPowerOnOff, @NonNull AppCompatImageView ivFensu1,
      @NonNull AppCompatImageView ivFensu2, @NonNull AppCompatImageView ivFensu3,
      @NonNull AppCompatImageView ivPowerOff, @NonNull AppCompatImageView ivPowerOn,
      @NonNull LinearLayout llAllFanButtonList, @NonNull RecyclerView rvExtensiveButton,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView tvFanTagAnion, @NonNull AppCompatTextView tvFanTagMute,
      @NonNull AppCompatTextView tvFanTagOff, @NonNull AppCompatTextView tvFanTagPower,
      @NonNull AppCompatTextView tvFanTagSchedule, @NonNull AppCompatTextView tvFanTagSwing,
      @NonNull AppCompatTextView tvFanTagWind1, @NonNull AppCompatTextView tvFanTagWind2,
      @NonNull AppCompatTextView tvFanTagWind3, @NonNull AppCompatTextView tvPowerOn,
      @NonNull View viewLineExtensive) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.clFanFenSu = clFanFenSu;
    this.clFanMode = clFanMode;
    this.clFanPower = clFanPower;
    this.ivFanMode1 = ivFanMode1;
    this.ivFanMode2 = ivFanMode2;
    this.ivFanMode3 = ivFanMode3;
    this.ivFanMode4 = ivFanMode4;
    this.ivFanPowerOnOff = ivFanPowerOnOff;
    this.ivFensu1 = ivFensu1;
    this.ivFensu2 = ivFensu2;
    this.ivFensu3 = ivFensu3;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.llAllFanButtonList = llAllFanButtonList;
    this.rvExtensiveButton = rvExtensiveButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvFanTagAnion = tvFanTagAnion;
    this.tvFanTagMute = tvFanTagMute;
    this.tvFanTagOff = tvFanTagOff;
    this.tvFanTagPower = tvFanTagPower;
    this.tvFanTagSchedule = tvFanTagSchedule;
    this.tvFanTagSwing = tvFanTagSwing;
    this.tvFanTagWind1 = tvFanTagWind1;
    this.tvFanTagWind2 = tvFanTagWind2;
    this.tvFanTagWind3 = tvFanTagWind3;
    this.tvPowerOn = tvPowerOn;
    this.viewLineExtensive = viewLineExtensive;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout. Add it to a parent
   * or set it as content to show the bound controls.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container, and the caller must attach the view itself.
   */
  @NonNull
  public static ViewFanUseContentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout params, and attachment is done here by
   * hand. The parent must be non-null whenever attachToParent is true, because it is dereferenced.
   */
  @NonNull
  public static ViewFanUseContentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the returned view as the inflated root itself.
    // Inflating with true would return the parent instead, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.view_fan_use_content_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and fails fast on the first one that is absent.
   * It accepts any view tree whose root is a RelativeLayout, not only one inflated here, for
   * example a view already placed in an activity.
   */
  @NonNull
  public static ViewFanUseContentSceneBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still names exactly the
    // view that was missing.
    int id;
    // Labeled block used as a single exit: any null lookup breaks to the error path below and
    // skips the return, so only a fully resolved set of views reaches the constructor.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches only the root's descendants, so a view with this ID anywhere
      // below the root is accepted. If the found view is of a different class, the typed
      // assignment throws ClassCastException instead of breaking to the error path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clFanFenSu;
      ConstraintLayout clFanFenSu = ViewBindings.findChildViewById(rootView, id);
      if (clFanFenSu == null) {
        break missingId;
      }

      id = R.id.clFanMode;
      ConstraintLayout clFanMode = ViewBindings.findChildViewById(rootView, id);
      if (clFanMode == null) {
        break missingId;
      }

      id = R.id.clFanPower;
      ConstraintLayout clFanPower = ViewBindings.findChildViewById(rootView, id);
      if (clFanPower == null) {
        break missingId;
      }

      id = R.id.iv_FanMode1;
      AppCompatImageView ivFanMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode1 == null) {
        break missingId;
      }

      id = R.id.iv_FanMode2;
      AppCompatImageView ivFanMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode2 == null) {
        break missingId;
      }

      id = R.id.iv_FanMode3;
      AppCompatImageView ivFanMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode3 == null) {
        break missingId;
      }

      id = R.id.iv_FanMode4;
      AppCompatImageView ivFanMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode4 == null) {
        break missingId;
      }

      id = R.id.iv_FanPowerOnOff;
      AppCompatImageView ivFanPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFanPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_Fensu1;
      AppCompatImageView ivFensu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFensu1 == null) {
        break missingId;
      }

      id = R.id.iv_Fensu2;
      AppCompatImageView ivFensu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFensu2 == null) {
        break missingId;
      }

      id = R.id.iv_Fensu3;
      AppCompatImageView ivFensu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFensu3 == null) {
        break missingId;
      }

      id = R.id.iv_PowerOff;
      AppCompatImageView ivPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_PowerOn;
      AppCompatImageView ivPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOn == null) {
        break missingId;
      }

      id = R.id.llAllFanButtonList;
      LinearLayout llAllFanButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llAllFanButtonList == null) {
        break missingId;
      }

      id = R.id.rvExtensiveButton;
      RecyclerView rvExtensiveButton = ViewBindings.findChildViewById(rootView, id);
      if (rvExtensiveButton == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is referenced through another library's resource class
      // instead of the app's R. The layout must still contain a view with this ID, and a missing
      // one is reported by that resource's name.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Like the toolbar, the title ID is read from a different library's resource class, so a
      // rename in the layout must still resolve through that class.
      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_FanTagAnion;
      AppCompatTextView tvFanTagAnion = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagAnion == null) {
        break missingId;
      }

      id = R.id.tv_FanTagMute;
      AppCompatTextView tvFanTagMute = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagMute == null) {
        break missingId;
      }

      id = R.id.tv_FanTagOff;
      AppCompatTextView tvFanTagOff = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagOff == null) {
        break missingId;
      }

      id = R.id.tv_FanTagPower;
      AppCompatTextView tvFanTagPower = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagPower == null) {
        break missingId;
      }

      id = R.id.tv_FanTagSchedule;
      AppCompatTextView tvFanTagSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagSchedule == null) {
        break missingId;
      }

      id = R.id.tv_FanTagSwing;
      AppCompatTextView tvFanTagSwing = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagSwing == null) {
        break missingId;
      }

      id = R.id.tv_FanTagWind1;
      AppCompatTextView tvFanTagWind1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagWind1 == null) {
        break missingId;
      }

      id = R.id.tv_FanTagWind2;
      AppCompatTextView tvFanTagWind2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagWind2 == null) {
        break missingId;
      }

      id = R.id.tv_FanTagWind3;
      AppCompatTextView tvFanTagWind3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFanTagWind3 == null) {
        break missingId;
      }

      id = R.id.tv_PowerOn;
      AppCompatTextView tvPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOn == null) {
        break missingId;
      }

      id = R.id.view_line_extensive;
      View viewLineExtensive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineExtensive == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a RelativeLayout
      // throws ClassCastException here even when all 30 lookups succeeded.
      return new ViewFanUseContentSceneBinding((RelativeLayout) rootView, appbar, cardView,
          clFanFenSu, clFanMode, clFanPower, ivFanMode1, ivFanMode2, ivFanMode3, ivFanMode4,
          ivFanPowerOnOff, ivFensu1, ivFensu2, ivFensu3, ivPowerOff, ivPowerOn, llAllFanButtonList,
          rvExtensiveButton, toolbar, toolbarTitle, tvFanTagAnion, tvFanTagMute, tvFanTagOff,
          tvFanTagPower, tvFanTagSchedule, tvFanTagSwing, tvFanTagWind1, tvFanTagWind2,
          tvFanTagWind3, tvPowerOn, viewLineExtensive);
    }
    // Reached only through a break, with id still holding the failing lookup. Example: if
    // clFanMode is absent, the appbar, cardView and clFanFenSu checks pass, the clFanMode check
    // breaks, and the message names id/clFanMode; later views are never checked, even if they are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract of bind and both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
