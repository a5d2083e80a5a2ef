/*
 * Binds dialog_bottom_items: a LinearLayout root that holds a title LinearLayout, title and main
 * texts, an item RecyclerView and a cancel button. The static inflate methods create the views and
 * pass them to bind. bind finds the five children by id in a fixed order and creates the binding
 * only when none of them is missing.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * View binding for dialog_bottom_items.
 */
public final class DialogBottomItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull LinearLayout layoutTitle, @NonNull RecyclerView rvItems, @NonNull TextView tvMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutTitle = layoutTitle;
    this.rvItems = rvItems;
    this.tvMain = tvMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root view, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_bottom_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing child.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      // findChildViewById returns null for an absent id, which sends control to the error path
      // below.
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded.
      return new DialogBottomItemsBinding((LinearLayout) rootView, btnCancel, layoutTitle, rvItems, tvMain, tvTitle);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
