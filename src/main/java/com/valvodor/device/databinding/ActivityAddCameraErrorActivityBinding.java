/*
 * Binds the activity_add_camera_error_activity layout, exposing fourteen child views: two QMUI
 * buttons, two nested ConstraintLayout sections, an icon, a QMUI top bar and eight text views.
 * Both inflate overloads funnel into bind with the layout's root, and bind may also be called on
 * an existing root. bind looks every view up by id in declaration order and returns a binding only
 * if all are present, so callers can use any field without null checks. Otherwise it throws a
 * NullPointerException naming the first id not found.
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
 * Error Screen of Adding CAM
 */
public final class ActivityAddCameraErrorActivityBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the given view to ConstraintLayout, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnExit;

  @NonNull
  public final QMUIButton btnTryAgain;

  /**
   * clBlackPart and clNormalError are found among the root's children by their own ids and are
   * separate containers from rootView.
   */
  @NonNull
  public final ConstraintLayout clBlackPart;

  @NonNull
  public final ConstraintLayout clNormalError;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvAddErrorTip;

  @NonNull
  public final TextView tvCamErrorTip1;

  @NonNull
  public final TextView tvCamErrorTip2;

  @NonNull
  public final TextView tvCamErrorTip3;

  @NonNull
  public final TextView tvCauseContent;

  @NonNull
  public final TextView tvCauseTitle;

  @NonNull
  public final TextView tvHowToReset;

  @NonNull
  public final TextView tvRetry;

  private ActivityAddCameraErrorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnExit, @NonNull QMUIButton btnTryAgain,
      @NonNull ConstraintLayout clBlackPart, @NonNull ConstraintLayout clNormalError,
      @NonNull ImageView ivErrorIcon, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvAddErrorTip, @NonNull TextView tvCamErrorTip1,
      @NonNull TextView tvCamErrorTip2, @NonNull TextView tvCamErrorTip3,
      @NonNull TextView tvCauseContent, @NonNull TextView tvCauseTitle,
      @NonNull TextView tvHowToReset, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnTryAgain = btnTryAgain;
    this.clBlackPart = clBlackPart;
    this.clNormalError = clNormalError;
    this.ivErrorIcon = ivErrorIcon;
    this.topbar = topbar;
    this.tvAddErrorTip = tvAddErrorTip;
    // The three tip text views have separate ids, and each is checked on its own in bind.
    this.tvCamErrorTip1 = tvCamErrorTip1;
    this.tvCamErrorTip2 = tvCamErrorTip2;
    this.tvCamErrorTip3 = tvCamErrorTip3;
    this.tvCauseContent = tvCauseContent;
    this.tvCauseTitle = tvCauseTitle;
    this.tvHowToReset = tvHowToReset;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCameraErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCameraErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's own root instead of parent, while parent
    // still supplies layout params. The optional addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_add_camera_error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCameraErrorActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matters only for the error. The first null among the fourteen checks breaks
    // here with id left at that view, so later views are never searched. If both tvCamErrorTip2
    // and tvRetry were absent, only tvCamErrorTip2 would be reported.
    missingId: {
      id = R.id.btnExit;
      QMUIButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      QMUIButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.clBlackPart;
      ConstraintLayout clBlackPart = ViewBindings.findChildViewById(rootView, id);
      if (clBlackPart == null) {
        break missingId;
      }

      id = R.id.clNormalError;
      ConstraintLayout clNormalError = ViewBindings.findChildViewById(rootView, id);
      if (clNormalError == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      // findChildViewById searches within this root only, so this topbar is the one inside this
      // layout.
      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAddErrorTip;
      TextView tvAddErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddErrorTip == null) {
        break missingId;
      }

      id = R.id.tvCamErrorTip1;
      TextView tvCamErrorTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCamErrorTip1 == null) {
        break missingId;
      }

      id = R.id.tvCamErrorTip2;
      TextView tvCamErrorTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCamErrorTip2 == null) {
        break missingId;
      }

      id = R.id.tvCamErrorTip3;
      TextView tvCamErrorTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCamErrorTip3 == null) {
        break missingId;
      }

      id = R.id.tvCauseContent;
      TextView tvCauseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseContent == null) {
        break missingId;
      }

      id = R.id.tvCauseTitle;
      TextView tvCauseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCauseTitle == null) {
        break missingId;
      }

      id = R.id.tvHowToReset;
      TextView tvHowToReset = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToReset == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every argument is non-null.
      return new ActivityAddCameraErrorActivityBinding((ConstraintLayout) rootView, btnExit,
          btnTryAgain, clBlackPart, clNormalError, ivErrorIcon, topbar, tvAddErrorTip,
          tvCamErrorTip1, tvCamErrorTip2, tvCamErrorTip3, tvCauseContent, tvCauseTitle,
          tvHowToReset, tvRetry);
    }
    // getResourceName converts the failed numeric id to its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
