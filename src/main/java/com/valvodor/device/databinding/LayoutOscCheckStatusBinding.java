/*
 * Wraps layout_osc_check_status, which has a ConstraintLayout root, exposing the PAGImageView
 * ivIpc and two TextViews, loadingTv and tvCountDown. inflate creates the tree and passes it to
 * bind, which resolves the three children in declaration order. bind throws a NullPointerException
 * naming the first child it cannot find. Callers then update the fields directly, and the object
 * keeps no other state.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import org.libpag.PAGImageView;

public final class LayoutOscCheckStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGImageView ivIpc;

  /**
   * The field name differs from its layout id, since it is bound from R.id.loading_tv.
   */
  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView tvCountDown;

  private LayoutOscCheckStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull PAGImageView ivIpc, @NonNull TextView loadingTv, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivIpc = ivIpc;
    this.loadingTv = loadingTv;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOscCheckStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOscCheckStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters. The manual addView
    // runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_osc_check_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOscCheckStatusBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIpc;
      PAGImageView ivIpc = ViewBindings.findChildViewById(rootView, id);
      if (ivIpc == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      // Each lookup overwrites id before testing, so the id reported is the one that failed. With
      // both loading_tv and tvCountDown absent, the message names loading_tv.
      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new LayoutOscCheckStatusBinding((ConstraintLayout) rootView, ivIpc, loadingTv,
          tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
