/*
 * Wraps the bottom_sheet_copy_no_option layout, whose root is a ConstraintLayout, and exposes two
 * AppCompatImageViews and four TextViews as final fields. Callers inflate the layout through
 * either inflate overload or pass an already-inflated view to bind. Either way, bind looks up all
 * six children by id before calling the private constructor. The first missing child aborts
 * binding with an exception, so a returned instance always has every field set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class BottomSheetCopyNoOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogUpgradeClose;

  @NonNull
  public final TextView tvNoOptionContent;

  @NonNull
  public final TextView tvNoOptionIntro;

  @NonNull
  public final TextView tvNoOptionTip;

  @NonNull
  public final AppCompatImageView tvTipImg;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetCopyNoOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogUpgradeClose, @NonNull TextView tvNoOptionContent,
      @NonNull TextView tvNoOptionIntro, @NonNull TextView tvNoOptionTip,
      @NonNull AppCompatImageView tvTipImg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogUpgradeClose = dialogUpgradeClose;
    this.tvNoOptionContent = tvNoOptionContent;
    this.tvNoOptionIntro = tvNoOptionIntro;
    this.tvNoOptionTip = tvNoOptionTip;
    this.tvTipImg = tvTipImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCopyNoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCopyNoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params while
    // still returning the layout's own root, which is the view that bind must receive.
    View root = inflater.inflate(R.layout.bottom_sheet_copy_no_option, parent, false);
    // If attachToParent is true, parent cannot be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCopyNoOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is exited at the first null lookup. At that point id still holds the id
    // that failed, and later lookups are skipped.
    missingId: {
      id = R.id.dialog_upgrade_close;
      // findChildViewById searches the root's descendants and casts whatever view carries this id
      // to the declared type. A view of an incompatible class fails with ClassCastException
      // instead of being treated as missing.
      AppCompatImageView dialogUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpgradeClose == null) {
        break missingId;
      }

      id = R.id.tvNoOptionContent;
      TextView tvNoOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOptionContent == null) {
        break missingId;
      }

      id = R.id.tvNoOptionIntro;
      TextView tvNoOptionIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOptionIntro == null) {
        break missingId;
      }

      id = R.id.tvNoOptionTip;
      TextView tvNoOptionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOptionTip == null) {
        break missingId;
      }

      id = R.id.tvTipImg;
      AppCompatImageView tvTipImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTipImg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. A wrong root type
      // therefore surfaces only when every child is present.
      return new BottomSheetCopyNoOptionBinding((ConstraintLayout) rootView, dialogUpgradeClose,
          tvNoOptionContent, tvNoOptionIntro, tvNoOptionTip, tvTipImg, tvTitle);
    }
    // Resolves the failing id to its resource name for the message. The exception is thrown as
    // NullPointerException, not as a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
