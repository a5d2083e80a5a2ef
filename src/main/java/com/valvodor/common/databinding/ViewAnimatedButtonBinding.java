/*
 * Binds the animated button layout: a LottieAnimationView, an SBProgressImageView and a title
 * TextView under a ConstraintLayout root. bind resolves the three children in that order and
 * builds the binding only when all are present; otherwise it reports the first missing id. The
 * instance holds nothing but these references.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.airbnb.lottie.LottieAnimationView;
import com.milebex.ui.list.SBProgressImageView;

public final class ViewAnimatedButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavLottie;

  @NonNull
  public final SBProgressImageView sbpImageView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind and never carry a null child reference.
   */
  private ViewAnimatedButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLottie, @NonNull SBProgressImageView sbpImageView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lavLottie = lavLottie;
    this.sbpImageView = sbpImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimatedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no LayoutParams from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimatedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added by the addView
    // call below rather than by the inflater.
    View root = inflater.inflate(R.layout.view_animated_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimatedButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lavLottie;
      LottieAnimationView lavLottie = ViewBindings.findChildViewById(rootView, id);
      if (lavLottie == null) {
        break missingId;
      }

      id = R.id.sbpImageView;
      SBProgressImageView sbpImageView = ViewBindings.findChildViewById(rootView, id);
      if (sbpImageView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after the three lookups; a mismatched root
      // throws ClassCastException.
      return new ViewAnimatedButtonBinding((ConstraintLayout) rootView, lavLottie, sbpImageView,
          tvTitle);
    }
    // For instance, a layout lacking sbpImageView reaches this point with id set to
    // R.id.sbpImageView, and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
