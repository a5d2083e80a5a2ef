/*
 * Binds the contact_light_setting_tip layout to typed references for ten identified child views
 * and its ConstraintLayout root. inflate inflates the layout and delegates to bind. bind looks up
 * each child by ID and builds the instance through the private constructor, or throws a
 * NullPointerException naming the first ID it cannot find. The resulting object only holds final
 * view references for callers to use.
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

public final class ContactLightSettingTipBinding implements ViewBinding {
  /**
   * Root view, reachable only through getRoot as a ConstraintLayout.
   */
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

  /**
   * Reached only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ContactLightSettingTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView agreePolicy, @NonNull CardView cardView, @NonNull CheckBox cbMention,
      @NonNull RelativeLayout clWaitSign, @NonNull RelativeLayout rlShowAgain,
      @NonNull AppCompatTextView tvLightTurnOn, @NonNull AppCompatTextView tvPairTip,
      @NonNull AppCompatTextView tvSettingCancle, @NonNull AppCompatTextView tvSettingLedTip,
      @NonNull AppCompatImageView tvTipIcon) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no layout params from
   * a container.
   */
  @NonNull
  public static ContactLightSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A non-null parent supplies layout params
   * even when the view is not attached.
   */
  @NonNull
  public static ContactLightSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_light_setting_tip, parent, false);
    // Attaching happens before binding, so a missing child throws after the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout; its subtree must contain all ten IDs below.
   */
  @NonNull
  public static ContactLightSettingTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by its ID.
    int id;
    // A break from any check leaves id set to the resource that failed, which the code after the
    // block uses for the message.
    missingId: {
      // The field agreePolicy is found under the ID agree_policy. Because this lookup comes first,
      // an absent agree_policy is reported even if later views are also missing.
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

      id = R.id.tvTipIcon;
      AppCompatImageView tvTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTipIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all ten lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ContactLightSettingTipBinding((ConstraintLayout) rootView, agreePolicy, cardView,
          cbMention, clWaitSign, rlShowAgain, tvLightTurnOn, tvPairTip, tvSettingCancle,
          tvSettingLedTip, tvTipIcon);
    }
    // Turns the numeric ID into its qualified resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
