/*
 * Binds the activity_remote_rearrange layout, a RelativeLayout holding an app bar, a toolbar, a
 * card, a RecyclerView, two text views and two image views, to typed fields. inflate creates the
 * tree and forwards it to bind; bind checks the eight children in order and either builds the
 * binding with all of them or throws on the first it cannot find. The binding keeps references
 * only and adds no behaviour beyond getRoot.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityRemoteRearrangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout alTitle;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView mainDeleteTv;

  /**
   * The list is handed over exactly as found; no adapter or layout manager is attached here, so
   * whatever shows in it is set up by the caller.
   */
  @NonNull
  public final RecyclerView rvExpandRearrange;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as an image view; if the layout puts a different view class under this id, the
   * generic lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatImageView tvDown;

  private ActivityRemoteRearrangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout alTitle, @NonNull CardView cardView,
      @NonNull AppCompatTextView mainDeleteTv, @NonNull RecyclerView rvExpandRearrange,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatImageView tvDown) {
    this.rootView = rootView;
    this.alTitle = alTitle;
    this.cardView = cardView;
    this.mainDeleteTv = mainDeleteTv;
    this.rvExpandRearrange = rvExpandRearrange;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDown = tvDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteRearrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteRearrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_rearrange, parent, false);
    if (attachToParent) {
      // The parent receives the view only on request; passing true with a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteRearrangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.alTitle;
      AppBarLayout alTitle = ViewBindings.findChildViewById(rootView, id);
      if (alTitle == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.main_delete_tv;
      AppCompatTextView mainDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (mainDeleteTv == null) {
        break missingId;
      }

      id = R.id.rvExpandRearrange;
      RecyclerView rvExpandRearrange = ViewBindings.findChildViewById(rootView, id);
      if (rvExpandRearrange == null) {
        break missingId;
      }

      // Unlike the other ids this one is read from a separate R class; if its value differs from
      // the id in the layout, the lookup returns null and this id is reported.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatImageView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvDown;
      AppCompatImageView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      return new ActivityRemoteRearrangeBinding((RelativeLayout) rootView, alTitle, cardView,
          mainDeleteTv, rvExpandRearrange, toolbar, tv1, tv2, tvDown);
    }
    // The labeled block ends only by return or break, so control arrives here solely after a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
