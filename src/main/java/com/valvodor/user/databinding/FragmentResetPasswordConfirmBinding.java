/*
 * Collects typed references to the required child views of the reset-password-confirm layout, so
 * callers can use them without repeated id lookups. Both inflate methods end in bind, and a root
 * that is already inflated can be passed to bind directly. bind looks up each of the fifteen
 * children by id, in the order the fields are declared. It builds the object only when every
 * lookup succeeds, and otherwise throws an exception naming the first id it could not find. After
 * construction the fields never change, and getRoot returns the exact root view that bind
 * received.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.KeyListenEditText;
import com.valvodor.common.widget.StrengthenEditText;

public final class FragmentResetPasswordConfirmBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final KeyListenEditText etCode1;

  /**
   * etCode1 to etCode6 are six separate KeyListenEditText fields, each bound to its own id, and
   * bind checks them in numeric order.
   */
  @NonNull
  public final KeyListenEditText etCode2;

  @NonNull
  public final KeyListenEditText etCode3;

  @NonNull
  public final KeyListenEditText etCode4;

  @NonNull
  public final KeyListenEditText etCode5;

  @NonNull
  public final KeyListenEditText etCode6;

  @NonNull
  public final StrengthenEditText etConfirmPassword;

  @NonNull
  public final StrengthenEditText etPassword;

  @NonNull
  public final TextView noCodeTv;

  @NonNull
  public final AppCompatTextView tvInputTip;

  @NonNull
  public final AppCompatTextView tvPwdTip;

  @NonNull
  public final AppCompatTextView tvSetPasswordTip;

  /**
   * vcvCaptcha is a ConstraintLayout found by id among the root's descendants, so it is a separate
   * view from the root, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vcvCaptcha;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private FragmentResetPasswordConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnResend, @NonNull KeyListenEditText etCode1,
      @NonNull KeyListenEditText etCode2, @NonNull KeyListenEditText etCode3,
      @NonNull KeyListenEditText etCode4, @NonNull KeyListenEditText etCode5,
      @NonNull KeyListenEditText etCode6, @NonNull StrengthenEditText etConfirmPassword,
      @NonNull StrengthenEditText etPassword, @NonNull TextView noCodeTv,
      @NonNull AppCompatTextView tvInputTip, @NonNull AppCompatTextView tvPwdTip,
      @NonNull AppCompatTextView tvSetPasswordTip, @NonNull ConstraintLayout vcvCaptcha) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.noCodeTv = noCodeTv;
    this.tvInputTip = tvInputTip;
    this.tvPwdTip = tvPwdTip;
    this.tvSetPasswordTip = tvSetPasswordTip;
    this.vcvCaptcha = vcvCaptcha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Because parent is null, the root's layout attributes are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false for attaching, even when the caller wants to attach. parent still
    // supplies the layout params, but the addView call below does the attaching, so root is always
    // the inflated layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_reset_password_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return and reaches the throw
    // below, with id still holding the view that was not found. For example, if etCode3 is absent,
    // the lookups for btnConfirm through etCode2 succeed, the break leaves id at R.id.etCode3, and
    // the message names that entry.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches the root's descendants and returns null when no view has this
      // id. If the view it finds has a different class, this assignment fails with
      // ClassCastException.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.etCode1;
      KeyListenEditText etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R.id.etCode2;
      KeyListenEditText etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R.id.etCode3;
      KeyListenEditText etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R.id.etCode4;
      KeyListenEditText etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R.id.etCode5;
      KeyListenEditText etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      id = R.id.etCode6;
      KeyListenEditText etCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etCode6 == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      StrengthenEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      StrengthenEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.noCodeTv;
      TextView noCodeTv = ViewBindings.findChildViewById(rootView, id);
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
      ConstraintLayout vcvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (vcvCaptcha == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other root type fails
      // here even after every child was found.
      return new FragmentResetPasswordConfirmBinding((ConstraintLayout) rootView, btnConfirm,
          btnResend, etCode1, etCode2, etCode3, etCode4, etCode5, etCode6, etConfirmPassword,
          etPassword, noCodeTv, tvInputTip, tvPwdTip, tvSetPasswordTip, vcvCaptcha);
    }
    // getResourceName gives the id in its package:type/entry form, which is readable in the
    // message where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so it never hands back a binding with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
