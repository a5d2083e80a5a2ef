/*
 * Binds the fragment_forgot_password layout under a FrameLayout root: a send-code QMUIButton, an
 * SBOneLineInputView for the user name, and two AppCompatTextView tip labels. inflate builds the
 * layout, adds it to parent only when asked, and hands the root to bind. bind requires all four
 * children in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.milebex.ui.input.SBOneLineInputView;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIButton btnSendCode;

  /**
   * An SBOneLineInputView here, whereas FragmentResetPasswordBinding exposes a field of the same
   * name as a plain TextView, so code using both bindings cannot treat the two fields alike.
   */
  @NonNull
  public final SBOneLineInputView etUserName;

  @NonNull
  public final AppCompatTextView tvEmailTip;

  @NonNull
  public final AppCompatTextView tvTip;

  private FragmentForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIButton btnSendCode, @NonNull SBOneLineInputView etUserName,
      @NonNull AppCompatTextView tvEmailTip, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.etUserName = etUserName;
    this.tvEmailTip = tvEmailTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent while
    // leaving attachment to the check below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its id.
    int id;
    missingId: {
      // Lookups run button, user name, email tip, tip; the first missing one in this order is the
      // id the exception reports.
      id = R.id.btnSendCode;
      QMUIButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etUserName;
      SBOneLineInputView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      AppCompatTextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      // Lookups search the root's descendants, so tvTip and tvEmailTip are told apart only by id,
      // not by position.
      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the reset-password layout would fail here because
      // its root is a ConstraintLayout.
      return new FragmentForgotPasswordBinding((FrameLayout) rootView, btnSendCode, etUserName,
          tvEmailTip, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
