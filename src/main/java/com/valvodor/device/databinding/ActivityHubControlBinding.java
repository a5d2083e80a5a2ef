/*
 * Gives typed access to the views of the activity_hub_control layout. Both inflate methods end in
 * bind, and callers that already have an inflated root can call bind directly. bind looks up six
 * required views in a fixed order and builds an instance only when every one is found, so each
 * final field is set exactly once and is never null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityHubControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLight;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatTextView ivTvColor;

  @NonNull
  public final AppCompatImageView lightIv;

  @NonNull
  public final AppCompatTextView lightTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityHubControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLight, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatTextView ivTvColor, @NonNull AppCompatImageView lightIv,
      @NonNull AppCompatTextView lightTv, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.clLight = clLight;
    this.ivHelp = ivHelp;
    this.ivTvColor = ivTvColor;
    this.lightIv = lightIv;
    this.lightTv = lightTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so parent only supplies layout params at
    // this point and the addView below does the actual attaching. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_hub_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if clLight is found
      // but ivHelp is not, id still holds R.id.ivHelp when the block is left. The remaining four
      // views are never searched, and the exception names ivHelp.
      id = R.id.clLight;
      ConstraintLayout clLight = ViewBindings.findChildViewById(rootView, id);
      if (clLight == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ivTvColor;
      AppCompatTextView ivTvColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTvColor == null) {
        break missingId;
      }

      id = R.id.light_iv;
      AppCompatImageView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.light_tv;
      AppCompatTextView lightTv = ViewBindings.findChildViewById(rootView, id);
      if (lightTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new ActivityHubControlBinding((ConstraintLayout) rootView, clLight, ivHelp, ivTvColor,
          lightIv, lightTv, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
