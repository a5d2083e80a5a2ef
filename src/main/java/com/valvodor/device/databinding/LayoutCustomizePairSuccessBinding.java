/*
 * Binds the customize-pair success layout to typed fields, including a nested
 * RemoteTestBackgroundLayoutBinding for the included background view and a LottieAnimationView.
 * inflate creates the layout and passes the root to bind. bind first resolves the included
 * background and binds it through that class's bind, then takes the root by cast and looks up the
 * remaining eight children in order. An instance is returned only when every lookup succeeds;
 * otherwise the first missing id is reported in a NullPointerException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.valvodor.common.widget.CircleImageview;

public final class LayoutCustomizePairSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding that wraps the included background view; it is built from the view found under
   * R.id.backgroundLy.
   */
  @NonNull
  public final RemoteTestBackgroundLayoutBinding backgroundLy;

  /**
   * Same object as the root view, set by cast in bind.
   */
  @NonNull
  public final ConstraintLayout clSuccessSign;

  @NonNull
  public final CircleImageview ivCircleSuccessSignNor;

  @NonNull
  public final AppCompatImageView ivCircleSuccessSignSel;

  @NonNull
  public final AppCompatImageView ivTestButton;

  @NonNull
  public final LottieAnimationView lottieBtn;

  @NonNull
  public final RelativeLayout rlCircleSign;

  @NonNull
  public final AppCompatTextView tvSaveButton;

  @NonNull
  public final AppCompatTextView tvSmartlearnSuccess3;

  @NonNull
  public final AppCompatTextView tvTryButton;

  private LayoutCustomizePairSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RemoteTestBackgroundLayoutBinding backgroundLy,
      @NonNull ConstraintLayout clSuccessSign,
      @NonNull CircleImageview ivCircleSuccessSignNor,
      @NonNull AppCompatImageView ivCircleSuccessSignSel,
      @NonNull AppCompatImageView ivTestButton, @NonNull LottieAnimationView lottieBtn,
      @NonNull RelativeLayout rlCircleSign, @NonNull AppCompatTextView tvSaveButton,
      @NonNull AppCompatTextView tvSmartlearnSuccess3,
      @NonNull AppCompatTextView tvTryButton) {
    this.rootView = rootView;
    this.backgroundLy = backgroundLy;
    this.clSuccessSign = clSuccessSign;
    this.ivCircleSuccessSignNor = ivCircleSuccessSignNor;
    this.ivCircleSuccessSignSel = ivCircleSuccessSignSel;
    this.ivTestButton = ivTestButton;
    this.lottieBtn = lottieBtn;
    this.rlCircleSign = rlCircleSign;
    this.tvSaveButton = tvSaveButton;
    this.tvSmartlearnSuccess3 = tvSmartlearnSuccess3;
    this.tvTryButton = tvTryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizePairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizePairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives this layout's root, never the
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_customize_pair_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizePairSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.backgroundLy;
      // Looked up as a plain View because it is handed to the nested binding's bind below, which
      // resolves its own children.
      View backgroundLy = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLy == null) {
        break missingId;
      }
      RemoteTestBackgroundLayoutBinding binding_backgroundLy = RemoteTestBackgroundLayoutBinding.bind(backgroundLy);

      // The root is not found by id, since findChildViewById searches only below it. This cast
      // runs after the background binding is built, so a root of the wrong type fails only at this
      // point, with ClassCastException.
      ConstraintLayout clSuccessSign = (ConstraintLayout) rootView;

      id = R.id.iv_CircleSuccessSignNor;
      CircleImageview ivCircleSuccessSignNor = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSuccessSignNor == null) {
        break missingId;
      }

      id = R.id.iv_CircleSuccessSignSel;
      AppCompatImageView ivCircleSuccessSignSel = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSuccessSignSel == null) {
        break missingId;
      }

      id = R.id.iv_testButton;
      AppCompatImageView ivTestButton = ViewBindings.findChildViewById(rootView, id);
      if (ivTestButton == null) {
        break missingId;
      }

      id = R.id.lottieBtn;
      LottieAnimationView lottieBtn = ViewBindings.findChildViewById(rootView, id);
      if (lottieBtn == null) {
        break missingId;
      }

      id = R.id.rlCircleSign;
      RelativeLayout rlCircleSign = ViewBindings.findChildViewById(rootView, id);
      if (rlCircleSign == null) {
        break missingId;
      }

      id = R.id.tvSaveButton;
      AppCompatTextView tvSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveButton == null) {
        break missingId;
      }

      id = R.id.tvSmartlearn_success_3;
      AppCompatTextView tvSmartlearnSuccess3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartlearnSuccess3 == null) {
        break missingId;
      }

      id = R.id.tvTryButton;
      AppCompatTextView tvTryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvTryButton == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. The rootView cast repeats
      // clSuccessSign's, so both fields point at one view.
      return new LayoutCustomizePairSuccessBinding((ConstraintLayout) rootView, binding_backgroundLy,
          clSuccessSign, ivCircleSuccessSignNor, ivCircleSuccessSignSel, ivTestButton, lottieBtn,
          rlCircleSign, tvSaveButton, tvSmartlearnSuccess3, tvTryButton);
    }
    // For example, if the background and both circle images bind but iv_testButton is absent, id
    // is R.id.iv_testButton and the message gives its full resource name. Later views are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
