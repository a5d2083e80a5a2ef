/*
 * Binds a remote_pair_bottom_dialog_item layout with a ConstraintLayout root to its selection
 * image, title text and a plain View separator. inflate loads it detached and optionally adds it
 * to a parent before calling bind. bind looks up the three children in order and throws on the
 * first missing id, naming it.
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

public final class RemotePairBottomDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectIv;

  /**
   * Typed as plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View splitLine1;

  @NonNull
  public final AppCompatTextView titleTv;

  private RemotePairBottomDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectIv, @NonNull View splitLine1,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.selectIv = selectIv;
    this.splitLine1 = splitLine1;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemotePairBottomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemotePairBottomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; attachToParent true triggers addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.remote_pair_bottom_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemotePairBottomDialogItemBinding bind(@NonNull View rootView) {
    // Current lookup id, read by the error path after a break.
    int id;
    missingId: {
      id = R.id.select_iv;
      AppCompatImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.split_line_1;
      View splitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All three views were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new RemotePairBottomDialogItemBinding((ConstraintLayout) rootView, selectIv,
          splitLine1, titleTv);
    }
    // Converts the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
