/*
 * Binds the sign-up confirmation layout: two QMUIButtons, an SBInputCodeView and three text views
 * under a FrameLayout root. inflate builds the tree and hands it to bind. bind looks up each child
 * by id and throws a NullPointerException naming the first absent one. Instances are made only by
 * bind, so every field points into a single tree.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.milebex.ui.input.SBInputCodeView;

public final class FragmentSignUpConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same field name and id as btnSignUp in the sign-up form binding, but each binding looks it up
   * in its own inflated tree, so the two are different views.
   */
  @NonNull
  public final QMUIButton btnResend;

  @NonNull
  public final QMUIButton btnSignUp;

  @NonNull
  public final AppCompatTextView noCodeTv;

  @NonNull
  public final TextView tvCaptchaTip;

  @NonNull
  public final AppCompatTextView tvInputTip;

  @NonNull
  public final SBInputCodeView vcvCaptcha;

  private FragmentSignUpConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIButton btnResend, @NonNull QMUIButton btnSignUp,
      @NonNull AppCompatTextView noCodeTv, @NonNull TextView tvCaptchaTip,
      @NonNull AppCompatTextView tvInputTip, @NonNull SBInputCodeView vcvCaptcha) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.btnSignUp = btnSignUp;
    this.noCodeTv = noCodeTv;
    this.tvCaptchaTip = tvCaptchaTip;
    this.tvInputTip = tvInputTip;
    this.vcvCaptcha = vcvCaptcha;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflating, so a true attachToParent with a null parent
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentSignUpConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the six children in field order, stopping at the first missing one; e.g. if
   * tvCaptchaTip is absent, tvInputTip and vcvCaptcha are never searched.
   */
  @NonNull
  public static FragmentSignUpConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnResend;
      QMUIButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      QMUIButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.noCodeTv;
      AppCompatTextView noCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noCodeTv == null) {
        break missingId;
      }

      id = R.id.tvCaptchaTip;
      TextView tvCaptchaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTip == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      AppCompatTextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.vcvCaptcha;
      SBInputCodeView vcvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (vcvCaptcha == null) {
        break missingId;
      }

      // The FrameLayout cast comes after every lookup has passed.
      return new FragmentSignUpConfirmBinding((FrameLayout) rootView, btnResend, btnSignUp,
          noCodeTv, tvCaptchaTip, tvInputTip, vcvCaptcha);
    }
    // The id kept from the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
