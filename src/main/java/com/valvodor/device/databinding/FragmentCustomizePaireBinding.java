/*
 * Binds the fragment_customize_paire layout, whose ConstraintLayout root holds a wait panel, a
 * countdown row, buttons, tip texts and three included layouts. bind looks up each child by id in
 * field order. For the two result panels and the bottom quest part, it hands the found view to
 * that layout's own bind, so those fields hold nested binding objects rather than plain views.
 * inflate creates the tree and defers to bind, and getRoot returns the root bind received. Any
 * absent view stops binding with a NullPointerException naming its resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * All fifteen public fields are final and are filled by the private constructor once every lookup
 * has succeeded.
 */
public final class FragmentCustomizePaireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built from the view with id clResultSign, not that view itself.
   */
  @NonNull
  public final LayoutCustomizePairFailBinding clResultSign;

  @NonNull
  public final LayoutCustomizePairSuccessBinding clSuccessSign;

  @NonNull
  public final NestedScrollView clWaitSign;

  @NonNull
  public final TextView countTv;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivCusClose;

  @NonNull
  public final AppCompatImageView ivSmartLearnPairIcon;

  @NonNull
  public final ProgressBar pbLoadingView;

  @NonNull
  public final RelativeLayout rlCountDownTime;

  /**
   * This Space is the widget from androidx.legacy.widget, as the import shows, not
   * android.widget.Space.
   */
  @NonNull
  public final Space spaceCeiling;

  @NonNull
  public final AppCompatTextView tvBtnTap;

  @NonNull
  public final AppCompatTextView tvPairTip;

  @NonNull
  public final AppCompatTextView tvWaitTip;

  @NonNull
  public final ViewQuestPartBinding viewQuestBottom;

  private FragmentCustomizePaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCustomizePairFailBinding clResultSign,
      @NonNull LayoutCustomizePairSuccessBinding clSuccessSign,
      @NonNull NestedScrollView clWaitSign, @NonNull TextView countTv, @NonNull View divider,
      @NonNull ImageView ivBtn, @NonNull ImageView ivCusClose,
      @NonNull AppCompatImageView ivSmartLearnPairIcon,
      @NonNull ProgressBar pbLoadingView, @NonNull RelativeLayout rlCountDownTime,
      @NonNull Space spaceCeiling, @NonNull AppCompatTextView tvBtnTap,
      @NonNull AppCompatTextView tvPairTip, @NonNull AppCompatTextView tvWaitTip,
      @NonNull ViewQuestPartBinding viewQuestBottom) {
    this.rootView = rootView;
    this.clResultSign = clResultSign;
    this.clSuccessSign = clSuccessSign;
    this.clWaitSign = clWaitSign;
    this.countTv = countTv;
    this.divider = divider;
    this.ivBtn = ivBtn;
    this.ivCusClose = ivCusClose;
    this.ivSmartLearnPairIcon = ivSmartLearnPairIcon;
    this.pbLoadingView = pbLoadingView;
    this.rlCountDownTime = rlCountDownTime;
    this.spaceCeiling = spaceCeiling;
    this.tvBtnTap = tvBtnTap;
    this.tvPairTip = tvPairTip;
    this.tvWaitTip = tvWaitTip;
    this.viewQuestBottom = viewQuestBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizePaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizePaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the layout's own root comes back; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_customize_paire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizePaireBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup sets id first, so after a break the message names the first absent view; e.g. if
    // clWaitSign is absent, both nested panels have already been bound and id holds
    // R.id.clWaitSign.
    missingId: {
      id = R.id.clResultSign;
      View clResultSign = ViewBindings.findChildViewById(rootView, id);
      if (clResultSign == null) {
        break missingId;
      }
      // The included view goes to its own binding class as soon as it is found, before any later
      // outer lookup, and whatever that call throws propagates out of this method.
      LayoutCustomizePairFailBinding binding_clResultSign = LayoutCustomizePairFailBinding.bind(clResultSign);

      id = R.id.clSuccessSign;
      View clSuccessSign = ViewBindings.findChildViewById(rootView, id);
      if (clSuccessSign == null) {
        break missingId;
      }
      LayoutCustomizePairSuccessBinding binding_clSuccessSign = LayoutCustomizePairSuccessBinding.bind(clSuccessSign);

      id = R.id.clWaitSign;
      NestedScrollView clWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (clWaitSign == null) {
        break missingId;
      }

      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the others; the lookup matches
      // whichever view under rootView carries that integer value.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ivCusClose;
      ImageView ivCusClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCusClose == null) {
        break missingId;
      }

      id = R.id.ivSmartLearnPairIcon;
      AppCompatImageView ivSmartLearnPairIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartLearnPairIcon == null) {
        break missingId;
      }

      id = R.id.pbLoadingView;
      ProgressBar pbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingView == null) {
        break missingId;
      }

      id = R.id.rlCountDownTime;
      RelativeLayout rlCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDownTime == null) {
        break missingId;
      }

      id = R.id.spaceCeiling;
      Space spaceCeiling = ViewBindings.findChildViewById(rootView, id);
      if (spaceCeiling == null) {
        break missingId;
      }

      id = R.id.tvBtnTap;
      AppCompatTextView tvBtnTap = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTap == null) {
        break missingId;
      }

      id = R.id.tvPairTip;
      AppCompatTextView tvPairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip == null) {
        break missingId;
      }

      id = R.id.tvWaitTip;
      AppCompatTextView tvWaitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTip == null) {
        break missingId;
      }

      // The bottom part is bound last, so its binding is built only when all fourteen earlier
      // lookups have succeeded.
      id = R.id.viewQuestBottom;
      View viewQuestBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestBottom == null) {
        break missingId;
      }
      ViewQuestPartBinding binding_viewQuestBottom = ViewQuestPartBinding.bind(viewQuestBottom);

      // Passes the nested bindings, not the raw included views, for the three included parts; the
      // root must be a ConstraintLayout or the cast throws.
      return new FragmentCustomizePaireBinding((ConstraintLayout) rootView,
          binding_clResultSign, binding_clSuccessSign, clWaitSign, countTv, divider, ivBtn,
          ivCusClose, ivSmartLearnPairIcon, pbLoadingView, rlCountDownTime, spaceCeiling, tvBtnTap,
          tvPairTip, tvWaitTip, binding_viewQuestBottom);
    }
    // id is whichever resource the failed lookup set last, turned into its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
