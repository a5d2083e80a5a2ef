/*
 * Binds the activity_curtain_urail_guide layout's title bar, two image views and three text views
 * into final, typed fields. inflate builds the layout and passes its root to bind. bind, which
 * also works on an existing tree, returns an instance only when all six views are found, and
 * otherwise throws naming the first missing one.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Instances come only from bind, so a caller can use every field without null checks.
 */
public final class ActivityCurtainUrailGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIconV1;

  @NonNull
  public final AppCompatImageView ivIconV2;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUrail;

  @NonNull
  public final TextView tvUrail2;

  private ActivityCurtainUrailGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIconV1, @NonNull AppCompatImageView ivIconV2,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvTitle, @NonNull TextView tvUrail,
      @NonNull TextView tvUrail2) {
    this.rootView = rootView;
    this.ivIconV1 = ivIconV1;
    this.ivIconV2 = ivIconV2;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
    this.tvUrail = tvUrail;
    this.tvUrail2 = tvUrail2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainUrailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainUrailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the layout's root and not the parent. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_curtain_urail_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityCurtainUrailGuideBinding.bind(root);
  }

  @NonNull
  public static ActivityCurtainUrailGuideBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, and the first null breaks out with id holding that
    // view's id. If tvTitle and tvUrail2 are both absent, tvTitle is the one reported.
    missingId: {
      id = R.id.ivIconV1;
      AppCompatImageView ivIconV1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconV1 == null) {
        break missingId;
      }

      id = R.id.ivIconV2;
      AppCompatImageView ivIconV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconV2 == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUrail;
      TextView tvUrail = ViewBindings.findChildViewById(rootView, id);
      if (tvUrail == null) {
        break missingId;
      }

      id = R.id.tvUrail2;
      TextView tvUrail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUrail2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityCurtainUrailGuideBinding((ConstraintLayout) rootView, ivIconV1, ivIconV2,
          topbar, tvTitle, tvUrail, tvUrail2);
    }
    // The resource name in the message identifies the absent view by name rather than by its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
