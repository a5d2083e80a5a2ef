/*
 * Binds the activity_ncf_write layout. Its frame layout root contains a scan area with a wave view
 * and a phone image, a settings card, a content block, title and tip texts, a result image, two
 * cancel texts and a mask view. Views are resolved once in bind, which every inflate path calls,
 * and the binding keeps them in final public fields. No view in the list is optional: the first
 * one not found aborts the whole bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.nfc.view.WaveView;

public final class ActivityNcfWriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView iphoneImage;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatImageView resultImage;

  @NonNull
  public final RelativeLayout scanLayout;

  @NonNull
  public final LinearLayoutCompat settingLayout;

  @NonNull
  public final CardView settingView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvCancel;

  /**
   * Custom view from the nfc view package. The lookup result is assigned as WaveView, so a
   * different class at this id fails with a ClassCastException on assignment.
   */
  @NonNull
  public final WaveView waveView;

  /**
   * Only bind calls this, and only after all twelve lookups have returned non-null.
   */
  private ActivityNcfWriteBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatImageView iphoneImage,
      @NonNull View maskView, @NonNull AppCompatImageView resultImage,
      @NonNull RelativeLayout scanLayout, @NonNull LinearLayoutCompat settingLayout,
      @NonNull CardView settingView, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull TextView tvCancel, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.contentLayout = contentLayout;
    this.iphoneImage = iphoneImage;
    this.maskView = maskView;
    this.resultImage = resultImage;
    this.scanLayout = scanLayout;
    this.settingLayout = settingLayout;
    this.settingView = settingView;
    this.tipText = tipText;
    this.titleText = titleText;
    this.tvCancel = tvCancel;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNcfWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNcfWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when non-null, only shapes layout params, and
    // attaching is done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ncf_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNcfWriteBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the missing
    // view. With twelve checks in field order, a layout lacking only tvCancel passes the first ten
    // and reports the tvCancel id.
    missingId: {
      id = R.id.cancelView;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iphoneImage;
      AppCompatImageView iphoneImage = ViewBindings.findChildViewById(rootView, id);
      if (iphoneImage == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.resultImage;
      AppCompatImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.scanLayout;
      RelativeLayout scanLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      LinearLayoutCompat settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.settingView;
      CardView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.waveView;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ActivityNcfWriteBinding((FrameLayout) rootView, cancelView, contentLayout,
          iphoneImage, maskView, resultImage, scanLayout, settingLayout, settingView, tipText,
          titleText, tvCancel, waveView);
    }
    // The resolved resource name makes the failure message identify the view by name instead of by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
