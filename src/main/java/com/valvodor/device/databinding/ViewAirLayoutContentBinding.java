/*
 * Binds the views of the view_air_layout_content resource, an air-control panel with power,
 * temperature, mode, wind-speed and wind-direction controls, into one holder object. inflate
 * builds the tree from that layout, attaches it to a parent if asked, and passes the root to bind.
 * bind looks up each child by ID in a fixed order and checks it is present. It wraps the included
 * environment section in its own nested binding and stores everything, with the LinearLayout root,
 * in public final fields. The first absent ID stops binding with a NullPointerException that names
 * that resource, so a partly filled instance is never built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Instances come only from the static factories because the constructor is private; callers reach
 * views through the fields and the whole tree through getRoot.
 */
public final class ViewAirLayoutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAirMode;

  @NonNull
  public final ConstraintLayout clAirPower;

  @NonNull
  public final ConstraintLayout clAirTemp;

  @NonNull
  public final ConstraintLayout clAirTop;

  @NonNull
  public final RemoteButton ivAirMode;

  @NonNull
  public final AppCompatImageView ivAirModes;

  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  @NonNull
  public final RemoteButton ivTempLess;

  @NonNull
  public final RemoteButton ivTempPlus;

  @NonNull
  public final RemoteButton ivWindDirected;

  @NonNull
  public final AppCompatImageView ivWindDirections;

  @NonNull
  public final RemoteButton ivWindSpeed;

  @NonNull
  public final AppCompatImageView ivWindSpeeds;

  /**
   * Holds the nested binding of the included layout rather than a bare View, so callers reach that
   * section's children through this object's own fields.
   */
  @NonNull
  public final LayoutRemoteEnvTHBinding layoutEnv;

  @NonNull
  public final RelativeLayout layoutMode;

  @NonNull
  public final RelativeLayout rlAirTemp;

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

  /**
   * Arguments must come in the same order bind supplies them; many neighbours share a type
   * (RemoteButton, AppCompatTextView), so a swap would compile yet wire a field to the wrong
   * control.
   */
  private ViewAirLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAirMode, @NonNull ConstraintLayout clAirPower,
      @NonNull ConstraintLayout clAirTemp, @NonNull ConstraintLayout clAirTop,
      @NonNull RemoteButton ivAirMode, @NonNull AppCompatImageView ivAirModes,
      @NonNull RemoteButton ivPowerOff, @NonNull RemoteButton ivPowerOn,
      @NonNull RemoteButton ivTempLess, @NonNull RemoteButton ivTempPlus,
      @NonNull RemoteButton ivWindDirected, @NonNull AppCompatImageView ivWindDirections,
      @NonNull RemoteButton ivWindSpeed, @NonNull AppCompatImageView ivWindSpeeds,
      @NonNull LayoutRemoteEnvTHBinding layoutEnv, @NonNull RelativeLayout layoutMode,
      @NonNull RelativeLayout rlAirTemp, @NonNull AppCompatTextView tvAirMode,
      @NonNull AppCompatTextView tvPowerOff, @NonNull AppCompatTextView tvPowerOn,
      @NonNull AppCompatTextView tvTempLess, @NonNull AppCompatTextView tvTempPlus,
      @NonNull AppCompatTextView tvTempTitle, @NonNull AppCompatTextView tvTempValue,
      @NonNull AppCompatTextView tvWindDirected, @NonNull AppCompatTextView tvWindSpeed,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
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
    this.layoutEnv = layoutEnv;
    this.layoutMode = layoutMode;
    this.rlAirTemp = rlAirTemp;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater never attaches the view itself; the parent is
    // passed only so it can build matching layout params, and attaching happens in the branch
    // below.
    View root = inflater.inflate(R.layout.view_air_layout_content, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirLayoutContentBinding bind(@NonNull View rootView) {
    // Always holds the ID being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed check breaks out of this labeled block to the shared error path after it; only
    // the path where every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.clAirMode;
      // findChildViewById searches rootView's children, not rootView itself, and returns null when
      // the ID is absent, which the check below turns into the error path.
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

      // Field names come from IDs by dropping underscores and camel-casing, so iv_air_mode becomes
      // ivAirMode while the ID ivAirModes keeps its own spelling as a separate view.
      id = R.id.iv_air_mode;
      // The result type is inferred from the variable, so a view of a different class under this
      // ID throws ClassCastException at this assignment instead of taking the null path.
      RemoteButton ivAirMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAirMode == null) {
        break missingId;
      }

      id = R.id.ivAirModes;
      AppCompatImageView ivAirModes = ViewBindings.findChildViewById(rootView, id);
      if (ivAirModes == null) {
        break missingId;
      }

      id = R.id.iv_PowerOff;
      RemoteButton ivPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOff == null) {
        break missingId;
      }

      id = R.id.iv_PowerOn;
      RemoteButton ivPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerOn == null) {
        break missingId;
      }

      id = R.id.iv_TempLess;
      RemoteButton ivTempLess = ViewBindings.findChildViewById(rootView, id);
      if (ivTempLess == null) {
        break missingId;
      }

      id = R.id.iv_TempPlus;
      RemoteButton ivTempPlus = ViewBindings.findChildViewById(rootView, id);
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
      RemoteButton ivWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSpeed == null) {
        break missingId;
      }

      id = R.id.ivWindSpeeds;
      AppCompatImageView ivWindSpeeds = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSpeeds == null) {
        break missingId;
      }

      id = R.id.layoutEnv;
      // Looked up as a plain View because it is the root of an included layout; its own children
      // are resolved by the nested binding below.
      View layoutEnv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnv == null) {
        break missingId;
      }
      // This runs before layoutMode and the later IDs are looked up, so any exception from the
      // nested bind propagates out of this method before those checks happen.
      LayoutRemoteEnvTHBinding binding_layoutEnv = LayoutRemoteEnvTHBinding.bind(layoutEnv);

      id = R.id.layoutMode;
      RelativeLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.rlAirTemp;
      RelativeLayout rlAirTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlAirTemp == null) {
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

      // Typed as plain View because the panel only needs these lines present, not any widget
      // behaviour.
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

      // The cast assumes the layout's root is a LinearLayout; a root of another type passes all
      // lookups and then throws ClassCastException here.
      return new ViewAirLayoutContentBinding((LinearLayout) rootView, clAirMode, clAirPower,
          clAirTemp, clAirTop, ivAirMode, ivAirModes, ivPowerOff, ivPowerOn, ivTempLess, ivTempPlus,
          ivWindDirected, ivWindDirections, ivWindSpeed, ivWindSpeeds, binding_layoutEnv,
          layoutMode, rlAirTemp, tvAirMode, tvPowerOff, tvPowerOn, tvTempLess, tvTempPlus,
          tvTempTitle, tvTempValue, tvWindDirected, tvWindSpeed, viewLine1, viewLine2);
    }
    // getResourceName converts the numeric ID left in id into its package:type/name form, so the
    // message points at the missing entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
