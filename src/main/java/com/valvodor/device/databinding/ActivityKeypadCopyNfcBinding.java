/*
 * Wraps the activity_keypad_copy_nfc layout, whose root is a ConstraintLayout, exposing eight
 * child views as final fields. Control always flows through bind, whether an instance comes from
 * inflate or from an existing view. bind looks up each id in order, throws on the first missing
 * one, and otherwise passes all of them to the private constructor, so no field is ever null.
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

public final class ActivityKeypadCopyNfcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final QMUILoadingView loadingView;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies the lookup; only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View statusBg;

  @NonNull
  public final TextView tvKeypadName;

  @NonNull
  public final TextView tvNFCName;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvUseGuide;

  /**
   * Reached only from bind, with every argument already checked against null.
   */
  private ActivityKeypadCopyNfcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivStatusIcon, @NonNull QMUILoadingView loadingView,
      @NonNull View statusBg, @NonNull TextView tvKeypadName, @NonNull TextView tvNFCName,
      @NonNull TextView tvResult, @NonNull TextView tvUseGuide) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivStatusIcon = ivStatusIcon;
    this.loadingView = loadingView;
    this.statusBg = statusBg;
    this.tvKeypadName = tvKeypadName;
    this.tvNFCName = tvNFCName;
    this.tvResult = tvResult;
    this.tvUseGuide = tvUseGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadCopyNfcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment; the caller must place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadCopyNfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind gets the layout root rather than the parent,
    // keeping the ConstraintLayout cast valid.
    View root = inflater.inflate(R.layout.activity_keypad_copy_nfc, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadCopyNfcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that, if btnRetry is absent, the error message names it.
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The view under this id must be a QMUILoadingView from the QMUI library; another class
      // fails the assignment with ClassCastException.
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.statusBg;
      View statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.tvKeypadName;
      TextView tvKeypadName = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadName == null) {
        break missingId;
      }

      id = R.id.tvNFCName;
      TextView tvNFCName = ViewBindings.findChildViewById(rootView, id);
      if (tvNFCName == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityKeypadCopyNfcBinding((ConstraintLayout) rootView, btnRetry, ivStatusIcon,
          loadingView, statusBg, tvKeypadName, tvNFCName, tvResult, tvUseGuide);
    }
    // Example: if every view through tvNFCName is found but tvResult is missing, id holds
    // R.id.tvResult, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
