/*
 * Binds the video mode dialog layout, a ConstraintLayout root, to seventeen child views: three
 * item images, four line views, three part containers labelled one, two and three, a title, a
 * cancel text, a title text for each part and tip texts for parts two and three. inflate creates
 * the view from its layout resource and hands the root to bind. bind finds every child by id in a
 * fixed sequence and returns a fully populated binding or throws naming the first missing child,
 * so a caller never receives a binding with a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogOsc2kVideoModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItem1;

  @NonNull
  public final AppCompatImageView ivItem2;

  @NonNull
  public final AppCompatImageView ivItem3;

  /**
   * The four line views are declared as plain View, so any view type in the layout satisfies these
   * lookups.
   */
  @NonNull
  public final View ivLine1;

  @NonNull
  public final View ivLine2;

  @NonNull
  public final View ivLine3;

  @NonNull
  public final View ivLine4;

  /**
   * Field order follows the alphabetical order of id names, which puts Three before Two; match
   * parts by name, not by position.
   */
  @NonNull
  public final RelativeLayout rlOnePart;

  @NonNull
  public final RelativeLayout rlThreePart;

  @NonNull
  public final RelativeLayout rlTwoPart;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * tvOneTitle has no matching tip field, while parts two and three each carry both a title and a
   * tip.
   */
  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvOneTitle;

  @NonNull
  public final TextView tvThreeTip;

  @NonNull
  public final TextView tvThreeTitle;

  @NonNull
  public final TextView tvTwoTip;

  @NonNull
  public final TextView tvTwoTitle;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or View arguments
   * here would compile and bind the wrong views.
   */
  private DialogOsc2kVideoModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItem1, @NonNull AppCompatImageView ivItem2,
      @NonNull AppCompatImageView ivItem3, @NonNull View ivLine1, @NonNull View ivLine2,
      @NonNull View ivLine3, @NonNull View ivLine4, @NonNull RelativeLayout rlOnePart,
      @NonNull RelativeLayout rlThreePart, @NonNull RelativeLayout rlTwoPart,
      @NonNull AppCompatTextView titleTv, @NonNull TextView tvCancelBtn,
      @NonNull TextView tvOneTitle, @NonNull TextView tvThreeTip, @NonNull TextView tvThreeTitle,
      @NonNull TextView tvTwoTip, @NonNull TextView tvTwoTitle) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.ivLine3 = ivLine3;
    this.ivLine4 = ivLine4;
    this.rlOnePart = rlOnePart;
    this.rlThreePart = rlThreePart;
    this.rlTwoPart = rlTwoPart;
    this.titleTv = titleTv;
    this.tvCancelBtn = tvCancelBtn;
    this.tvOneTitle = tvOneTitle;
    this.tvThreeTip = tvThreeTip;
    this.tvThreeTitle = tvThreeTitle;
    this.tvTwoTip = tvTwoTip;
    this.tvTwoTitle = tvTwoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOsc2kVideoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOsc2kVideoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params from it; the separate addView
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_osc_2k_video_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOsc2kVideoModeBinding bind(@NonNull View rootView) {
    int id;
    // All seventeen lookups share one labeled block; whichever comes first as null breaks out with
    // id left at its value, so with ivLine3 absent the message names ivLine3 and the remaining
    // eleven lookups are skipped.
    missingId: {
      id = R.id.ivItem1;
      AppCompatImageView ivItem1 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.ivItem2;
      AppCompatImageView ivItem2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.ivItem3;
      AppCompatImageView ivItem3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.ivLine1;
      View ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.ivLine2;
      View ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.ivLine3;
      View ivLine3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine3 == null) {
        break missingId;
      }

      id = R.id.ivLine4;
      View ivLine4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine4 == null) {
        break missingId;
      }

      id = R.id.rlOnePart;
      RelativeLayout rlOnePart = ViewBindings.findChildViewById(rootView, id);
      if (rlOnePart == null) {
        break missingId;
      }

      id = R.id.rlThreePart;
      RelativeLayout rlThreePart = ViewBindings.findChildViewById(rootView, id);
      if (rlThreePart == null) {
        break missingId;
      }

      id = R.id.rlTwoPart;
      RelativeLayout rlTwoPart = ViewBindings.findChildViewById(rootView, id);
      if (rlTwoPart == null) {
        break missingId;
      }

      // title_tv is the only snake_case id in this layout, and it is bound to the camelCase field
      // titleTv.
      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvCancelBtn;
      TextView tvCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvOneTitle;
      TextView tvOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTitle == null) {
        break missingId;
      }

      id = R.id.tvThreeTip;
      TextView tvThreeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTip == null) {
        break missingId;
      }

      id = R.id.tvThreeTitle;
      TextView tvThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTitle == null) {
        break missingId;
      }

      id = R.id.tvTwoTip;
      TextView tvTwoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTip == null) {
        break missingId;
      }

      id = R.id.tvTwoTitle;
      TextView tvTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and runs only after every child lookup has
      // succeeded.
      return new DialogOsc2kVideoModeBinding((ConstraintLayout) rootView, ivItem1, ivItem2, ivItem3,
          ivLine1, ivLine2, ivLine3, ivLine4, rlOnePart, rlThreePart, rlTwoPart, titleTv,
          tvCancelBtn, tvOneTitle, tvThreeTip, tvThreeTitle, tvTwoTip, tvTwoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name for the failing id, which lets a crash report
    // point at the exact view absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
