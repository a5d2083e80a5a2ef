/*
 * Inflates or binds the dialog_expand_button_menu layout, giving typed access to a CardView, four
 * AppCompatImageViews, a nested RelativeLayout and six AppCompatTextViews under a RelativeLayout
 * root. Both inflate overloads end in bind. bind resolves each child by id in turn and calls the
 * private constructor only when all are found; the first missing id is reported through a
 * NullPointerException. rlExpandButtonPart is the one field that is not searched for: bind takes
 * the root itself, so getRoot() and rlExpandButtonPart return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogExpandButtonMenuBinding implements ViewBinding {
  /**
   * Same object as rlExpandButtonPart, because bind passes the cast root into both constructor
   * parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvExpandButton;

  @NonNull
  public final AppCompatImageView ivExpandButtonClose;

  @NonNull
  public final AppCompatImageView ivExpandCircleSignNor;

  @NonNull
  public final AppCompatImageView ivExpandCircleSignSel;

  @NonNull
  public final AppCompatImageView ivExpandIcon;

  /**
   * Needs no id lookup and cannot be missing, since it is the root view passed to bind. Any change
   * made through it is a change to the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlExpandButtonPart;

  @NonNull
  public final RelativeLayout rlExpandCircleSign;

  @NonNull
  public final AppCompatTextView tvAdjustOrderButton;

  @NonNull
  public final AppCompatTextView tvChangeButton;

  @NonNull
  public final AppCompatTextView tvExpandButtonName;

  @NonNull
  public final AppCompatTextView tvExpandDelete;

  @NonNull
  public final AppCompatTextView tvRetryLearnButton;

  @NonNull
  public final AppCompatTextView tvTestButton;

  private DialogExpandButtonMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvExpandButton, @NonNull AppCompatImageView ivExpandButtonClose,
      @NonNull AppCompatImageView ivExpandCircleSignNor,
      @NonNull AppCompatImageView ivExpandCircleSignSel, @NonNull AppCompatImageView ivExpandIcon,
      @NonNull RelativeLayout rlExpandButtonPart, @NonNull RelativeLayout rlExpandCircleSign,
      @NonNull AppCompatTextView tvAdjustOrderButton, @NonNull AppCompatTextView tvChangeButton,
      @NonNull AppCompatTextView tvExpandButtonName, @NonNull AppCompatTextView tvExpandDelete,
      @NonNull AppCompatTextView tvRetryLearnButton, @NonNull AppCompatTextView tvTestButton) {
    this.rootView = rootView;
    this.cvExpandButton = cvExpandButton;
    this.ivExpandButtonClose = ivExpandButtonClose;
    this.ivExpandCircleSignNor = ivExpandCircleSignNor;
    this.ivExpandCircleSignSel = ivExpandCircleSignSel;
    this.ivExpandIcon = ivExpandIcon;
    this.rlExpandButtonPart = rlExpandButtonPart;
    this.rlExpandCircleSign = rlExpandCircleSign;
    this.tvAdjustOrderButton = tvAdjustOrderButton;
    this.tvChangeButton = tvChangeButton;
    this.tvExpandButtonName = tvExpandButtonName;
    this.tvExpandDelete = tvExpandDelete;
    this.tvRetryLearnButton = tvRetryLearnButton;
    this.tvTestButton = tvTestButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpandButtonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpandButtonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so parent only supplies layout params for the root. The
    // addView below attaches the root when requested and needs a non-null parent at that point.
    View root = inflater.inflate(R.layout.dialog_expand_button_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpandButtonMenuBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvExpandButton;
      CardView cvExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (cvExpandButton == null) {
        break missingId;
      }

      id = R.id.ivExpandButtonClose;
      AppCompatImageView ivExpandButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandButtonClose == null) {
        break missingId;
      }

      // Some ids here (iv_ExpandCircleSignNor, iv_expand_icon, tv_expand_button_name) use
      // underscores or mixed case while the fields are camelCase, so a field name cannot be used
      // to guess its id.
      id = R.id.iv_ExpandCircleSignNor;
      AppCompatImageView ivExpandCircleSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCircleSignNor == null) {
        break missingId;
      }

      id = R.id.iv_ExpandCircleSignSel;
      AppCompatImageView ivExpandCircleSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandCircleSignSel == null) {
        break missingId;
      }

      id = R.id.iv_expand_icon;
      AppCompatImageView ivExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      // Cast rather than looked up. If the root is not a RelativeLayout, this throws
      // ClassCastException before the remaining lookups run. id is not updated here, so this step
      // never shows up in the missing-view message.
      RelativeLayout rlExpandButtonPart = (RelativeLayout) rootView;

      // Lookups resume after the root cast; as before, the first null ends the block with id set
      // to that lookup's id.
      id = R.id.rlExpandCircleSign;
      RelativeLayout rlExpandCircleSign = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandCircleSign == null) {
        break missingId;
      }

      id = R.id.tvAdjustOrderButton;
      AppCompatTextView tvAdjustOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustOrderButton == null) {
        break missingId;
      }

      id = R.id.tvChangeButton;
      AppCompatTextView tvChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeButton == null) {
        break missingId;
      }

      id = R.id.tv_expand_button_name;
      AppCompatTextView tvExpandButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandButtonName == null) {
        break missingId;
      }

      id = R.id.tvExpandDelete;
      AppCompatTextView tvExpandDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandDelete == null) {
        break missingId;
      }

      id = R.id.tvRetryLearnButton;
      AppCompatTextView tvRetryLearnButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryLearnButton == null) {
        break missingId;
      }

      id = R.id.tvTestButton;
      AppCompatTextView tvTestButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTestButton == null) {
        break missingId;
      }

      return new DialogExpandButtonMenuBinding(rlExpandButtonPart, cvExpandButton,
          ivExpandButtonClose, ivExpandCircleSignNor, ivExpandCircleSignSel, ivExpandIcon,
          rlExpandButtonPart, rlExpandCircleSign, tvAdjustOrderButton, tvChangeButton,
          tvExpandButtonName, tvExpandDelete, tvRetryLearnButton, tvTestButton);
    }
    // Reached only through a break. For example, if tvTestButton alone is missing, every earlier
    // lookup passes and the message names the resource for R.id.tvTestButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
