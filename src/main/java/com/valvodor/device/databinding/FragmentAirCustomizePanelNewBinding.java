/*
 * Binds the views of the fragment_air_customize_panel_new layout, whose root is a RelativeLayout,
 * to typed, final fields: a card, constraint sections, image and text views, and two plain Views.
 * inflate creates the layout and passes its new root to bind, and bind can also be called on a
 * root inflated elsewhere. bind looks up twenty-two required descendants in a fixed order and
 * takes the root itself as rlRemoteMenu. It then either builds the binding or throws an exception
 * naming the first id it could not find.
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

public final class FragmentAirCustomizePanelNewBinding implements ViewBinding {
  /**
   * The same object as the public rlRemoteMenu field, because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAirMode;

  @NonNull
  public final ConstraintLayout clAirTemp;

  @NonNull
  public final ConstraintLayout clAirTop;

  @NonNull
  public final AppCompatImageView ivAirMode;

  @NonNull
  public final AppCompatImageView ivAirSmallMode;

  @NonNull
  public final AppCompatImageView ivTempLess;

  @NonNull
  public final AppCompatImageView ivTempPlus;

  @NonNull
  public final AppCompatImageView ivWindSmallDirection;

  @NonNull
  public final AppCompatImageView ivWindSmallSpeed;

  @NonNull
  public final AppCompatImageView ivWindSpeed;

  @NonNull
  public final RelativeLayout rlAirTemp;

  /**
   * Not found by lookup but taken from the root view by cast. bind is the only path to the
   * constructor, so this field is always identical to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRemoteMenu;

  @NonNull
  public final AppCompatTextView tvAirCustomizeTip;

  @NonNull
  public final AppCompatTextView tvAirMode;

  @NonNull
  public final AppCompatTextView tvStartAirPair;

  @NonNull
  public final AppCompatTextView tvTempLess;

  @NonNull
  public final AppCompatTextView tvTempPlus;

  @NonNull
  public final AppCompatTextView tvTempTitle;

  @NonNull
  public final AppCompatTextView tvTempValue;

  @NonNull
  public final AppCompatTextView tvWindSpeed;

  /**
   * Declared only as View, so any view class under view_line1 or view_line2 satisfies bind; only
   * an absent view can fail those two lookups.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null. The
   * constructor stores references and performs no lookups.
   */
  private FragmentAirCustomizePanelNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clAirMode,
      @NonNull ConstraintLayout clAirTemp, @NonNull ConstraintLayout clAirTop,
      @NonNull AppCompatImageView ivAirMode, @NonNull AppCompatImageView ivAirSmallMode,
      @NonNull AppCompatImageView ivTempLess, @NonNull AppCompatImageView ivTempPlus,
      @NonNull AppCompatImageView ivWindSmallDirection, @NonNull AppCompatImageView ivWindSmallSpeed,
      @NonNull AppCompatImageView ivWindSpeed, @NonNull RelativeLayout rlAirTemp,
      @NonNull RelativeLayout rlRemoteMenu, @NonNull AppCompatTextView tvAirCustomizeTip,
      @NonNull AppCompatTextView tvAirMode, @NonNull AppCompatTextView tvStartAirPair,
      @NonNull AppCompatTextView tvTempLess, @NonNull AppCompatTextView tvTempPlus,
      @NonNull AppCompatTextView tvTempTitle, @NonNull AppCompatTextView tvTempValue,
      @NonNull AppCompatTextView tvWindSpeed, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAirMode = clAirMode;
    this.clAirTemp = clAirTemp;
    this.clAirTop = clAirTop;
    this.ivAirMode = ivAirMode;
    this.ivAirSmallMode = ivAirSmallMode;
    this.ivTempLess = ivTempLess;
    this.ivTempPlus = ivTempPlus;
    this.ivWindSmallDirection = ivWindSmallDirection;
    this.ivWindSmallSpeed = ivWindSmallSpeed;
    this.ivWindSpeed = ivWindSpeed;
    this.rlAirTemp = rlAirTemp;
    this.rlRemoteMenu = rlRemoteMenu;
    this.tvAirCustomizeTip = tvAirCustomizeTip;
    this.tvAirMode = tvAirMode;
    this.tvStartAirPair = tvStartAirPair;
    this.tvTempLess = tvTempLess;
    this.tvTempPlus = tvTempPlus;
    this.tvTempTitle = tvTempTitle;
    this.tvTempValue = tvTempValue;
    this.tvWindSpeed = tvWindSpeed;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirCustomizePanelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the root pick up layout params from parent while
   * the inflater still returns the root itself. bind needs that root rather than the container. If
   * attachToParent is true, parent must be non-null for the addView call.
   */
  @NonNull
  public static FragmentAirCustomizePanelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_air_customize_panel_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate or attach anything. It only reads the subtree under rootView, so it works on
   * a root from any source that carries every required id.
   */
  @NonNull
  public static FragmentAirCustomizePanelNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup jumps past this labeled block with id naming the absent view. The only way
    // out that does not throw is the return inside the block.
    missingId: {
      // Lookup order fixes which id the error reports. If clAirTop and tv_wind_speed are both
      // missing, the search stops at clAirTop, the fourth lookup, and the message names only that
      // id.
      id = R.id.cardView;
      // The assignment casts the lookup result to CardView, so a view of another class under this
      // id throws ClassCastException rather than yielding null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clAirMode;
      ConstraintLayout clAirMode = ViewBindings.findChildViewById(rootView, id);
      if (clAirMode == null) {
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

      id = R.id.rlAirTemp;
      RelativeLayout rlAirTemp = ViewBindings.findChildViewById(rootView, id);
      if (rlAirTemp == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so this field is taken from the root by
      // cast instead. The step needs no null check and leaves id unchanged, and a root that is not
      // a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlRemoteMenu = (RelativeLayout) rootView;

      id = R.id.tv_air_customize_tip;
      AppCompatTextView tvAirCustomizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAirCustomizeTip == null) {
        break missingId;
      }

      id = R.id.tv_air_mode;
      AppCompatTextView tvAirMode = ViewBindings.findChildViewById(rootView, id);
      if (tvAirMode == null) {
        break missingId;
      }

      id = R.id.tvStartAirPair;
      AppCompatTextView tvStartAirPair = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAirPair == null) {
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

      id = R.id.tv_wind_speed;
      AppCompatTextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // View needs no narrower cast, so this lookup can fail only by returning null.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // rlRemoteMenu fills two parameters, the private root and the public field, so both refer to
      // the same RelativeLayout.
      return new FragmentAirCustomizePanelNewBinding(rlRemoteMenu, cardView, clAirMode, clAirTemp,
          clAirTop, ivAirMode, ivAirSmallMode, ivTempLess, ivTempPlus, ivWindSmallDirection,
          ivWindSmallSpeed, ivWindSpeed, rlAirTemp, rlRemoteMenu, tvAirCustomizeTip, tvAirMode,
          tvStartAirPair, tvTempLess, tvTempPlus, tvTempTitle, tvTempValue, tvWindSpeed, viewLine1,
          viewLine2);
    }
    // Reached only through a break, so id always names the lookup that just returned null.
    // getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, and nothing in this class
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
