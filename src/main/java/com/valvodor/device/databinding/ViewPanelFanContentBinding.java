/*
 * Wraps the fan panel layout, resolving twenty-eight required descendant views once and keeping
 * them as final fields. These include three ConstraintLayout containers alongside the image and
 * text views. inflate builds the tree and hands its root to bind, which walks the ids in a fixed
 * order. bind stops at the first id it cannot find and reports it by resource name, and otherwise
 * passes all views to the private constructor. Fields are never reassigned, so each binding refers
 * to one tree for its whole life.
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

public final class ViewPanelFanContentBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the same view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * clFanFenSu, clFanMode and clFanPower are typed as ConstraintLayout, so views with these ids
   * must be ConstraintLayout instances or the assignment in bind throws ClassCastException; other
   * fields may sit inside them without changing how they are looked up.
   */
  @NonNull
  public final ConstraintLayout clFanFenSu;

  @NonNull
  public final ConstraintLayout clFanMode;

  @NonNull
  public final ConstraintLayout clFanPower;

  @NonNull
  public final AppCompatImageView ivCircleTVSignNor;

  @NonNull
  public final AppCompatImageView ivCircleTVSignSel;

  /**
   * ivFanMode1 through ivFanMode4 are separate fields rather than an array, so code that picks one
   * by an index must map it to a field itself, e.g. 3 to ivFanMode3.
   */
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

  /**
   * ivFensu1 to ivFensu3 follow the same pattern with three fields, each with its own id checked
   * in bind.
   */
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
  public final LevelProgressBar lpbRemote;

  /**
   * The nine tvFanTag fields are all required; adding another means a new field, constructor
   * parameter, lookup step and argument in matching positions.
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

  @NonNull
  public final AppCompatTextView tvRemoteTVIndex;

  /**
   * Takes the root plus twenty-eight views in the order bind passes them; because many parameters
   * share a type, swapping two of the same type would still compile and bind the wrong view.
   */
  private ViewPanelFanContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clFanFenSu,
      @NonNull ConstraintLayout clFanMode, @NonNull ConstraintLayout clFanPower,
      @NonNull AppCompatImageView ivCircleTVSignNor,
      @NonNull AppCompatImageView ivCircleTVSignSel, @NonNull AppCompatImageView ivFanMode1,
      @NonNull AppCompatImageView ivFanMode2, @NonNull AppCompatImageView ivFanMode3,
      @NonNull AppCompatImageView ivFanMode4, @NonNull AppCompatImageView ivFanPowerOnOff,
      @NonNull AppCompatImageView ivFensu1, @NonNull AppCompatImageView ivFensu2,
      @NonNull AppCompatImageView ivFensu3, @NonNull AppCompatImageView ivPowerOff,
      @NonNull AppCompatImageView ivPowerOn, @NonNull LevelProgressBar lpbRemote,
      @NonNull AppCompatTextView tvFanTagAnion, @NonNull AppCompatTextView tvFanTagMute,
      @NonNull AppCompatTextView tvFanTagOff, @NonNull AppCompatTextView tvFanTagPower,
      @NonNull AppCompatTextView tvFanTagSchedule, @NonNull AppCompatTextView tvFanTagSwing,
      @NonNull AppCompatTextView tvFanTagWind1, @NonNull AppCompatTextView tvFanTagWind2,
      @NonNull AppCompatTextView tvFanTagWind3, @NonNull AppCompatTextView tvPowerOn,
      @NonNull AppCompatTextView tvRemoteTVIndex) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clFanFenSu = clFanFenSu;
    this.clFanMode = clFanMode;
    this.clFanPower = clFanPower;
    this.ivCircleTVSignNor = ivCircleTVSignNor;
    this.ivCircleTVSignSel = ivCircleTVSignSel;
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
    this.lpbRemote = lpbRemote;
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
    this.tvRemoteTVIndex = tvRemoteTVIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanelFanContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelFanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only provides LayoutParams, and
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_panel_fan_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewPanelFanContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup goes through ViewBindings.findChildViewById, which searches rootView's children
    // in order and returns the first match beneath any of them, so rootView itself is never
    // matched and a duplicated id binds the copy under the earlier child.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The three containers are checked before views that may sit inside them, but since each
      // search starts from rootView that order affects only which id is reported when several are
      // missing.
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

      id = R.id.iv_CircleTVSignNor;
      AppCompatImageView ivCircleTVSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleTVSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleTVSignSel;
      AppCompatImageView ivCircleTVSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleTVSignSel == null) {
        break missingId;
      }

      // If ivFanMode1 and tvFanTagMute are both missing, the block is left here and only
      // iv_FanMode1 is named; tv_FanTagMute is reported only once iv_FanMode1 exists.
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

      // The view with this id must be a LevelProgressBar or a subclass, otherwise the implicit
      // cast at this assignment throws ClassCastException.
      id = R.id.lpbRemote;
      LevelProgressBar lpbRemote = ViewBindings.findChildViewById(rootView, id);
      if (lpbRemote == null) {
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

      // Last of the twenty-eight checks; passing it means every local above is non-null, which is
      // what the @NonNull field annotations rely on.
      id = R.id.tvRemoteTVIndex;
      AppCompatTextView tvRemoteTVIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteTVIndex == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, and the cast requires
      // the bound root to be a ConstraintLayout.
      return new ViewPanelFanContentBinding((ConstraintLayout) rootView, cardView, clFanFenSu,
          clFanMode, clFanPower, ivCircleTVSignNor, ivCircleTVSignSel, ivFanMode1, ivFanMode2,
          ivFanMode3, ivFanMode4, ivFanPowerOnOff, ivFensu1, ivFensu2, ivFensu3, ivPowerOff,
          ivPowerOn, lpbRemote, tvFanTagAnion, tvFanTagMute, tvFanTagOff, tvFanTagPower,
          tvFanTagSchedule, tvFanTagSwing, tvFanTagWind1, tvFanTagWind2, tvFanTagWind3, tvPowerOn,
          tvRemoteTVIndex);
    }
    // getResourceName converts the last id assigned into package:type/entry form, so a missing
    // tvRemoteTVIndex gives a name ending in id/tvRemoteTVIndex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
