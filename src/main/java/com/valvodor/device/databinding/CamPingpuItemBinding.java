/*
 * Binds the views of the cam_pingpu_item layout to typed final fields, so callers need no lookups
 * by id. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child, throws with the missing id's resource name if one is absent, and otherwise
 * builds the holder. bind can also be called alone on a tree inflated elsewhere.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.tuya.drawee.view.DecryptImageView;

public final class CamPingpuItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind also stores in
   * rlPhoto.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecryptImageView ivEventPic;

  @NonNull
  public final View ivGrayBg;

  @NonNull
  public final AppCompatImageView ivSelectView;

  @NonNull
  public final ConstraintLayout rlPhoto;

  private CamPingpuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecryptImageView ivEventPic, @NonNull View ivGrayBg,
      @NonNull AppCompatImageView ivSelectView, @NonNull ConstraintLayout rlPhoto) {
    this.rootView = rootView;
    this.ivEventPic = ivEventPic;
    this.ivGrayBg = ivGrayBg;
    this.ivSelectView = ivSelectView;
    this.rlPhoto = rlPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamPingpuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamPingpuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params and
    // attaching is done explicitly below. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.cam_pingpu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamPingpuItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivEventPic;
      // Returns null rather than throwing when no child has this id, and that null triggers the
      // break.
      DecryptImageView ivEventPic = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPic == null) {
        break missingId;
      }

      id = R.id.ivGrayBg;
      View ivGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGrayBg == null) {
        break missingId;
      }

      id = R.id.ivSelectView;
      AppCompatImageView ivSelectView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectView == null) {
        break missingId;
      }

      // rlPhoto is not looked up; it is the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      ConstraintLayout rlPhoto = (ConstraintLayout) rootView;

      return new CamPingpuItemBinding((ConstraintLayout) rootView, ivEventPic, ivGrayBg,
          ivSelectView, rlPhoto);
    }
    // Reached only through a break, with id still holding the failed lookup. If ivGrayBg and
    // ivSelectView are both absent, the message names ivGrayBg because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
