/*
 * Binds the ten child views of the kvs_small_window_show resource to typed final fields. inflate
 * creates the layout, detached or attached to a parent, and passes its root to bind. bind can also
 * take a root inflated elsewhere. bind checks the children in field order, throws with the
 * resource name of the first id it can't find, and otherwise returns one instance holding all of
 * them. The loading-tip child is exposed through a nested CamLoadingTipViewBinding.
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

import com.valvodor.device.impl.kvs.ui.widget.CustomSurfaceViewRender;

public final class KvsSmallWindowShowBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(). Unlike the other show layouts, no public field also holds
   * the root.
   */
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
  public final CustomSurfaceViewRender tcvCamWindowShow;

  @NonNull
  public final TextView tvStatusTip;

  /**
   * Nested binding created in bind from the child with id vCamLoadTip.
   */
  @NonNull
  public final CamLoadingTipViewBinding vCamLoadTip;

  @NonNull
  public final View vKvsShowMask;

  @NonNull
  public final View vTouchView;

  private KvsSmallWindowShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomPart, @NonNull ImageView ivWindowClose,
      @NonNull ImageView ivWindowEnter, @NonNull ImageView ivWindowMute,
      @NonNull ImageView ivWindowPause, @NonNull CustomSurfaceViewRender tcvCamWindowShow,
      @NonNull TextView tvStatusTip, @NonNull CamLoadingTipViewBinding vCamLoadTip,
      @NonNull View vKvsShowMask, @NonNull View vTouchView) {
    this.rootView = rootView;
    this.clBottomPart = clBottomPart;
    this.ivWindowClose = ivWindowClose;
    this.ivWindowEnter = ivWindowEnter;
    this.ivWindowMute = ivWindowMute;
    this.ivWindowPause = ivWindowPause;
    this.tcvCamWindowShow = tcvCamWindowShow;
    this.tvStatusTip = tvStatusTip;
    this.vCamLoadTip = vCamLoadTip;
    this.vKvsShowMask = vKvsShowMask;
    this.vTouchView = vTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KvsSmallWindowShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KvsSmallWindowShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, while the parent, if any, still supplies
    // its layout params. attachToParent set to true needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.kvs_small_window_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KvsSmallWindowShowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // There is no cast before the lookups here. A root that is not a ConstraintLayout passes
      // every check and fails only at the cast when the instance is built.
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
      CustomSurfaceViewRender tcvCamWindowShow = ViewBindings.findChildViewById(rootView, id);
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
      // Runs after the null check, so the nested bind always gets the found child.
      CamLoadingTipViewBinding binding_vCamLoadTip = CamLoadingTipViewBinding.bind(vCamLoadTip);

      id = R.id.vKvsShowMask;
      View vKvsShowMask = ViewBindings.findChildViewById(rootView, id);
      if (vKvsShowMask == null) {
        break missingId;
      }

      id = R.id.vTouchView;
      View vTouchView = ViewBindings.findChildViewById(rootView, id);
      if (vTouchView == null) {
        break missingId;
      }

      // The root is cast only here, after all ten children have been found.
      return new KvsSmallWindowShowBinding((ConstraintLayout) rootView, clBottomPart, ivWindowClose,
          ivWindowEnter, ivWindowMute, ivWindowPause, tcvCamWindowShow, tvStatusTip,
          binding_vCamLoadTip, vKvsShowMask, vTouchView);
    }
    // id holds the id of the first failed lookup. For example, if vTouchView alone is missing,
    // every earlier view is found and the message ends with vTouchView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
