/*
 * Binds a loop-setting panel: a title, cancel and OK text views, an add icon, a list, and an
 * empty-state view with tip text, all exposed as typed fields. inflate delegates to bind, which
 * resolves each child in a fixed order and reuses the root itself as rlRootPart. If a child is
 * missing, bind throws and names the first missing ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Holds 9 public views plus the private root, and rlRootPart and the root are the same object.
 */
public final class ViewGetLoopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bulbLoopAdd;

  @NonNull
  public final TextView bulbLoopNullTip;

  @NonNull
  public final RelativeLayout bulbLoopNullView;

  @NonNull
  public final RecyclerView bulbLoopSetList;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RelativeLayout rlMainPart;

  @NonNull
  public final RelativeLayout rlRootPart;

  @NonNull
  public final TextView tvModeTitle;

  private ViewGetLoopItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bulbLoopAdd,
      @NonNull TextView bulbLoopNullTip, @NonNull RelativeLayout bulbLoopNullView,
      @NonNull RecyclerView bulbLoopSetList, @NonNull TextView cancelTv, @NonNull TextView okTv,
      @NonNull RelativeLayout rlMainPart, @NonNull RelativeLayout rlRootPart,
      @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.bulbLoopAdd = bulbLoopAdd;
    this.bulbLoopNullTip = bulbLoopNullTip;
    this.bulbLoopNullView = bulbLoopNullView;
    this.bulbLoopSetList = bulbLoopSetList;
    this.cancelTv = cancelTv;
    this.okTv = okTv;
    this.rlMainPart = rlMainPart;
    this.rlRootPart = rlRootPart;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGetLoopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetLoopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the inflated root as the returned view.
    // The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_get_loop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetLoopItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks past the return to the error path, and id still holds the ID that
    // failed.
    missingId: {
      id = R.id.bulb_loop_add;
      ImageView bulbLoopAdd = ViewBindings.findChildViewById(rootView, id);
      if (bulbLoopAdd == null) {
        break missingId;
      }

      id = R.id.bulb_loop_null_tip;
      TextView bulbLoopNullTip = ViewBindings.findChildViewById(rootView, id);
      if (bulbLoopNullTip == null) {
        break missingId;
      }

      id = R.id.bulb_loop_null_view;
      RelativeLayout bulbLoopNullView = ViewBindings.findChildViewById(rootView, id);
      if (bulbLoopNullView == null) {
        break missingId;
      }

      id = R.id.bulb_loop_set_list;
      RecyclerView bulbLoopSetList = ViewBindings.findChildViewById(rootView, id);
      if (bulbLoopSetList == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.rlMainPart;
      RelativeLayout rlMainPart = ViewBindings.findChildViewById(rootView, id);
      if (rlMainPart == null) {
        break missingId;
      }

      // The view bound as rlRootPart is the root itself, and findChildViewById searches only below
      // the root. It is therefore taken by a cast rather than a lookup and can never trigger the
      // missing-ID path. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlRootPart = (RelativeLayout) rootView;

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      return new ViewGetLoopItemBinding((RelativeLayout) rootView, bulbLoopAdd, bulbLoopNullTip,
          bulbLoopNullView, bulbLoopSetList, cancelTv, okTv, rlMainPart, rlRootPart, tvModeTitle);
    }
    // Example: a layout lacking ok_tv passes the first five lookups, breaks at ok_tv, and reports
    // that resource name; rlMainPart and tvModeTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
