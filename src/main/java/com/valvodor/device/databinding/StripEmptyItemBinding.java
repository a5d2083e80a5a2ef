/*
 * Wraps the strip_empty_item layout so callers reach its image, title text, content text, refresh
 * text and root layout through typed fields instead of repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves each child by ID in a fixed order and
 * stops at the first one it cannot find, throwing with that view's resource name. bind can also be
 * given an existing view; it expects a RelativeLayout root.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class StripEmptyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoNetWork;

  @NonNull
  public final RelativeLayout rlMusicListEmpty;

  @NonNull
  public final TextView tvNoNetWorkContent;

  @NonNull
  public final TextView tvNoNetWorkTitle;

  @NonNull
  public final TextView tvRefreshList;

  private StripEmptyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivNoNetWork, @NonNull RelativeLayout rlMusicListEmpty,
      @NonNull TextView tvNoNetWorkContent, @NonNull TextView tvNoNetWorkTitle,
      @NonNull TextView tvRefreshList) {
    this.rootView = rootView;
    this.ivNoNetWork = ivNoNetWork;
    this.rlMusicListEmpty = rlMusicListEmpty;
    this.tvNoNetWorkContent = tvNoNetWorkContent;
    this.tvNoNetWorkTitle = tvNoNetWorkTitle;
    this.tvRefreshList = tvRefreshList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent is passed only so the root's layout params are
    // created for that container, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.strip_empty_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripEmptyItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivNoNetWork;
      AppCompatImageView ivNoNetWork = ViewBindings.findChildViewById(rootView, id);
      if (ivNoNetWork == null) {
        break missingId;
      }

      // Uses the root itself, so this step cannot fail and leaves id unchanged.
      RelativeLayout rlMusicListEmpty = (RelativeLayout) rootView;

      id = R.id.tvNoNetWorkContent;
      TextView tvNoNetWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetWorkContent == null) {
        break missingId;
      }

      id = R.id.tvNoNetWorkTitle;
      TextView tvNoNetWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetWorkTitle == null) {
        break missingId;
      }

      id = R.id.tvRefreshList;
      TextView tvRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshList == null) {
        break missingId;
      }

      return new StripEmptyItemBinding((RelativeLayout) rootView, ivNoNetWork, rlMusicListEmpty,
          tvNoNetWorkContent, tvNoNetWorkTitle, tvRefreshList);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null; if only
    // tvRefreshList is absent, for example, the message names tvRefreshList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
