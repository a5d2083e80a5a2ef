/*
 * Gives typed access to a FrameLayout item holding two TextViews and one ImageView. inflate builds
 * the tree and passes it to bind. bind resolves itemSubText, itemText and ivSel in that order and
 * stops at the first one missing, throwing a NullPointerException that names it. Otherwise it
 * returns a binding whose three fields all come from that one tree.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemDstSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemSubText;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView ivSel;

  private ItemDstSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView itemSubText,
      @NonNull TextView itemText, @NonNull ImageView ivSel) {
    this.rootView = rootView;
    this.itemSubText = itemSubText;
    this.itemText = itemText;
    this.ivSel = ivSel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the caller to attach the root and give it layout parameters.
   */
  @NonNull
  public static ItemDstSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDstSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dst_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDstSearchBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the message after the block names the missing view; e.g. if
    // itemText is absent, id equals R.id.itemText at the break and ivSel is never looked up.
    int id;
    missingId: {
      id = R.id.itemSubText;
      TextView itemSubText = ViewBindings.findChildViewById(rootView, id);
      if (itemSubText == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.ivSel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all three lookups succeed.
      return new ItemDstSearchBinding((FrameLayout) rootView, itemSubText, itemText, ivSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
