/*
 * Binds the fan remote-control layout: a LinearLayout root containing three ConstraintLayout
 * groups, ten RemoteButton controls and ten AppCompatTextView labels, all exposed as final fields.
 * inflate builds the tree from the layout resource and passes its root to bind. bind resolves
 * twenty-three children by id in a fixed order and returns a binding only when every one is
 * present. The first absent id ends the lookup and is reported by name in a NullPointerException,
 * so a caller never receives a binding with a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Instances are fixed holders: every field is final and is set once by the private constructor.
 */
public final class ViewFanLayoutContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three container groups are looked up first, so if several views are absent, one of these
   * is reported before any button or label.
   */
  @NonNull
  public final ConstraintLayout clFanFenSu;

  @NonNull
  public final ConstraintLayout clFanMode;

  @NonNull
  public final ConstraintLayout clFanPower;

  /**
   * RemoteButton is a view class within this program, and bind only assigns it, so the lookup
   * fails with ClassCastException if the view under the id has another class.
   */
  @NonNull
  public final RemoteButton ivFanMode1;

  @NonNull
  public final RemoteButton ivFanMode2;

  @NonNull
  public final RemoteButton ivFanMode3;

  @NonNull
  public final RemoteButton ivFanMode4;

  /**
   * ivFanPowerOnOff, ivPowerOff and ivPowerOn are three separate views under three ids, and bind
   * requires all three to exist.
   */
  @NonNull
  public final RemoteButton ivFanPowerOnOff;

  @NonNull
  public final RemoteButton ivFensu1;

  @NonNull
  public final RemoteButton ivFensu2;

  @NonNull
  public final RemoteButton ivFensu3;

  @NonNull
  public final RemoteButton ivPowerOff;

  @NonNull
  public final RemoteButton ivPowerOn;

  /**
   * Not a child: bind casts the root into this field, so this field and getRoot() are one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llAllFanButtonList;

  /**
   * The ten text labels are AppCompatTextView, so each of their ids must resolve to that class or
   * a subclass.
   */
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

  /**
   * Takes 25 references, and the argument order must match the call in bind, because many
   * parameters share a type and a swapped pair would still compile.
   */
  private ViewFanLayoutContentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFanFenSu, @NonNull ConstraintLayout clFanMode,
      @NonNull ConstraintLayout clFanPower, @NonNull RemoteButton ivFanMode1,
      @NonNull RemoteButton ivFanMode2, @NonNull RemoteButton ivFanMode3,
      @NonNull RemoteButton ivFanMode4, @NonNull RemoteButton ivFanPowerOnOff,
      @NonNull RemoteButton ivFensu1, @NonNull RemoteButton ivFensu2,
      @NonNull RemoteButton ivFensu3, @NonNull RemoteButton ivPowerOff,
      @NonNull RemoteButton ivPowerOn, @NonNull LinearLayout llAllFanButtonList,
      @NonNull AppCompatTextView tvFanTagAnion, @NonNull AppCompatTextView tvFanTagMute,
      @NonNull AppCompatTextView tvFanTagOff, @NonNull AppCompatTextView tvFanTagPower,
      @NonNull AppCompatTextView tvFanTagSchedule, @NonNull AppCompatTextView tvFanTagSwing,
      @NonNull AppCompatTextView tvFanTagWind1, @NonNull AppCompatTextView tvFanTagWind2,
      @NonNull AppCompatTextView tvFanTagWind3, @NonNull AppCompatTextView tvPowerOn) {
    this.rootView = rootView;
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFanLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root receives no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFanLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so root is the LinearLayout itself. When attachToParent
    // is true, addView adds it, and parent must not be null.
    View root = inflater.inflate(R.layout.view_fan_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFanLayoutContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks to the throw after it, while full success returns from
    // inside, so control reaches the throw only on failure.
    missingId: {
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

      // Ids here use an underscore form such as iv_FanMode1 while the field names drop it, so
      // trace a failure message by id name, not by field name.
      id = R.id.iv_FanMode1;
      RemoteButton ivFanMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode1 == null) {
        break missingId;
      }

      id = R.id.iv_FanMode2;
      RemoteButton ivFanMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode2 == null) {
        break missingId;
      }

      id = R.id.iv_FanMode3;
      RemoteButton ivFanMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode3 == null) {
        break missingId;
      }

      id = R.id.iv_FanMode4;
      RemoteButton ivFanMode4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFanMode4 == null) {
        break missingId;
      }

      id = R.id.iv_FanPowerOnOff;
      RemoteButton ivFanPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFanPowerOnOff == null) {
        break missingId;
      }

      id = R.id.iv_Fensu1;
      RemoteButton ivFensu1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFensu1 == null) {
        break missingId;
      }

      id = R.id.iv_Fensu2;
      RemoteButton ivFensu2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFensu2 == null) {
        break missingId;
      }

      id = R.id.iv_Fensu3;
      RemoteButton ivFensu3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFensu3 == null) {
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

      // The root cast sits midway through the lookups. If the root is not a LinearLayout, this
      // throws ClassCastException, but only after the thirteen preceding views have been found.
      LinearLayout llAllFanButtonList = (LinearLayout) rootView;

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

      // Last lookup: once all twenty-three views are found, the constructor below receives no
      // null.
      id = R.id.tv_PowerOn;
      AppCompatTextView tvPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerOn == null) {
        break missingId;
      }

      // The root is cast a second time here, and this cast and the one for llAllFanButtonList
      // yield the same object.
      return new ViewFanLayoutContentBinding((LinearLayout) rootView, clFanFenSu, clFanMode,
          clFanPower, ivFanMode1, ivFanMode2, ivFanMode3, ivFanMode4, ivFanPowerOnOff, ivFensu1,
          ivFensu2, ivFensu3, ivPowerOff, ivPowerOn, llAllFanButtonList, tvFanTagAnion, tvFanTagMute,
          tvFanTagOff, tvFanTagPower, tvFanTagSchedule, tvFanTagSwing, tvFanTagWind1, tvFanTagWind2,
          tvFanTagWind3, tvPowerOn);
    }
    // Worked case: if tv_FanTagMute and tv_PowerOn are both absent, id holds R.id.tv_FanTagMute at
    // the break, because lookups stop at the first failure, so only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
