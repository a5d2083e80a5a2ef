/*
 * Binds one color item layout: a RelativeLayout holding two CircleImageview children, a foreground
 * and a background. inflate builds the tree, and bind resolves color_item, then color_item_bg.
 * bind returns a binding with both views, or throws with the name of the first id it could not
 * find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.CircleImageview;

public final class LoopSetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both views share one type, so which is which depends only on the id each was found by.
   */
  @NonNull
  public final CircleImageview colorItem;

  @NonNull
  public final CircleImageview colorItemBg;

  private LoopSetItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageview colorItem, @NonNull CircleImageview colorItemBg) {
    this.rootView = rootView;
    this.colorItem = colorItem;
    this.colorItemBg = colorItemBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoopSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoopSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params. The root is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loop_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoopSetItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.color_item;
      // findChildViewById returns a generic type inferred from the assignment. If the view with
      // this id is not a CircleImageview, the implicit cast throws ClassCastException here.
      CircleImageview colorItem = ViewBindings.findChildViewById(rootView, id);
      if (colorItem == null) {
        break missingId;
      }

      // This is reached only if color_item was found. A layout missing both views reports
      // color_item.
      id = R.id.color_item_bg;
      CircleImageview colorItemBg = ViewBindings.findChildViewById(rootView, id);
      if (colorItemBg == null) {
        break missingId;
      }

      // The root cast runs after both lookups. A wrong root type surfaces only when both children
      // are present.
      return new LoopSetItemBinding((RelativeLayout) rootView, colorItem, colorItemBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
