/*
 * Wraps the motion_light_setting_tip layout, whose root is a ConstraintLayout, so callers get
 * typed access to its text views, checkbox, card and icon. Both inflate overloads funnel into
 * bind, which can also be called directly on a view inflated elsewhere. bind looks up ten required
 * children one after another and constructs the binding only when every one is present. The first
 * missing child stops the sequence and produces a NullPointerException naming that child's
 * resource ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Every field is final and set once by the private constructor, so a binding always refers to the
 * views it was built with.
 */
public final class MotionLightSettingTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView agreePolicy;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox cbMention;

  @NonNull
  public final RelativeLayout clWaitSign;

  @NonNull
  public final RelativeLayout rlShowAgain;

  @NonNull
  public final AppCompatTextView tvLightTurnOn;

  @NonNull
  public final AppCompatTextView tvPairTip;

  @NonNull
  public final AppCompatTextView tvSettingCancle;

  @NonNull
  public final AppCompatTextView tvSettingLedTip;

  @NonNull
  public final AppCompatImageView tvTipIcon;

  private MotionLightSettingTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreePolicy, @NonNull CardView cardView,
      @NonNull CheckBox cbMention, @NonNull RelativeLayout clWaitSign,
      @NonNull RelativeLayout rlShowAgain, @NonNull AppCompatTextView tvLightTurnOn,
      @NonNull AppCompatTextView tvPairTip, @NonNull AppCompatTextView tvSettingCancle,
      @NonNull AppCompatTextView tvSettingLedTip, @NonNull AppCompatImageView tvTipIcon) {
    this.rootView = rootView;
    this.agreePolicy = agreePolicy;
    this.cardView = cardView;
    this.cbMention = cbMention;
    this.clWaitSign = clWaitSign;
    this.rlShowAgain = rlShowAgain;
    this.tvLightTurnOn = tvLightTurnOn;
    this.tvPairTip = tvPairTip;
    this.tvSettingCancle = tvSettingCancle;
    this.tvSettingLedTip = tvSettingLedTip;
    this.tvTipIcon = tvTipIcon;
  }

  /**
   * Hands back the ConstraintLayout passed to bind, with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionLightSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionLightSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching, when requested, is done afterwards with
    // addView, so a null parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.motion_light_setting_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionLightSettingTipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the code after this block. The last value
    // assigned to id identifies the missing view.
    missingId: {
      // This field's ID is agree_policy, while the Java field is agreePolicy; renaming either side
      // breaks the match.
      id = R.id.agree_policy;
      AppCompatTextView agreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (agreePolicy == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cbMention;
      CheckBox cbMention = ViewBindings.findChildViewById(rootView, id);
      if (cbMention == null) {
        break missingId;
      }

      id = R.id.clWaitSign;
      RelativeLayout clWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (clWaitSign == null) {
        break missingId;
      }

      id = R.id.rlShowAgain;
      RelativeLayout rlShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (rlShowAgain == null) {
        break missingId;
      }

      id = R.id.tvLightTurnOn;
      AppCompatTextView tvLightTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTurnOn == null) {
        break missingId;
      }

      id = R.id.tvPairTip;
      AppCompatTextView tvPairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip == null) {
        break missingId;
      }

      id = R.id.tvSettingCancle;
      AppCompatTextView tvSettingCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingCancle == null) {
        break missingId;
      }

      id = R.id.tvSettingLedTip;
      AppCompatTextView tvSettingLedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLedTip == null) {
        break missingId;
      }

      // The found view is assigned to an AppCompatImageView. A view of another class under this ID
      // fails with ClassCastException at this assignment, not with the missing-view error.
      id = R.id.tvTipIcon;
      AppCompatImageView tvTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTipIcon == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new MotionLightSettingTipBinding((ConstraintLayout) rootView, agreePolicy, cardView,
          cbMention, clWaitSign, rlShowAgain, tvLightTurnOn, tvPairTip, tvSettingCancle,
          tvSettingLedTip, tvTipIcon);
    }
    // For example, if cbMention is absent, the loop stops with id equal to R.id.cbMention, and
    // getResourceName turns it into a name ending in id/cbMention for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
