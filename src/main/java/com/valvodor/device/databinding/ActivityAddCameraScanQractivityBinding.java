/*
 * Binds the scan-QR add-camera layout to typed view references so callers skip repeated id
 * lookups. Both inflate overloads build the tree from activity_add_camera_scan_qractivity and pass
 * it to bind. bind finds each required child by id, wraps the clWaiting include in its own
 * binding, and builds an instance of final references. The instance keeps no other state, and
 * getRoot returns the view bind was given.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * The Class ActivityAddCameraScanQractivityBinding.
 *
 * ViewBinding class for activity_add_camera_scan_qractivity.xml
 *
 */
public final class ActivityAddCameraScanQractivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addCameraScanTip;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final ConstraintLayout clQRCode;

  /**
   * Holds a nested binding for an included layout rather than a plain view, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final LayoutCameraAddCheckStatusBinding clWaiting;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivScanQrTip;

  @NonNull
  public final TextView resetDesTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvNotHearTip;

  /**
   * Private so instances come only from bind, once every reference has been found; nothing is
   * checked here.
   */
  private ActivityAddCameraScanQractivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCameraScanTip, @NonNull QMUIButton btnNext,
      @NonNull ConstraintLayout clQRCode, @NonNull LayoutCameraAddCheckStatusBinding clWaiting,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivScanQrTip, @NonNull TextView resetDesTv,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvNotHearTip) {
    this.rootView = rootView;
    this.addCameraScanTip = addCameraScanTip;
    this.btnNext = btnNext;
    this.clQRCode = clQRCode;
    this.clWaiting = clWaiting;
    this.ivQrcode = ivQrcode;
    this.ivScanQrTip = ivScanQrTip;
    this.resetDesTv = resetDesTv;
    this.topbar = topbar;
    this.tvNotHearTip = tvNotHearTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraScanQractivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without a container's layout params and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraScanQractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a given parent only supplies layout params and addView does the
    // attaching. When attachToParent is true the parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.activity_add_camera_scan_qractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraScanQractivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the child that was not
      // found; a missing btnNext leaves id equal to R.id.btnNext.
      id = R.id.addCameraScanTip;
      TextView addCameraScanTip = ViewBindings.findChildViewById(rootView, id);
      if (addCameraScanTip == null) {
        break missingId;
      }

      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clQRCode;
      ConstraintLayout clQRCode = ViewBindings.findChildViewById(rootView, id);
      if (clQRCode == null) {
        break missingId;
      }

      id = R.id.clWaiting;
      // Found as a plain View because it is the root of an included layout, then wrapped by that
      // layout's binding before the next lookup runs.
      View clWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clWaiting == null) {
        break missingId;
      }
      LayoutCameraAddCheckStatusBinding binding_clWaiting = LayoutCameraAddCheckStatusBinding.bind(clWaiting);

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ivScanQrTip;
      ImageView ivScanQrTip = ViewBindings.findChildViewById(rootView, id);
      if (ivScanQrTip == null) {
        break missingId;
      }

      id = R.id.reset_des_tv;
      TextView resetDesTv = ViewBindings.findChildViewById(rootView, id);
      if (resetDesTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvNotHearTip;
      TextView tvNotHearTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotHearTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root passed in to be a
      // ConstraintLayout.
      return new ActivityAddCameraScanQractivityBinding((ConstraintLayout) rootView,
          addCameraScanTip, btnNext, clQRCode, binding_clWaiting, ivQrcode, ivScanQrTip,
          resetDesTv, topbar, tvNotHearTip);
    }
    // getResourceName turns the saved id into its full package:type/entry name, so a missing
    // btnNext gives a message ending in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
