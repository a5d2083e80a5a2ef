/*
 * Binds the activity_keypad_add_nfc layout, whose root is a ConstraintLayout, to eight typed view
 * fields. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * when asked, and then call bind. bind finds each view by id in field order and builds an instance
 * only when all eight are present. Otherwise it throws with the resource name of the first missing
 * id.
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

public final class ActivityKeypadAddNfcBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as ConstraintLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * A loading widget from the QMUI library, looked up and type-checked the same way as the other
   * fields.
   */
  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * Typed only as View, so any widget carrying the statusBg id satisfies this lookup.
   */
  @NonNull
  public final View statusBg;

  @NonNull
  public final TextView tvBindLockTip;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvUseGuide;

  private ActivityKeypadAddNfcBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull ImageView ivImage, @NonNull ImageView ivStatusIcon,
      @NonNull QMUILoadingView loadingView, @NonNull View statusBg,
      @NonNull TextView tvBindLockTip, @NonNull TextView tvResult, @NonNull TextView tvUseGuide) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivImage = ivImage;
    this.ivStatusIcon = ivStatusIcon;
    this.loadingView = loadingView;
    this.statusBg = statusBg;
    this.tvBindLockTip = tvBindLockTip;
    this.tvResult = tvResult;
    this.tvUseGuide = tvUseGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddNfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it
   * with no check. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityKeypadAddNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_keypad_add_nfc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAddNfcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, the break skips the constructor call and lands on the throw, with id left
    // at the missing view's id. For example, a layout without tvResult passes the first six
    // lookups and then reports tvResult.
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

      id = R.id.tvUseGuide;
      TextView tvUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvUseGuide == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other class throws
      // ClassCastException here.
      return new ActivityKeypadAddNfcBinding((ConstraintLayout) rootView, btnRetry, ivImage,
          ivStatusIcon, loadingView, statusBg, tvBindLockTip, tvResult, tvUseGuide);
    }
    // Converts the stored id to its resource name, so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
