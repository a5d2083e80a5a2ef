/*
 * Holds typed references to the twelve child views of the item_hub_clear_cache_header layout under
 * a LinearLayoutCompat root. inflate builds the tree without attaching it, optionally adds it to
 * the given parent, and passes it to bind. bind fetches each child by id in a fixed order and
 * either constructs the binding or throws naming the first absent id. By name, the fields fall
 * into all, cache and downloaded sets, each with a ConstraintLayout, an image view and a text
 * view. The cache and downloaded sets also each have a ProgressBar, and the cache set has an extra
 * size text view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemHubClearCacheHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, which is why getRoot returns that type rather than
   * ConstraintLayout like the layout* children.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAllSelect;

  @NonNull
  public final AppCompatImageView ivCacheSelect;

  @NonNull
  public final AppCompatImageView ivDownloadedSelect;

  @NonNull
  public final ConstraintLayout layoutAll;

  @NonNull
  public final ConstraintLayout layoutCache;

  @NonNull
  public final ConstraintLayout layoutDownloaded;

  @NonNull
  public final ProgressBar pbCache;

  @NonNull
  public final ProgressBar pbDownloaded;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final AppCompatTextView tvCacheSize;

  @NonNull
  public final AppCompatTextView tvDownloaded;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemHubClearCacheHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAllSelect, @NonNull AppCompatImageView ivCacheSelect,
      @NonNull AppCompatImageView ivDownloadedSelect, @NonNull ConstraintLayout layoutAll,
      @NonNull ConstraintLayout layoutCache, @NonNull ConstraintLayout layoutDownloaded,
      @NonNull ProgressBar pbCache, @NonNull ProgressBar pbDownloaded,
      @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvCache,
      @NonNull AppCompatTextView tvCacheSize, @NonNull AppCompatTextView tvDownloaded) {
    this.rootView = rootView;
    this.ivAllSelect = ivAllSelect;
    this.ivCacheSelect = ivCacheSelect;
    this.ivDownloadedSelect = ivDownloadedSelect;
    this.layoutAll = layoutAll;
    this.layoutCache = layoutCache;
    this.layoutDownloaded = layoutDownloaded;
    this.pbCache = pbCache;
    this.pbDownloaded = pbDownloaded;
    this.tvAll = tvAll;
    this.tvCache = tvCache;
    this.tvCacheSize = tvCacheSize;
    this.tvDownloaded = tvDownloaded;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHubClearCacheHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHubClearCacheHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a non-null parent still gives the root layout params
    // from parent. Attaching is then done by hand so that bind always receives the layout root,
    // not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_hub_clear_cache_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHubClearCacheHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Lookups run top to bottom. A break skips to the error code below with id still holding the
    // view that failed, so only the first missing view is reported. For example, if pbCache and
    // tvAll are both absent, the message names pbCache.
    missingId: {
      id = R.id.ivAllSelect;
      AppCompatImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.ivCacheSelect;
      AppCompatImageView ivCacheSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCacheSelect == null) {
        break missingId;
      }

      id = R.id.ivDownloadedSelect;
      AppCompatImageView ivDownloadedSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadedSelect == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      // The ConstraintLayout type is inferred from the assignment. A view with this id but of
      // another type therefore fails with a ClassCastException instead of the missing-view
      // message.
      ConstraintLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutCache;
      ConstraintLayout layoutCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutCache == null) {
        break missingId;
      }

      id = R.id.layoutDownloaded;
      ConstraintLayout layoutDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloaded == null) {
        break missingId;
      }

      id = R.id.pbCache;
      ProgressBar pbCache = ViewBindings.findChildViewById(rootView, id);
      if (pbCache == null) {
        break missingId;
      }

      id = R.id.pbDownloaded;
      ProgressBar pbDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloaded == null) {
        break missingId;
      }

      id = R.id.tvAll;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCache;
      AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      AppCompatTextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvDownloaded;
      AppCompatTextView tvDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloaded == null) {
        break missingId;
      }

      // The root cast is checked only here, after all twelve lookups succeed. A root of the wrong
      // type therefore surfaces as a ClassCastException rather than a missing-view error.
      return new ItemHubClearCacheHeaderBinding((LinearLayoutCompat) rootView, ivAllSelect,
          ivCacheSelect, ivDownloadedSelect, layoutAll, layoutCache, layoutDownloaded, pbCache,
          pbDownloaded, tvAll, tvCache, tvCacheSize, tvDownloaded);
    }
    // getResourceName yields the package:type/entry form of the id. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
