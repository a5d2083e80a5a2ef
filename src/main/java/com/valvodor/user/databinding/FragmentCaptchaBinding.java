/*
 * Binds the fragment_captcha layout under a FrameLayout root: confirm and resend QMUIButtons, an
 * email label, an SBOneLineInputView for the password, an SBInputCodeView for the code, and four
 * AppCompatTextView tip labels. inflate inflates the layout, adds it to parent only when asked,
 * and passes the root to bind. bind looks up all nine children in a fixed order and throws a
 * NullPointerException naming the first one missing, so a returned binding always has every field
 * set. Callers read and wire the views through the public fields; getRoot returns the FrameLayout
 * for a fragment to use.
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
import com.milebex.ui.input.SBOneLineInputView;

public final class FragmentCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIButton btnConfirm;

  @NonNull
  public final QMUIButton btnResend;

  /**
   * Declared as a plain TextView while the other labels are AppCompatTextView, so only TextView
   * methods are available on it through this field.
   */
  @NonNull
  public final TextView emailAddress;

  /**
   * Typed as the app's own SBOneLineInputView, so callers get that view's API directly without a
   * cast.
   */
  @NonNull
  public final SBOneLineInputView etPassword;

  @NonNull
  public final AppCompatTextView noCodeTv;

  @NonNull
  public final AppCompatTextView tvInputTip;

  @NonNull
  public final AppCompatTextView tvPwdTip;

  @NonNull
  public final AppCompatTextView tvSetPasswordTip;

  /**
   * Typed as the app's own SBInputCodeView; the lookup's generic return type takes this type, so a
   * mismatched view in the layout throws ClassCastException at the assignment instead of returning
   * null.
   */
  @NonNull
  public final SBInputCodeView vcvCaptcha;

  private FragmentCaptchaBinding(@NonNull FrameLayout rootView, @NonNull QMUIButton btnConfirm,
      @NonNull QMUIButton btnResend, @NonNull TextView emailAddress,
      @NonNull SBOneLineInputView etPassword, @NonNull AppCompatTextView noCodeTv,
      @NonNull AppCompatTextView tvInputTip, @NonNull AppCompatTextView tvPwdTip,
      @NonNull AppCompatTextView tvSetPasswordTip, @NonNull SBInputCodeView vcvCaptcha) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.emailAddress = emailAddress;
    this.etPassword = etPassword;
    this.noCodeTv = noCodeTv;
    this.tvInputTip = tvInputTip;
    this.tvPwdTip = tvPwdTip;
    this.tvSetPasswordTip = tvSetPasswordTip;
    this.vcvCaptcha = vcvCaptcha;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while
    // leaving attachment to the check below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, which matches the constructor's
      // argument order; when several children are missing, the first in this order is the one
      // reported.
      id = R.id.btnConfirm;
      QMUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnResend;
      QMUIButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.etPassword;
      SBOneLineInputView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.noCodeTv;
      AppCompatTextView noCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noCodeTv == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      AppCompatTextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tvPwdTip;
      AppCompatTextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tvSetPasswordTip;
      AppCompatTextView tvSetPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPasswordTip == null) {
        break missingId;
      }

      id = R.id.vcvCaptcha;
      SBInputCodeView vcvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (vcvCaptcha == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a different root type throws
      // ClassCastException here.
      return new FragmentCaptchaBinding((FrameLayout) rootView, btnConfirm, btnResend, emailAddress,
          etPassword, noCodeTv, tvInputTip, tvPwdTip, tvSetPasswordTip, vcvCaptcha);
    }
    // getResourceName returns the full resource name, so a missing code view yields a message such
    // as "Missing required view with ID: <package>:id/vcvCaptcha".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
