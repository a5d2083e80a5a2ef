/*
 * Turns the dialog_key_expand_button_menu layout into typed view references under a RelativeLayout
 * root. inflate creates the tree and hands the root to bind. bind looks up ten child views by id
 * and throws on the first one that is absent. One field, rlExpandButtonPart, is not looked up at
 * all; it is the root itself, so the same object is stored both as that field and as the view
 * getRoot returns. The constructor is private and the fields are final, so a binding holds these
 * views for its whole life.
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

import com.valvodor.common.widget.CircleImageview;

public final class DialogKeyExpandButtonMenuBinding implements ViewBinding {
  /**
   * This holds the same object as rlExpandButtonPart, because bind passes the cast root for both
   * parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvExpandButton;

  @NonNull
  public final AppCompatImageView ivExpandButtonClose;

  @NonNull
  public final CircleImageview ivExpandCircleSignNor;

  @NonNull
  public final AppCompatImageView ivExpandCircleSignSel;

  @NonNull
  public final AppCompatImageView ivExpandIcon;

  /**
   * This field is filled from the root cast rather than a child lookup, so it is never the reason
   * bind fails. The exception is a root that is not a RelativeLayout, which throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlExpandButtonPart;

  @NonNull
  public final RelativeLayout rlExpandCircleSign;

  @NonNull
  public final AppCompatTextView tvExpandButtonName;

  @NonNull
  public final AppCompatTextView tvForgetButton;

  @NonNull
  public final AppCompatTextView tvRetryLearnButton;

  @NonNull
  public final AppCompatTextView tvTestButton;

  /**
   * Private and called only from bind; the first and seventh arguments are the same view there.
   */
  private DialogKeyExpandButtonMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvExpandButton, @NonNull AppCompatImageView ivExpandButtonClose,
      @NonNull CircleImageview ivExpandCircleSignNor,
      @NonNull AppCompatImageView ivExpandCircleSignSel, @NonNull AppCompatImageView ivExpandIcon,
      @NonNull RelativeLayout rlExpandButtonPart, @NonNull RelativeLayout rlExpandCircleSign,
      @NonNull AppCompatTextView tvExpandButtonName, @NonNull AppCompatTextView tvForgetButton,
      @NonNull AppCompatTextView tvRetryLearnButton, @NonNull AppCompatTextView tvTestButton) {
    this.rootView = rootView;
    this.cvExpandButton = cvExpandButton;
    this.ivExpandButtonClose = ivExpandButtonClose;
    this.ivExpandCircleSignNor = ivExpandCircleSignNor;
    this.ivExpandCircleSignSel = ivExpandCircleSignSel;
    this.ivExpandIcon = ivExpandIcon;
    this.rlExpandButtonPart = rlExpandButtonPart;
    this.rlExpandCircleSign = rlExpandCircleSign;
    this.tvExpandButtonName = tvExpandButtonName;
    this.tvForgetButton = tvForgetButton;
    this.tvRetryLearnButton = tvRetryLearnButton;
    this.tvTestButton = tvTestButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyExpandButtonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyExpandButtonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached by the addView below.
    // That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_key_expand_button_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyExpandButtonMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break names the first view that is missing.
      // If cvExpandButton and ivExpandButtonClose are found but iv_ExpandCircleSignNor is not,
      // that id is reported and the rest are skipped.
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

      id = R.id.iv_ExpandCircleSignNor;
      // The generic lookup casts to CircleImageview here, so a view with this id of another class
      // throws ClassCastException instead of the missing-view error.
      CircleImageview ivExpandCircleSignNor = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast happens partway through the checks. A root that is not a RelativeLayout
      // therefore throws ClassCastException after the first five lookups succeed, and
      // rlExpandCircleSign onward is never checked.
      RelativeLayout rlExpandButtonPart = (RelativeLayout) rootView;

      id = R.id.rlExpandCircleSign;
      RelativeLayout rlExpandCircleSign = ViewBindings.findChildViewById(rootView, id);
      if (rlExpandCircleSign == null) {
        break missingId;
      }

      id = R.id.tv_expand_button_name;
      AppCompatTextView tvExpandButtonName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandButtonName == null) {
        break missingId;
      }

      id = R.id.tvForgetButton;
      AppCompatTextView tvForgetButton = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetButton == null) {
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

      // This line runs only when every lookup succeeded; the cast root is passed both as the
      // binding's root and as rlExpandButtonPart.
      return new DialogKeyExpandButtonMenuBinding(rlExpandButtonPart, cvExpandButton,
          ivExpandButtonClose, ivExpandCircleSignNor, ivExpandCircleSignSel, ivExpandIcon,
          rlExpandButtonPart, rlExpandCircleSign, tvExpandButtonName, tvForgetButton,
          tvRetryLearnButton, tvTestButton);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
