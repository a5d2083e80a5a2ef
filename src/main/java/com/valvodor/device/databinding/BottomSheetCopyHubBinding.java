/*
 * Wraps the bottom_sheet_copy_hub layout and exposes its root LinearLayout plus five children: an
 * ImageView, a ConstraintLayout, a RecyclerView, an AppCompatTextView and a TextView. Both inflate
 * overloads end in bind, which finds every child by id and is the only caller of the private
 * constructor. An instance exists only once all five children have been found, so no public field
 * is ever null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class BottomSheetCopyHubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetCopyHubBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rvItems,
      @NonNull AppCompatTextView tvCopy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutTitle = layoutTitle;
    this.rvItems = rvItems;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCopyHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCopyHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the next step because inflating with attach set to true would return the parent, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.bottom_sheet_copy_hub, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The one-argument
    // overload always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCopyHubBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked up. Breaking out of this labelled block
    // therefore leaves id naming the first child that was not found. Lookups run in field order
    // and stop at the first miss.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the only check on the root's type. A layout with
      // another root fails here with ClassCastException, not with the missing-view error below.
      return new BottomSheetCopyHubBinding((LinearLayout) rootView, ivClose, layoutTitle, rvItems,
          tvCopy, tvTitle);
    }
    // Converts the numeric id into its resource name, in package:id/name form, so the message says
    // which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
