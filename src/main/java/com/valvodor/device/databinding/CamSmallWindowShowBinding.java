/*
 * Binds the nine children of a ConstraintLayout-rooted layout to public final fields: a
 * TuyaCameraView, four ImageViews, a TextView, a ConstraintLayout, a plain touch View and a nested
 * CamLoadingTipViewBinding. Both inflate overloads pass the inflated root to bind. bind looks up
 * each child by id in a fixed order and calls the private constructor only when all nine are
 * found. A missing child stops binding with a NullPointerException naming the first absent id, so
 * any instance that exists has every field set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.tuya.smart.camera.middleware.widget.TuyaCameraView;

public final class CamSmallWindowShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomPart;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final ImageView ivWindowEnter;

  @NonNull
  public final ImageView ivWindowMute;

  @NonNull
  public final ImageView ivWindowPause;

  @NonNull
  public final TuyaCameraView tcvCamWindowShow;

  @NonNull
  public final TextView tvStatusTip;

  /**
   * Holds a CamLoadingTipViewBinding built from the vCamLoadTip child, not the child view itself.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  @NonNull
  public final View vTouchView;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private CamSmallWindowShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPart, @NonNull ImageView ivWindowClose,
      @NonNull ImageView ivWindowEnter, @NonNull ImageView ivWindowMute,
      @NonNull ImageView ivWindowPause, @NonNull TuyaCameraView tcvCamWindowShow,
      @NonNull TextView tvStatusTip, @NonNull CamLoadingTipViewBinding vCamLoadTip,
      @NonNull View vTouchView) {
    this.rootView = rootView;
    this.clBottomPart = clBottomPart;
    this.ivWindowClose = ivWindowClose;
    this.ivWindowEnter = ivWindowEnter;
    this.ivWindowMute = ivWindowMute;
    this.ivWindowPause = ivWindowPause;
    this.tcvCamWindowShow = tcvCamWindowShow;
    this.tvStatusTip = tvStatusTip;
    this.vCamLoadTip = vCamLoadTip;
    this.vTouchView = vTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamSmallWindowShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamSmallWindowShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root rather than
    // parent while still using parent to build its layout params. addView then does the attaching,
    // and throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cam_small_window_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamSmallWindowShowBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // id that was not found.
    int id;
    // Checks stop at the first miss: with clBottomPart and ivWindowClose present but ivWindowEnter
    // absent, the third check breaks and the message names the ivWindowEnter id.
    missingId: {
      id = R.id.clBottomPart;
      ConstraintLayout clBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (clBottomPart == null) {
        break missingId;
      }

      id = R.id.ivWindowClose;
      ImageView ivWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowClose == null) {
        break missingId;
      }

      id = R.id.ivWindowEnter;
      ImageView ivWindowEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowEnter == null) {
        break missingId;
      }

      id = R.id.ivWindowMute;
      ImageView ivWindowMute = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowMute == null) {
        break missingId;
      }

      id = R.id.ivWindowPause;
      ImageView ivWindowPause = ViewBindings.findChildViewById(rootView, id);
      if (ivWindowPause == null) {
        break missingId;
      }

      id = R.id.tcvCamWindowShow;
      TuyaCameraView tcvCamWindowShow = ViewBindings.findChildViewById(rootView, id);
      if (tcvCamWindowShow == null) {
        break missingId;
      }

      id = R.id.tvStatusTip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.vCamLoadTip;
      View vCamLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (vCamLoadTip == null) {
        break missingId;
      }
      // The found container is wrapped in its own binding before vTouchView is looked up, and only
      // that binding reaches the constructor.
      CamLoadingTipViewBinding binding_vCamLoadTip = CamLoadingTipViewBinding.bind(vCamLoadTip);

      id = R.id.vTouchView;
      View vTouchView = ViewBindings.findChildViewById(rootView, id);
      if (vTouchView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new CamSmallWindowShowBinding((ConstraintLayout) rootView, clBottomPart, ivWindowClose,
          ivWindowEnter, ivWindowMute, ivWindowPause, tcvCamWindowShow, tvStatusTip,
          binding_vCamLoadTip, vTouchView);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
