/*
 * Wraps the curtain rod guide layout: a ConstraintLayout root holding three image views, three
 * text views and a top bar. A caller obtains an instance by inflating the layout or by passing an
 * inflated view to bind. bind checks each of the seven IDs in turn, and the first one it cannot
 * find ends binding with a NullPointerException naming it. The constructor stores the found views
 * in public final fields, reachable together with getRoot.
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

public final class ActivityCurtainRodGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRodV2;

  @NonNull
  public final AppCompatImageView ivRodV3;

  @NonNull
  public final AppCompatImageView ivRodV4;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvRod;

  @NonNull
  public final TextView tvRod4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance can only come from bind, which has already rejected null for every
   * argument.
   */
  private ActivityCurtainRodGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRodV2, @NonNull AppCompatImageView ivRodV3,
      @NonNull AppCompatImageView ivRodV4, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvRod, @NonNull TextView tvRod4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivRodV2 = ivRodV2;
    this.ivRodV3 = ivRodV3;
    this.ivRodV4 = ivRodV4;
    this.topbar = topbar;
    this.tvRod = tvRod;
    this.tvRod4 = tvRod4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurtainRodGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainRodGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout's own root, which bind needs; the
    // optional parent only shapes its layout params here.
    View root = inflater.inflate(R.layout.activity_curtain_rod_guide, parent, false);
    // Adding to parent afterwards has the same effect as attaching during inflation, and requires
    // a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainRodGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The three image lookups come first, then topbar and the texts. If both ivRodV3 and tvRod4
    // are absent, the block stops at ivRodV3 and the message names only that one.
    missingId: {
      id = R.id.ivRodV2;
      AppCompatImageView ivRodV2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRodV2 == null) {
        break missingId;
      }

      id = R.id.ivRodV3;
      AppCompatImageView ivRodV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRodV3 == null) {
        break missingId;
      }

      id = R.id.ivRodV4;
      AppCompatImageView ivRodV4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRodV4 == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvRod;
      TextView tvRod = ViewBindings.findChildViewById(rootView, id);
      if (tvRod == null) {
        break missingId;
      }

      id = R.id.tvRod4;
      TextView tvRod4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRod4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when none of the seven lookups returned null; a root that is not a
      // ConstraintLayout fails at this cast.
      return new ActivityCurtainRodGuideBinding((ConstraintLayout) rootView, ivRodV2, ivRodV3,
          ivRodV4, topbar, tvRod, tvRod4, tvTitle);
    }
    // Resolves the last assigned id, the one that failed, to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
