/*
 * Binds a sort-list row made of an end image, a name text and a divider, all under a
 * ConstraintLayout root. Both inflate overloads inflate the row layout and hand the root to bind,
 * which finds the three children in a fixed order and fails on the first one absent. The holder
 * keeps no state beyond the view references set once by its constructor, and getRoot returns the
 * same root that bind was given.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class HomeMoreSortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View viewLine;

  private HomeMoreSortItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endImage,
      @NonNull TextView nameText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.endImage = endImage;
    this.nameText = nameText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMoreSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the row root; when attachToParent is true,
    // addView then adds that root to the parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.home_more_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMoreSortItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run endImage, nameText, viewLine; if both endImage and viewLine were absent, only
    // endImage would be reported because the block is left at the first failure.
    missingId: {
      id = R.id.endImage;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts views whose own type is
      // ConstraintLayout.
      return new HomeMoreSortItemBinding((ConstraintLayout) rootView, endImage, nameText, viewLine);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
