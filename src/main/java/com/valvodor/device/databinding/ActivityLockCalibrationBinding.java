/*
 * Holds direct references to the views of the lock calibration layout, so callers reach them
 * through fields instead of repeated lookups. The inflate methods build the view tree and pass its
 * root to bind. bind finds each required child by id, stops at the first one that is absent, and
 * otherwise builds one instance whose fields never change. The magnet guide section is wrapped in
 * its own nested binding, so its inner views are reached through that object rather than as plain
 * views here.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.textview.MaterialTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityLockCalibrationBinding implements ViewBinding {
  /**
   * It is the same view that was passed to bind, cast to ConstraintLayout only after every child
   * was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * This is a ConstraintLayout Group, so setting its visibility changes every view it references
   * at once.
   */
  @NonNull
  public final Group groupGuide;

  @NonNull
  public final QMUIRadiusImageView2 ivCircle;

  /**
   * Holds the binding of the included guide layout, not the view itself, so its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutLockGuideMagnetBinding nsvMagnetGuide;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvReinstall;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final MaterialTextView tvWatchVideo;

  private ActivityLockCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull Group groupGuide,
      @NonNull QMUIRadiusImageView2 ivCircle, @NonNull LayoutLockGuideMagnetBinding nsvMagnetGuide,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvReinstall, @NonNull TextView tvTip,
      @NonNull TextView tvTipTitle, @NonNull MaterialTextView tvWatchVideo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.groupGuide = groupGuide;
    this.ivCircle = ivCircle;
    this.nsvMagnetGuide = nsvMagnetGuide;
    this.topbar = topbar;
    this.tvReinstall = tvReinstall;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not applied and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityLockCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added at most once, by the addView call
    // below. When attachToParent is true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_lock_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockCalibrationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.groupGuide;
      Group groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      QMUIRadiusImageView2 ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.nsvMagnetGuide;
      View nsvMagnetGuide = ViewBindings.findChildViewById(rootView, id);
      if (nsvMagnetGuide == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding, and only that binding is kept, not
      // the raw view.
      LayoutLockGuideMagnetBinding binding_nsvMagnetGuide =
          LayoutLockGuideMagnetBinding.bind(nsvMagnetGuide);

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvReinstall;
      TextView tvReinstall = ViewBindings.findChildViewById(rootView, id);
      if (tvReinstall == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchVideo;
      MaterialTextView tvWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException rather than with the missing-view message.
      return new ActivityLockCalibrationBinding((ConstraintLayout) rootView, btnNext, groupGuide,
          ivCircle, binding_nsvMagnetGuide, topbar, tvReinstall, tvTip, tvTipTitle, tvWatchVideo);
    }
    // getResourceName turns the numeric id into its package:type/name form. The message then names
    // the view, for example ending in id/tvTip when that lookup was the one that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
