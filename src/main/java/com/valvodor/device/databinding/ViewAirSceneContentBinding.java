/*
 * Binds the views of the air-scene content layout to typed final fields, so callers reach each
 * widget without their own lookups. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind searches that tree for every required child by id, in
 * a fixed order. It calls the private constructor only when every search has succeeded, and
 * otherwise throws an exception naming the first id it could not find. An instance never changes
 * after construction, so a tree that is inflated again needs a new binding from bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;
import com.valvodor.device.impl.remote.view.RemoteButton;

public final class ViewAirSceneContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. Every other field was found by searching
   * beneath it, so all of them belong to this one tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAirMode;

  @NonNull
  public final ConstraintLayout clAirPower;

  @NonNull
  public final ConstraintLayout clAirTemp;

  @NonNull
  public final ConstraintLayout clAirTop;

  @NonNull
  public final AppCompatImageView ivAirMode;

  @NonNull
  public final AppCompatImageView ivAirModes;

  @NonNull
  public final AppCompatImageView ivPowerOff;

  @NonNull
  public final AppCompatImageView ivPowerOn;

  @NonNull
  public final AppCompatImageView ivTempLess;

  @NonNull
  public final AppCompatImageView ivTempPlus;

  /**
   * Unlike the other iv fields this one is declared as RemoteButton, so the layout's view with
   * this id must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final RemoteButton ivWindDirected;

  @NonNull
  public final AppCompatImageView ivWindDirections;

  @NonNull
  public final AppCompatImageView ivWindSpeed;

  @NonNull
  public final AppCompatImageView ivWindSpeeds;

  @NonNull
  public final RelativeLayout rlAirTemp;

  @NonNull
  public final TextView saveTipText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAirMode;

  @NonNull
  public final AppCompatTextView tvPowerOff;

  @NonNull
  public final AppCompatTextView tvPowerOn;

  @NonNull
  public final AppCompatTextView tvTempLess;

  @NonNull
  public final AppCompatTextView tvTempPlus;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  @NonNull
  public final AppCompatTextView tvTempValue;

  @NonNull
  public final AppCompatTextView tvWindDirected;

  @NonNull
  public final AppCompatTextView tvWindSpeed;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ViewAirSceneContentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView cardView, @NonNull ConstraintLayout clAirMode,
      @NonNull ConstraintLayout clAirPower, @NonNull ConstraintLayout clAirTemp,
      @NonNull ConstraintLayout clAirTop, @NonNull AppCompatImageView ivAirMode,
      @NonNull AppCompatImageView ivAirModes, @NonNull AppCompatImageView ivPowerOff,
      @NonNull AppCompatImageView ivPowerOn, @NonNull AppCompatImageView ivTempLess,
      @NonNull AppCompatImageView ivTempPlus, @NonNull RemoteButton ivWindDirected,
      @NonNull AppCompatImageView ivWindDirections, @NonNull AppCompatImageView ivWindSpeed,
      @NonNull AppCompatImageView ivWindSpeeds, @NonNull RelativeLayout rlAirTemp,
      @NonNull TextView saveTipText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView tvAirMode,
      @NonNull AppCompatTextView tvPowerOff, @NonNull AppCompatTextView tvPowerOn,
      @NonNull AppCompatTextView tvTempLess, @NonNull AppCompatTextView tvTempPlus,
      @NonNull AppCompatTextView tvTempTitle, @NonNull AppCompatTextView tvTempValue,
      @NonNull AppCompatTextView tvWindDirected, @NonNull AppCompatTextView tvWindSpeed,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardView = cardView;
    this.clAirMode = clAirMode;
    this.clAirPower = clAirPower;
    this.clAirTemp = clAirTemp;
    this.clAirTop = clAirTop;
    this.ivAirMode = ivAirMode;
    this.ivAirModes = ivAirModes;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivTempLess = ivTempLess;
    this.ivTempPlus = ivTempPlus;
    this.ivWindDirected = ivWindDirected;
    this.ivWindDirections = ivWindDirections;
    this.ivWindSpeed = ivWindSpeed;
    this.ivWindSpeeds = ivWindSpeeds;
    this.rlAirTemp = rlAirTemp;
    this.saveTipText = saveTipText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAirMode = tvAirMode;
    this.tvPowerOff = tvPowerOff;
    this.tvPowerOn = tvPowerOn;
    this.tvTempLess = tvTempLess;
    this.tvTempPlus = tvTempPlus;
    this.tvTempTitle = tvTempTitle;
    this.tvTempValue = tvTempValue;
    this.tvWindDirected = tvWindDirected;
    this.tvWindSpeed = tvWindSpeed;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the same RelativeLayout that bind received, which is what a caller adds to a window or
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirSceneContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirSceneContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent, when given, is still used to build suitable layout params, and bind
    // therefore receives the right view.
    View root = inflater.inflate(R.layout.view_air_scene_content, parent, false);
    // A true attachToParent needs a non-null parent, because with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout. Lookups run in field order and stop at the
   * first miss. For example, if appbar is found but cardView is absent, id still holds
   * R.id.cardView when the block is left, so the message names cardView and no later lookup runs.
   */
  @NonNull
  public static ViewAirSceneContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type on assignment, so a view with the right id but another class throws
      // ClassCastException here rather than the missing-view exception.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clAirMode;
      ConstraintLayout clAirMode = ViewBindings.findChildViewById(rootView, id);
      if (clAirMode == null) {
        break missingId;
      }

      id = R.id.clAirPower;
      ConstraintLayout clAirPower = ViewBindings.findChildViewById(rootView, id);
      if (clAirPower == null) {
        break missingId;
      }

      id = R.id.clAirTemp;
      ConstraintLayout clAirTemp = ViewBindings.findChildViewById(rootView, id);
      if (clAirTemp == null) {
        break missingId;
      }

      id = R.id.clAirTop;
      ConstraintLayout clAirTop = ViewBindings.findChildViewById(rootView, id);
      if (clAirTop == null) {
        break missingId;
      }

      id = R.id.iv_air_mode;
      AppCompatImageView ivAirMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAirMode == null) {
        break missingId;
      }

      id = R.id.ivAirModes;
      AppCompatImageView ivAirModes = ViewBindings.findChildViewById(rootView, id);
      if (ivAirModes == null) {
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

      id = R.id.iv_TempLess;
      AppCompatImageView ivTempLess = ViewBindings.findChildViewById(rootView, id);
      if (ivTempLess == null) {
        break missingId;
      }

      id = R.id.iv_TempPlus;
      AppCompatImageView ivTempPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivTempPlus == null) {
        break missingId;
      }

      id = R.id.iv_wind_directed;
      RemoteButton ivWindDirected = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDirected == null) {
        break missingId;
      }

      id = R.id.ivWindDirections;
      AppCompatImageView ivWindDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDirections == null) {
        break missingId;
      }

      id = R.id.iv_wind_speed;
      AppCompatImageView ivWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSpeed == null) {
        break missingId;
      }

      id = R.id.ivWindSpeeds;
      AppCompatImageView ivWindSpeeds = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSpeeds == null) {
        break missingId;
      }

      id = R.id.rlAirTemp;
      RelativeLayout rlAirTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlAirTemp == null) {
        break missingId;
      }

      id = R.id.saveTipText;
      TextView saveTipText = ViewBindings.findChildViewById(rootView, id);
      if (saveTipText == null) {
        break missingId;
      }

      // The toolbar and title ids come from R classes in other packages rather than the app's own
      // R. The lookup compares only the integer id, so it succeeds when a view in this layout
      // carries that same id value.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.tuya.sdk.log.R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_air_mode;
      AppCompatTextView tvAirMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAirMode == null) {
        break missingId;
      }

      id = R.id.tv_PowerOff;
      AppCompatTextView tvPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOff == null) {
        break missingId;
      }

      id = R.id.tv_PowerOn;
      AppCompatTextView tvPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOn == null) {
        break missingId;
      }

      id = R.id.tv_TempLess;
      AppCompatTextView tvTempLess = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLess == null) {
        break missingId;
      }

      id = R.id.tv_TempPlus;
      AppCompatTextView tvTempPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvTempPlus == null) {
        break missingId;
      }

      id = R.id.tv_TempTitle;
      AppCompatTextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.tv_temp_value;
      AppCompatTextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tv_wind_directed;
      AppCompatTextView tvWindDirected = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDirected == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      AppCompatTextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all lookups have succeeded, so a root of
      // another type fails here with ClassCastException instead of the missing-view message.
      return new ViewAirSceneContentBinding((RelativeLayout) rootView, appbar, cardView, clAirMode,
          clAirPower, clAirTemp, clAirTop, ivAirMode, ivAirModes, ivPowerOff, ivPowerOn, ivTempLess,
          ivTempPlus, ivWindDirected, ivWindDirections, ivWindSpeed, ivWindSpeeds, rlAirTemp,
          saveTipText, toolbar, toolbarTitle, tvAirMode, tvPowerOff, tvPowerOn, tvTempLess,
          tvTempPlus, tvTempTitle, tvTempValue, tvWindDirected, tvWindSpeed, viewLine1, viewLine2);
    }
    // Reached only through a break, because the success path returns inside the block.
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
