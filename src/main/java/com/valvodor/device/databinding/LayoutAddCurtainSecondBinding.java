/*
 * Gives typed access to the views of the layout_add_curtain_second resource, including a Lottie
 * animation view and a title container. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child in a fixed order and throws on the first one absent, so a
 * constructed binding always holds every view. The fields are final, so the references never
 * change after construction.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutAddCurtainSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScanLogo;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final LottieAnimationView scanning;

  @NonNull
  public final AppCompatTextView text2Tv;

  @NonNull
  public final TextView tvNoNeedCurtain2;

  @NonNull
  public final TextView tvScanning;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private LayoutAddCurtainSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScanLogo, @NonNull LinearLayout lyTitle,
      @NonNull LottieAnimationView scanning, @NonNull AppCompatTextView text2Tv,
      @NonNull TextView tvNoNeedCurtain2, @NonNull TextView tvScanning) {
    this.rootView = rootView;
    this.ivScanLogo = ivScanLogo;
    this.lyTitle = lyTitle;
    this.scanning = scanning;
    this.text2Tv = text2Tv;
    this.tvNoNeedCurtain2 = tvNoNeedCurtain2;
    this.tvScanning = tvScanning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCurtainSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCurtainSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets layout params be made for that parent
    // without adding the view, so bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.layout_add_curtain_second, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCurtainSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step assigns id first, so a failed lookup breaks out with id still holding the
      // missing view's id. The search covers views below rootView only.
      id = R.id.ivScanLogo;
      AppCompatImageView ivScanLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivScanLogo == null) {
        break missingId;
      }

      id = R.id.lyTitle;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.scanning;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // LottieAnimationView the assignment throws ClassCastException.
      LottieAnimationView scanning = ViewBindings.findChildViewById(rootView, id);
      if (scanning == null) {
        break missingId;
      }

      id = R.id.text2_tv;
      AppCompatTextView text2Tv = ViewBindings.findChildViewById(rootView, id);
      if (text2Tv == null) {
        break missingId;
      }

      id = R.id.tvNoNeedCurtain2;
      TextView tvNoNeedCurtain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNeedCurtain2 == null) {
        break missingId;
      }

      id = R.id.tvScanning;
      TextView tvScanning = ViewBindings.findChildViewById(rootView, id);
      if (tvScanning == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView must itself be a ConstraintLayout for
      // the cast.
      return new LayoutAddCurtainSecondBinding((ConstraintLayout) rootView, ivScanLogo, lyTitle,
          scanning, text2Tv, tvNoNeedCurtain2, tvScanning);
    }
    // getResourceName gives the full name of the id that failed, so the message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
