/*
 * Binds the activity_album layout to typed view fields, so callers reach its top bar, delete
 * button, header, list, suspension bar and text views without repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each required child by id in
 * a fixed order and builds the binding only when all of them are present. A missing child ends the
 * lookup and raises a NullPointerException naming that id, so a layout edit that drops or renames
 * an id fails at bind time rather than later in use.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final QMUITopBarLayout appbar;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final RelativeLayout headerRelativeLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView_, because bind passes its single cast of the root for both
   * constructor arguments. It is not looked up by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout suspensionBar;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvCacel;

  @NonNull
  public final TextView tvDate;

  private ActivityAlbumBinding(@NonNull RelativeLayout rootView_, @NonNull QMUITopBarLayout appbar,
      @NonNull LinearLayout btnDelete, @NonNull RelativeLayout headerRelativeLayout,
      @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull LinearLayout suspensionBar,
      @NonNull TextView tvAllSelect, @NonNull TextView tvCacel, @NonNull TextView tvDate) {
    this.rootView_ = rootView_;
    this.appbar = appbar;
    this.btnDelete = btnDelete;
    this.headerRelativeLayout = headerRelativeLayout;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.suspensionBar = suspensionBar;
    this.tvAllSelect = tvAllSelect;
    this.tvCacel = tvCacel;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false, so the inflater can build the root's layout params from the
    // parent while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      QMUITopBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.headerRelativeLayout;
      RelativeLayout headerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after the first five lookups succeed. A root that is not a
      // RelativeLayout throws ClassCastException here, and this one cast result later fills both
      // the private root and the public rootView field.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.suspension_bar;
      LinearLayout suspensionBar = ViewBindings.findChildViewById(rootView, id);
      if (suspensionBar == null) {
        break missingId;
      }

      id = R.id.tvAllSelect;
      TextView tvAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tvCacel;
      TextView tvCacel = ViewBindings.findChildViewById(rootView, id);
      if (tvCacel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ActivityAlbumBinding((RelativeLayout) rootView, appbar, btnDelete,
          headerRelativeLayout, ivDelete, recyclerView, rootView_, suspensionBar, tvAllSelect,
          tvCacel, tvDate);
    }
    // Example: if recyclerView is absent, id still holds R.id.recyclerView from the failed step,
    // so the message names that entry and the views already found are dropped. Only the first
    // missing view in lookup order is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
