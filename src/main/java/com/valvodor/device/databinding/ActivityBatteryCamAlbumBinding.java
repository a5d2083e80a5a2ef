/*
 * Gathers the views of R.layout.activity_battery_cam_album into one object: an app bar, toolbar,
 * back image, title, count text and a RecyclerView under a LinearLayout root. inflate inflates the
 * layout and passes the root to bind. bind looks up the six required ids in order and either
 * builds the binding or throws a NullPointerException naming the first id it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Only inflate and bind create instances, and each public field is final and non-null once built.
 */
public final class ActivityBatteryCamAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivMenuBack;

  @NonNull
  public final RecyclerView rvImagePicker;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMenuTitle;

  @NonNull
  public final TextView tvSelectCount;

  private ActivityBatteryCamAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView ivMenuBack,
      @NonNull RecyclerView rvImagePicker, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvMenuTitle, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivMenuBack = ivMenuBack;
    this.rvImagePicker = rvImagePicker;
    this.toolbar = toolbar;
    this.tvMenuTitle = tvMenuTitle;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryCamAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryCamAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so bind sees the same root either way; attachToParent
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_battery_cam_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryCamAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // A failed lookup breaks out of this block, skipping the return, with id left at the id that
    // failed.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivMenuBack;
      ImageView ivMenuBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuBack == null) {
        break missingId;
      }

      id = R.id.rvImagePicker;
      RecyclerView rvImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePicker == null) {
        break missingId;
      }

      // This id comes from another module's R class rather than the app's own, so the toolbar in
      // the layout must carry that id for the lookup to succeed.
      id = com.tuya.ota.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMenuTitle;
      AppCompatTextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityBatteryCamAlbumBinding((LinearLayout) rootView, appbar, ivMenuBack,
          rvImagePicker, toolbar, tvMenuTitle, tvSelectCount);
    }
    // The numeric id is turned into its resource name, so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
