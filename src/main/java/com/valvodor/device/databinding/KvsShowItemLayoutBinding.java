/*
 * Binds the views of the kvs_show_item_layout resource to typed final fields. Callers either
 * inflate the layout with one of the two inflate methods, which both end in bind, or hand an
 * already inflated root straight to bind. bind looks up each required child by id in field order
 * and stops at the first one it can't find, throwing with that id's resource name. Otherwise it
 * builds one instance whose fields callers read directly. The loading-tip child is wrapped in its
 * own CamLoadingTipViewBinding, so its inner views are reached through that nested object.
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

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender;
import com.valvodor.device.impl.kvs.ui.widget.ZoomableFrameLayout;

public final class KvsShowItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout clKvsBigItem;

  @NonNull
  public final ConstraintLayout clVideoPart;

  @NonNull
  public final ZoomableFrameLayout flKvsShow;

  @NonNull
  public final AppCompatImageView ivRedCircle;

  @NonNull
  public final TextView tvPlayStateTip;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Nested binding that bind builds from the child with id vCamLoadTip, not the raw view.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  @NonNull
  public final CustomSurfaceViewRender vKvsShow;

  @NonNull
  public final View vKvsShowMask;

  private KvsShowItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clKvsBigItem, @NonNull ConstraintLayout clVideoPart,
      @NonNull ZoomableFrameLayout flKvsShow, @NonNull AppCompatImageView ivRedCircle,
      @NonNull TextView tvPlayStateTip, @NonNull TextView tvVideoTime,
      @NonNull CamLoadingTipViewBinding vCamLoadTip, @NonNull CustomSurfaceViewRender vKvsShow,
      @NonNull View vKvsShowMask) {
    this.rootView = rootView;
    this.clKvsBigItem = clKvsBigItem;
    this.clVideoPart = clVideoPart;
    this.flKvsShow = flKvsShow;
    this.ivRedCircle = ivRedCircle;
    this.tvPlayStateTip = tvPlayStateTip;
    this.tvVideoTime = tvVideoTime;
    this.vCamLoadTip = vCamLoadTip;
    this.vKvsShow = vKvsShow;
    this.vKvsShowMask = vKvsShowMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsShowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsShowItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent is still passed so the root's layout params
    // come from it, and attaching is done by hand below. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.kvs_show_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsShowItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout clKvsBigItem = (ConstraintLayout) rootView;

      id = R.id.clVideoPart;
      ConstraintLayout clVideoPart = ViewBindings.findChildViewById(rootView, id);
      if (clVideoPart == null) {
        break missingId;
      }

      id = R.id.flKvsShow;
      ZoomableFrameLayout flKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (flKvsShow == null) {
        break missingId;
      }

      id = R.id.ivRedCircle;
      AppCompatImageView ivRedCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivRedCircle == null) {
        break missingId;
      }

      id = R.id.tvPlayStateTip;
      TextView tvPlayStateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayStateTip == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.vCamLoadTip;
      View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (vCamLoadTip == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives the found child.
      CamLoadingTipViewBinding binding_vCamLoadTip = CamLoadingTipViewBinding.bind(vCamLoadTip);

      id = R.id.vKvsShow;
      CustomSurfaceViewRender vKvsShow = ViewBindings.findChildViewById(rootView, id);
      if (vKvsShow == null) {
        break missingId;
      }

      id = R.id.vKvsShowMask;
      View vKvsShowMask = ViewBindings.findChildViewById(rootView, id);
      if (vKvsShowMask == null) {
        break missingId;
      }

      return new KvsShowItemLayoutBinding((ConstraintLayout) rootView, clKvsBigItem, clVideoPart,
          flKvsShow, ivRedCircle, tvPlayStateTip, tvVideoTime, binding_vCamLoadTip, vKvsShow,
          vKvsShowMask);
    }
    // id still holds the last id assigned before the break. For example, if every view up to
    // tvVideoTime is found but tvVideoTime is not, the message carries tvVideoTime's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
