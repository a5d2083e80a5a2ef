/*
 * Binds the three views of view_link_pro_sync_alert to final fields. inflate attaches the layout
 * to the caller's parent and then binds parent itself, so getRoot returns that container rather
 * than a view created by this class. bind keeps the root as a plain View and builds the object
 * only when all three ids are found beneath it.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewLinkProSyncAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSyncUnit;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatTextView tvTip;

  private ViewLinkProSyncAlertBinding(@NonNull View rootView, @NonNull AppCompatButton btnSyncUnit,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnSyncUnit = btnSyncUnit;
    this.ivCancel = ivCancel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no unattached variant, since the two-argument inflate always attaches to parent, so
   * parent must be non-null. The explicit check turns a null into a NullPointerException named
   * parent before inflation starts.
   */
  @NonNull
  public static ViewLinkProSyncAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_link_pro_sync_alert, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View with no cast, so any container holding btnSyncUnit, ivCancel
   * and tvTip can be bound. A failed lookup reports the first missing id, in that order.
   */
  @NonNull
  public static ViewLinkProSyncAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.btnSyncUnit;
      AppCompatButton btnSyncUnit = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncUnit == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ViewLinkProSyncAlertBinding(rootView, btnSyncUnit, ivCancel, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
