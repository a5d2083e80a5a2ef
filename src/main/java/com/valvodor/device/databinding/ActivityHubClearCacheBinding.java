/*
 * Binds the hub clear-cache layout: eleven views under a ConstraintLayout root. inflate builds the
 * tree detached, optionally adds it to the parent, and passes it to bind. bind resolves each view
 * in field order and throws a NullPointerException naming the first id it cannot find. One of
 * those ids comes from another package's R class rather than this app's. The holder is immutable
 * and is created only through bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binding Class for layout <code>R.layout.activity_hub_clear_cache</code>
 */
public final class ActivityHubClearCacheBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind obtains it by casting the given view to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Binding field for <em>bgBottom</em>.
   */
  public final View bgBottom;

  /**
   * Binding field for <em>ivRefresh</em>.
   */
  public final AppCompatImageView ivRefresh;

  /**
   * Binding field for <em>ivSuccess</em>.
   */
  public final AppCompatImageView ivSuccess;

  /**
   * Binding field for <em>progressBar</em>.
   */
  public final ProgressBar progressBar;

  /**
   * Binding field for <em>recyclerView</em>.
   */
  public final RecyclerView recyclerView;

  /**
   * Binding field for <em>space</em>.
   */
  public final Space space;

  /**
   * Binding field for <em>topbar</em>.
   */
  public final QMUITopBarLayout topbar;

  /**
   * Binding field for <em>tvClear</em>.
   */
  public final AppCompatTextView tvClear;

  /**
   * Binding field for <em>tvDownload</em>.
   */
  public final AppCompatTextView tvDownload;

  /**
   * Binding field for <em>tvState</em>.
   */
  public final AppCompatTextView tvState;

  /**
   * Binding field for <em>tvTip</em>.
   */
  public final AppCompatTextView tvTip;

  /**
   * Private, so only bind constructs this, and only after all eleven lookups returned non-null
   * views.
   */
  private ActivityHubClearCacheBinding(ConstraintLayout rootView, View bgBottom,
      AppCompatImageView ivRefresh, AppCompatImageView ivSuccess, ProgressBar progressBar,
      RecyclerView recyclerView, Space space, QMUITopBarLayout topbar, AppCompatTextView tvClear,
      AppCompatTextView tvDownload, AppCompatTextView tvState, AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.ivRefresh = ivRefresh;
    this.ivSuccess = ivSuccess;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.space = space;
    this.topbar = topbar;
    this.tvClear = tvClear;
    this.tvDownload = tvDownload;
    this.tvState = tvState;
    this.tvTip = tvTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not turned into
   * layout params.
   */
  public static ActivityHubClearCacheBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHubClearCacheBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater even when attaching is requested, because inflating with
    // true would return the parent instead of the layout root that bind needs. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hub_clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHubClearCacheBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A break from any null check skips the constructor and lands on the throw after this block,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.bgBottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      AppCompatImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // This id constant is read from com.tuya.ota.R instead of cn.valvodor.milebex.R. The lookup
      // finds the view only if the layout's progress bar carries that same id value; otherwise
      // bind throws with that id's resource name.
      id = com.tuya.ota.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvClear;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvState;
      AppCompatTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new ActivityHubClearCacheBinding((ConstraintLayout) rootView, bgBottom, ivRefresh,
          ivSuccess, progressBar, recyclerView, space, topbar, tvClear, tvDownload, tvState, tvTip);
    }
    // For example, if ivSuccess is the first view not found, id still equals R.id.ivSuccess here,
    // so the message names it even when later views such as tvTip are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
