/*
 * Binds the activity_ceiling_info layout, rooted at a LinearLayoutCompat, to a top bar and three
 * ItemViewEvo rows. inflate creates the view tree and passes its root to bind. bind checks each of
 * the four ids in turn and constructs the binding only when every one is found, so callers never
 * receive a partly populated instance.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityCeilingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemViewEvo bleItem;

  @NonNull
  public final ItemViewEvo chItem;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final ItemViewEvo wifiItem;

  private ActivityCeilingInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemViewEvo bleItem, @NonNull ItemViewEvo chItem, @NonNull QMUITopBarLayout topbar,
      @NonNull ItemViewEvo wifiItem) {
    this.rootView = rootView;
    this.bleItem = bleItem;
    this.chItem = chItem;
    this.topbar = topbar;
    this.wifiItem = wifiItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCeilingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCeilingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params until addView runs below.
    View root = inflater.inflate(R.layout.activity_ceiling_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCeilingInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookup order is bleItem, chItem, topbar, wifiItem. That order decides which id the exception
    // names when several are missing.
    missingId: {
      id = R.id.bleItem;
      ItemViewEvo bleItem = ViewBindings.findChildViewById(rootView, id);
      if (bleItem == null) {
        break missingId;
      }

      id = R.id.chItem;
      ItemViewEvo chItem = ViewBindings.findChildViewById(rootView, id);
      if (chItem == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.wifiItem;
      ItemViewEvo wifiItem = ViewBindings.findChildViewById(rootView, id);
      if (wifiItem == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type fails this cast with
      // ClassCastException after all lookups pass.
      return new ActivityCeilingInfoBinding((LinearLayoutCompat) rootView, bleItem, chItem, topbar,
          wifiItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
