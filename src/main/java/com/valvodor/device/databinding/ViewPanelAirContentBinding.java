/*
 * Wraps the view_panel_air_content layout by inflating it, or taking a root that is already
 * inflated, then finding 31 child views by resource id and keeping them in final public fields, so
 * callers reach each view without repeating lookups. Both inflate overloads end in bind, which
 * builds the object only when every lookup succeeds. If any id is absent, bind throws a
 * NullPointerException naming the first missing id in its lookup order. An instance therefore
 * never holds a null view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.valvodor.device.impl.remote.view.RemoteButton;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the layout's top
 * view through getRoot.
 */
public final class ViewPanelAirContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view handed to bind, cast to
   * ConstraintLayout, so a root of another class fails with ClassCastException once all child
   * lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the private constructor and is non-null, because bind
   * checks every lookup before constructing.
   */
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
  public final AppCompatImageView ivAirSmallMode;

  @NonNull
  public final AppCompatImageView ivCircleAirSignNor;

  @NonNull
  public final AppCompatImageView ivCircleAirSignSel;

  @NonNull
  public final AppCompatImageView ivPowerOff;

  @NonNull
  public final AppCompatImageView ivPowerOn;

  @NonNull
  public final AppCompatImageView ivTempLess;

  @NonNull
  public final AppCompatImageView ivTempPlus;

  /**
   * Unlike its neighbours with the same prefix, this field is typed RemoteButton. The lookup
   * result is assigned to that type, so the view under iv_wind_directed must be a RemoteButton or
   * binding fails with a ClassCastException.
   */
  @NonNull
  public final RemoteButton ivWindDirected;

  @NonNull
  public final AppCompatImageView ivWindSmallDirection;

  @NonNull
  public final AppCompatImageView ivWindSmallSpeed;

  @NonNull
  public final AppCompatImageView ivWindSpeed;

  /**
   * Typed LevelProgressBar, so the layout must place that class under the lpbRemote id for bind to
   * succeed.
   */
  @NonNull
  public final LevelProgressBar lpbRemote;

  @NonNull
  public final RelativeLayout rlAirTemp;

  @NonNull
  public final AppCompatTextView tvAirMode;

  @NonNull
  public final AppCompatTextView tvPowerOff;

  @NonNull
  public final AppCompatTextView tvPowerOn;

  @NonNull
  public final AppCompatTextView tvRemoteIndex;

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

  /**
   * Declared as plain View, so any view class under view_line1 or view_line2 satisfies the lookup;
   * only its presence is checked.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so bind is the only way to build an instance. Its argument order must match the field
   * list, since every parameter is a view that bind has already found.
   */
  private ViewPanelAirContentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clAirMode, @NonNull ConstraintLayout clAirPower,
      @NonNull ConstraintLayout clAirTemp, @NonNull ConstraintLayout clAirTop,
      @NonNull AppCompatImageView ivAirMode, @NonNull AppCompatImageView ivAirSmallMode,
      @NonNull AppCompatImageView ivCircleAirSignNor,
      @NonNull AppCompatImageView ivCircleAirSignSel, @NonNull AppCompatImageView ivPowerOff,
      @NonNull AppCompatImageView ivPowerOn, @NonNull AppCompatImageView ivTempLess,
      @NonNull AppCompatImageView ivTempPlus, @NonNull RemoteButton ivWindDirected,
      @NonNull AppCompatImageView ivWindSmallDirection,
      @NonNull AppCompatImageView ivWindSmallSpeed, @NonNull AppCompatImageView ivWindSpeed,
      @NonNull LevelProgressBar lpbRemote, @NonNull RelativeLayout rlAirTemp,
      @NonNull AppCompatTextView tvAirMode, @NonNull AppCompatTextView tvPowerOff,
      @NonNull AppCompatTextView tvPowerOn, @NonNull AppCompatTextView tvRemoteIndex,
      @NonNull AppCompatTextView tvTempLess, @NonNull AppCompatTextView tvTempPlus,
      @NonNull AppCompatTextView tvTempTitle, @NonNull AppCompatTextView tvTempValue,
      @NonNull AppCompatTextView tvWindDirected, @NonNull AppCompatTextView tvWindSpeed,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAirMode = clAirMode;
    this.clAirPower = clAirPower;
    this.clAirTemp = clAirTemp;
    this.clAirTop = clAirTop;
    this.ivAirMode = ivAirMode;
    this.ivAirSmallMode = ivAirSmallMode;
    this.ivCircleAirSignNor = ivCircleAirSignNor;
    this.ivCircleAirSignSel = ivCircleAirSignSel;
    this.ivPowerOff = ivPowerOff;
    this.ivPowerOn = ivPowerOn;
    this.ivTempLess = ivTempLess;
    this.ivTempPlus = ivTempPlus;
    this.ivWindDirected = ivWindDirected;
    this.ivWindSmallDirection = ivWindSmallDirection;
    this.ivWindSmallSpeed = ivWindSmallSpeed;
    this.ivWindSpeed = ivWindSpeed;
    this.lpbRemote = lpbRemote;
    this.rlAirTemp = rlAirTemp;
    this.tvAirMode = tvAirMode;
    this.tvPowerOff = tvPowerOff;
    this.tvPowerOn = tvPowerOn;
    this.tvRemoteIndex = tvRemoteIndex;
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
   * Returns the same root view bind received, with no new lookup, so repeated calls give one
   * object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. LayoutInflater then has no parent to resolve the root's
   * layout_ attributes against, so those are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static ViewPanelAirContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanelAirContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given. The parent still lets
    // the inflater build matching layout params, and attaching is done separately below, so the
    // returned root is the layout's own view, not the parent.
    View root = inflater.inflate(R.layout.view_panel_air_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the root to bind either way, so both inflate paths get the same missing-view check.
    return bind(root);
  }

  /**
   * Finds each required child by id in a fixed order, stores each in a local variable, and
   * constructs the binding only after all 31 are found. It does not inflate anything, so it also
   * works on a view inflated elsewhere from this layout.
   */
  @NonNull
  public static ViewPanelAirContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single failure exit. Each failed lookup breaks out with id still
    // holding the id that failed, while full success returns from inside the block. Code after the
    // block therefore runs only on failure.
    missingId: {
      // id is updated before each lookup so that it always names the view being searched for. When
      // several views are missing, only the first in this sequence is reported; for example, if
      // both cardView and view_line2 are absent, the error names cardView.
      id = R.id.cardView;
      // findChildViewById returns null when no view with this id exists under rootView; that null
      // is the only signal the checks below act on.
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

      id = R.id.ivAirSmallMode;
      AppCompatImageView ivAirSmallMode = ViewBindings.findChildViewById(rootView, id);
      if (ivAirSmallMode == null) {
        break missingId;
      }

      id = R.id.iv_CircleAirSignNor;
      AppCompatImageView ivCircleAirSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAirSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleAirSignSel;
      AppCompatImageView ivCircleAirSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAirSignSel == null) {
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
      // The result is assigned to RemoteButton, so a view of another class under this id fails
      // here with a cast error instead of reaching the null check.
      RemoteButton ivWindDirected = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDirected == null) {
        break missingId;
      }

      id = R.id.ivWindSmallDirection;
      AppCompatImageView ivWindSmallDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSmallDirection == null) {
        break missingId;
      }

      id = R.id.ivWindSmallSpeed;
      AppCompatImageView ivWindSmallSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSmallSpeed == null) {
        break missingId;
      }

      id = R.id.iv_wind_speed;
      AppCompatImageView ivWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivWindSpeed == null) {
        break missingId;
      }

      id = R.id.lpbRemote;
      LevelProgressBar lpbRemote = ViewBindings.findChildViewById(rootView, id);
      if (lpbRemote == null) {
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

      id = R.id.tvRemoteIndex;
      AppCompatTextView tvRemoteIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteIndex == null) {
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

      // Reached only after every lookup is non-null. The cast of rootView to ConstraintLayout is
      // the last check and throws if the root is another view class.
      return new ViewPanelAirContentBinding((ConstraintLayout) rootView, cardView, clAirMode,
          clAirPower, clAirTemp, clAirTop, ivAirMode, ivAirSmallMode, ivCircleAirSignNor,
          ivCircleAirSignSel, ivPowerOff, ivPowerOn, ivTempLess, ivTempPlus, ivWindDirected,
          ivWindSmallDirection, ivWindSmallSpeed, ivWindSpeed, lpbRemote, rlAirTemp, tvAirMode,
          tvPowerOff, tvPowerOn, tvRemoteIndex, tvTempLess, tvTempPlus, tvTempTitle, tvTempValue,
          tvWindDirected, tvWindSpeed, viewLine1, viewLine2);
    }
    // getResourceName turns the failed numeric id into its package:type/entry form, so the message
    // names the view rather than an integer. This needs id to still hold the value set just before
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a binding with unfilled fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
