/*
 * Binds the activity_curtain_irail_guide layout's two image views, three text views and top bar to
 * final fields. inflate produces the root and passes it to bind. bind checks the six IDs in a
 * fixed sequence, throwing for the first one absent, then builds the holder with the root cast to
 * ConstraintLayout. getRoot hands back that root.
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
 * Six bound views plus the root, all final, all assigned once by the constructor.
 */
public final class ActivityCurtainIrailGuideBinding implements ViewBinding {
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

  /**
   * Called only from bind once ivIconV1, ivIconV2, topbar, tvTitle, tvUrail and tvUrail2 have all
   * resolved.
   */
  private ActivityCurtainIrailGuideBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityCurtainIrailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurtainIrailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root that bind expects;
    // attaching, when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_curtain_irail_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurtainIrailGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Leaving the block by break means a view was not found; the only normal exit is the return at
    // its end.
    missingId: {
      // Order matters only for reporting. For example, with both icons present but topbar absent,
      // the exception names topbar and the text views are never searched.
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCurtainIrailGuideBinding((ConstraintLayout) rootView, ivIconV1, ivIconV2,
          topbar, tvTitle, tvUrail, tvUrail2);
    }
    // The ID is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
