/*
 * Gives typed access to the views of the view_select_mode layout: a RecyclerView, several text
 * views and RelativeLayout containers. The two inflate methods inflate the layout and pass its
 * root to bind. bind looks up each child by id and only then calls the private constructor. Any
 * missing child makes bind throw with the absent id's name.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewSelectModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bulbModeList;

  @NonNull
  public final TextView bulbSelectModeText;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final RelativeLayout rlMainPart;

  /**
   * Not found by id: bind sets it to the root view, so it and getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rlRootPart;

  @NonNull
  public final TextView tvModeTitle;

  private ViewSelectModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bulbModeList, @NonNull TextView bulbSelectModeText,
      @NonNull TextView cancelTv, @NonNull TextView okTv, @NonNull RelativeLayout rlMainPart,
      @NonNull RelativeLayout rlRootPart, @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.bulbModeList = bulbModeList;
    this.bulbSelectModeText = bulbSelectModeText;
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
  public static ViewSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back. The parent only supplies
    // layout params here, and addView below does any attaching.
    View root = inflater.inflate(R.layout.view_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id naming that lookup. Reaching the return
    // means all required views were found.
    missingId: {
      id = R.id.bulb_mode_list;
      RecyclerView bulbModeList = ViewBindings.findChildViewById(rootView, id);
      if (bulbModeList == null) {
        break missingId;
      }

      id = R.id.bulb_select_mode_text;
      TextView bulbSelectModeText = ViewBindings.findChildViewById(rootView, id);
      if (bulbSelectModeText == null) {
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

      // The root is cast rather than looked up, so this step leaves id unchanged. A
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout rlRootPart = (RelativeLayout) rootView;

      id = R.id.tvModeTitle;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      return new ViewSelectModeBinding((RelativeLayout) rootView, bulbModeList, bulbSelectModeText,
          cancelTv, okTv, rlMainPart, rlRootPart, tvModeTitle);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
