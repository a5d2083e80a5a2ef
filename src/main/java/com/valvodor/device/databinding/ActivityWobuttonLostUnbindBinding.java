/*
 * Binds the lost-device unbind screen: a ConstraintLayout root with a retry button, two images, a
 * QMUI loading view, a plain status background View and two text fields. inflate builds the tree
 * and calls bind, which checks all seven children in field order. It builds the binding only when
 * every one is found, and names the first absent one in a thrown NullPointerException.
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

import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * {@link ViewBinding} for R.layout.activity_wobutton_lost_unbind
 */
public final class ActivityWobuttonLostUnbindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * Typed as plain View, so only generic View calls such as background or visibility changes apply
   * without a cast.
   */
  @NonNull
  public final View statusBg;

  @NonNull
  public final TextView tvBindLockTip;

  @NonNull
  public final TextView tvResult;

  private ActivityWobuttonLostUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivImage, @NonNull ImageView ivStatusIcon,
      @NonNull QMUILoadingView loadingView, @NonNull View statusBg, @NonNull TextView tvBindLockTip,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivImage = ivImage;
    this.ivStatusIcon = ivStatusIcon;
    this.loadingView = loadingView;
    this.statusBg = statusBg;
    this.tvBindLockTip = tvBindLockTip;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonLostUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonLostUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on inflate so the result is the layout root, while the parent supplies
    // layout params. addView attaches the root afterward, which needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.activity_wobutton_lost_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonLostUnbindBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The lookup matches by id only, so a view of another class under R.id.loadingView would
      // throw ClassCastException when assigned to this QMUILoadingView variable.
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.statusBg;
      View statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.tvBindLockTip;
      TextView tvBindLockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindLockTip == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; other root types fail the cast.
      return new ActivityWobuttonLostUnbindBinding((ConstraintLayout) rootView, btnRetry, ivImage,
          ivStatusIcon, loadingView, statusBg, tvBindLockTip, tvResult);
    }
    // For example, a missing statusBg with all earlier views present leaves id as R.id.statusBg,
    // and tvBindLockTip and tvResult are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
