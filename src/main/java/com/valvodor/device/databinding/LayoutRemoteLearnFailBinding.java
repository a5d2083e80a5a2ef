/*
 * Exposes the image and four text views of a failure layout as typed fields, resolved once from
 * the inflated tree. inflate produces the root view and delegates to bind, which checks the five
 * required views in order and throws on the first one that is absent. getRoot returns the root
 * typed as ConstraintLayout.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutRemoteLearnFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView because the generic lookup in bind casts to this type. A view of
   * another class under ivFail fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final AppCompatImageView ivFail;

  @NonNull
  public final AppCompatTextView tvFailText;

  @NonNull
  public final AppCompatTextView tvFailTip;

  @NonNull
  public final AppCompatTextView tvManualMatch;

  @NonNull
  public final AppCompatTextView tvRematch;

  private LayoutRemoteLearnFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFail, @NonNull AppCompatTextView tvFailText,
      @NonNull AppCompatTextView tvFailTip, @NonNull AppCompatTextView tvManualMatch,
      @NonNull AppCompatTextView tvRematch) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.tvFailText = tvFailText;
    this.tvFailTip = tvFailTip;
    this.tvManualMatch = tvManualMatch;
    this.tvRematch = tvRematch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteLearnFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params, so the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteLearnFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false on the inflater so the returned view is the layout itself rather than
    // the parent. Attachment, when asked for, is done by addView below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_remote_learn_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteLearnFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out skips the rest of the lookups. For example, a layout lacking tvFailTip reports
    // tvFailTip and never checks tvManualMatch or tvRematch.
    missingId: {
      id = R.id.ivFail;
      AppCompatImageView ivFail = ViewBindings.findChildViewById(rootView, id);
      if (ivFail == null) {
        break missingId;
      }

      id = R.id.tvFailText;
      AppCompatTextView tvFailText = ViewBindings.findChildViewById(rootView, id);
      if (tvFailText == null) {
        break missingId;
      }

      id = R.id.tvFailTip;
      AppCompatTextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      id = R.id.tvManualMatch;
      AppCompatTextView tvManualMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvManualMatch == null) {
        break missingId;
      }

      id = R.id.tvRematch;
      AppCompatTextView tvRematch = ViewBindings.findChildViewById(rootView, id);
      if (tvRematch == null) {
        break missingId;
      }

      // All five views were found. The root itself is not looked up but cast, so it must be a
      // ConstraintLayout.
      return new LayoutRemoteLearnFailBinding((ConstraintLayout) rootView, ivFail, tvFailText,
          tvFailTip, tvManualMatch, tvRematch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
