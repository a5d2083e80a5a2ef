/*
 * Binds the curtain calibration timeout layout to typed, non-null view references. Its fields
 * match the failure binding's five fields by name and type, and it adds a sixth text view,
 * tvTimeoutDesc. inflate creates the view hierarchy and passes it to bind. bind resolves each
 * child in field order and builds the instance only when all six exist. A missing view aborts with
 * a NullPointerException that names the first absent id, so no partly filled binding is ever
 * returned.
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

public final class LayoutCurtainCaliTimeoutBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot for the caller to display or attach.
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

  /**
   * The only field without a same-named counterpart in the failure binding. bind requires it just
   * like the rest.
   */
  @NonNull
  public final TextView tvTimeoutDesc;

  @NonNull
  public final TextView tvTimeoutTip;

  private LayoutCurtainCaliTimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivTimeout, @NonNull TextView tvErrorTip,
      @NonNull TextView tvPageIndex, @NonNull TextView tvTimeoutDesc,
      @NonNull TextView tvTimeoutTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivTimeout = ivTimeout;
    this.tvErrorTip = tvErrorTip;
    this.tvPageIndex = tvPageIndex;
    this.tvTimeoutDesc = tvTimeoutDesc;
    this.tvTimeoutTip = tvTimeoutTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurtainCaliTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root element are not applied until the
    // view is added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurtainCaliTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Returning the inflated root rather than parent
    // is what lets bind search the right hierarchy.
    View root = inflater.inflate(R.layout.layout_curtain_cali_timeout, parent, false);
    // A null parent together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurtainCaliTimeoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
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

      // Example: if the first four lookups succeed and this one fails, id is left holding
      // R.id.tvTimeoutDesc, and the exception names that entry even though tvTimeoutTip is never
      // checked.
      id = R.id.tvTimeoutDesc;
      TextView tvTimeoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutDesc == null) {
        break missingId;
      }

      id = R.id.tvTimeoutTip;
      TextView tvTimeoutTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeoutTip == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout, or the cast throws.
      return new LayoutCurtainCaliTimeoutBinding((ConstraintLayout) rootView, btnRetry, ivTimeout,
          tvErrorTip, tvPageIndex, tvTimeoutDesc, tvTimeoutTip);
    }
    // Resolves the failing id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
