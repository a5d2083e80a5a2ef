/*
 * Binds the curtain calibration failure layout. It holds non-null, typed references to the root
 * and five child views, one of which is the retry control. Callers either use inflate, which ends
 * in bind, or call bind on a view they inflated themselves. bind builds the instance only when
 * every lookup succeeds. Otherwise it throws a NullPointerException that carries the resource name
 * of the first missing id.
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

public final class LayoutCurtainCaliOperateFailBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivTimeout;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final TextView tvTimeoutTip;

  private LayoutCurtainCaliOperateFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivTimeout, @NonNull TextView tvErrorTip,
      @NonNull TextView tvPageIndex, @NonNull TextView tvTimeoutTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivTimeout = ivTimeout;
    this.tvErrorTip = tvErrorTip;
    this.tvPageIndex = tvPageIndex;
    this.tvTimeoutTip = tvTimeoutTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainCaliOperateFailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the layout's root element
    // until the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainCaliOperateFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout parameters. attachToRoot stays false so that
    // the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.layout_curtain_cali_operate_fail, parent, false);
    // attachToParent true with a null parent fails at addView, so a container is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainCaliOperateFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order starting with btnRetry. When several views are absent, only
      // the first one in this order is reported.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivTimeout;
      ImageView ivTimeout = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeout == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.tvTimeoutTip;
      TextView tvTimeoutTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutTip == null) {
        break missingId;
      }

      // Runs only once all five child views are found. It needs the layout's root element to be a
      // ConstraintLayout, or the cast throws.
      return new LayoutCurtainCaliOperateFailBinding((ConstraintLayout) rootView, btnRetry,
          ivTimeout, tvErrorTip, tvPageIndex, tvTimeoutTip);
    }
    // Converts the numeric id into its package:id/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
