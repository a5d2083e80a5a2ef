/*
 * Wraps layout_osc_retry, which has a ConstraintLayout root with three QMUIButtons (btnRetry,
 * btnReturn, btnScan), the ImageView ivConnectFail and two TextViews, tvRetryTip1 and tvRetryTip2.
 * bind resolves all six in that order and stops at the first one missing. The resulting object
 * holds only final view references, so callers set listeners and text through these fields.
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

import com.qmuiteam.qmui.layout.QMUIButton;

public final class LayoutOscRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed as the QMUI library's QMUIButton, so that class's own methods are available
   * without a cast.
   */
  @NonNull
  public final QMUIButton btnRetry;

  @NonNull
  public final QMUIButton btnReturn;

  @NonNull
  public final QMUIButton btnScan;

  @NonNull
  public final ImageView ivConnectFail;

  @NonNull
  public final TextView tvRetryTip1;

  @NonNull
  public final TextView tvRetryTip2;

  private LayoutOscRetryBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnRetry,
      @NonNull QMUIButton btnReturn, @NonNull QMUIButton btnScan, @NonNull ImageView ivConnectFail,
      @NonNull TextView tvRetryTip1, @NonNull TextView tvRetryTip2) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnReturn = btnReturn;
    this.btnScan = btnScan;
    this.ivConnectFail = ivConnectFail;
    this.tvRetryTip1 = tvRetryTip1;
    this.tvRetryTip2 = tvRetryTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOscRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOscRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. The manual addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_osc_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOscRetryBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRetry;
      QMUIButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnReturn;
      QMUIButton btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      // Lookups go strictly in order, and id is overwritten before each search and left as is on
      // the break. So a layout lacking both btnScan and tvRetryTip2 yields a message naming
      // btnScan.
      id = R.id.btnScan;
      QMUIButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ivConnectFail;
      ImageView ivConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectFail == null) {
        break missingId;
      }

      id = R.id.tvRetryTip1;
      TextView tvRetryTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryTip1 == null) {
        break missingId;
      }

      id = R.id.tvRetryTip2;
      TextView tvRetryTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryTip2 == null) {
        break missingId;
      }

      return new LayoutOscRetryBinding((ConstraintLayout) rootView, btnRetry, btnReturn, btnScan,
          ivConnectFail, tvRetryTip1, tvRetryTip2);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
