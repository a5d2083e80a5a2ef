/*
 * Exposes the recylerview_branch_item layout as typed fields: an item container, a divider, two
 * text views, and the LinearLayout root exposed again as rootLl. bind looks up four children in
 * order, taking the divider's id from com.tuya.ota.R rather than the app's own R, and casts the
 * root between the second and third lookups. The first absent child is named in a
 * NullPointerException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class RecylerviewBranchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactitemLayout;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final AppCompatTextView textItemName;

  @NonNull
  public final AppCompatTextView titleTv;

  private RecylerviewBranchItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactitemLayout, @NonNull View divider, @NonNull LinearLayout rootLl,
      @NonNull AppCompatTextView textItemName, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.contactitemLayout = contactitemLayout;
    this.divider = divider;
    this.rootLl = rootLl;
    this.textItemName = textItemName;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecylerviewBranchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecylerviewBranchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recylerview_branch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecylerviewBranchItemBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contactitem_layout;
      LinearLayout contactitemLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactitemLayout == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from com.tuya.ota.R; the lookup still searches
      // under this layout's root.
      id = com.tuya.ota.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Placed after the divider lookup, so a missing contactitem_layout or divider is reported
      // before a non-LinearLayout root throws ClassCastException here.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.text_item_name;
      AppCompatTextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new RecylerviewBranchItemBinding((LinearLayout) rootView, contactitemLayout, divider,
          rootLl, textItemName, titleTv);
    }
    // For example, with every child present except title_tv, id still holds R.id.title_tv from the
    // last assignment and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
