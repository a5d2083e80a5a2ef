/*
 * Binds the five required views of the activity_user_reset_password_by_email layout: a
 * ConstraintLayout root holding two SBOneLineInputView fields, a confirm button and two tip texts.
 * inflate produces the root and calls bind, which resolves each id in turn and throws a
 * NullPointerException naming the first missing one. Otherwise the private constructor stores the
 * views in final fields.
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

import com.milebex.ui.input.SBOneLineInputView;

public final class ActivityUserResetPasswordByEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final SBOneLineInputView etConfirmPassword;

  @NonNull
  public final SBOneLineInputView etPassword;

  @NonNull
  public final AppCompatTextView tvPwdTip;

  @NonNull
  public final AppCompatTextView tvSetPasswordTip;

  /**
   * etConfirmPassword and etPassword share a type, as do tvPwdTip and tvSetPasswordTip, so
   * swapping either pair here or in bind would still compile.
   */
  private ActivityUserResetPasswordByEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull SBOneLineInputView etConfirmPassword,
      @NonNull SBOneLineInputView etPassword, @NonNull AppCompatTextView tvPwdTip,
      @NonNull AppCompatTextView tvSetPasswordTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.tvPwdTip = tvPwdTip;
    this.tvSetPasswordTip = tvSetPasswordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserResetPasswordByEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserResetPasswordByEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attaching happens in the next step
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_user_reset_password_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserResetPasswordByEmailBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one leaves the block with its id.
    int id;
    // Lookups run in declaration order. If btnConfirm is found but etConfirmPassword is not, id
    // stays at R.id.etConfirmPassword and etPassword is never looked up.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      SBOneLineInputView etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      SBOneLineInputView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      // Reached only when all five views were found; the ConstraintLayout cast throws
      // ClassCastException for any other root.
      return new ActivityUserResetPasswordByEmailBinding((ConstraintLayout) rootView, btnConfirm,
          etConfirmPassword, etPassword, tvPwdTip, tvSetPasswordTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
