/*
 * Binds the activity_add_camera_reset_tip layout to five typed fields: a QMUI button, an image,
 * two text views and a QMUI top bar. inflate creates the layout and forwards its root to bind.
 * bind resolves the five ids in order and builds the binding only when all exist; otherwise it
 * throws a NullPointerException naming the first absent id.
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
 * Activity Add Camera Device Reset Tip
 */
public final class ActivityAddCameraResetTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnNext;

  @NonNull
  public final ImageView ivCamera;

  /**
   * Like each public field, this is assigned once in the constructor and is non-null because bind
   * checks it before constructing.
   */
  @NonNull
  public final TextView resetDesTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvHowToReset;

  private ActivityAddCameraResetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnNext, @NonNull ImageView ivCamera, @NonNull TextView resetDesTv,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvHowToReset) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCamera = ivCamera;
    this.resetDesTv = resetDesTv;
    this.topbar = topbar;
    this.tvHowToReset = tvHowToReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraResetTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraResetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_add_camera_reset_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraResetTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's id. For example, if reset_des_tv
    // is absent, btnNext and ivCamera were found and the message names reset_des_tv.
    missingId: {
      id = R.id.btnNext;
      QMUIButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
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

      id = R.id.tvHowToReset;
      TextView tvHowToReset = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToReset == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the root view to be of that type.
      return new ActivityAddCameraResetTipBinding((ConstraintLayout) rootView, btnNext, ivCamera,
          resetDesTv, topbar, tvHowToReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
