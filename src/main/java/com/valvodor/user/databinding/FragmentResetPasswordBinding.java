/*
 * Binds the fragment_reset_password layout under a ConstraintLayout root, with the same field
 * names as the forgot-password binding: a send-code QMUIButton, a user name label and two
 * AppCompatTextView tips. inflate inflates the layout, adds it to parent only on request, and
 * delegates to bind. bind requires all four children and throws a NullPointerException naming the
 * first one it cannot find.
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

import com.qmuiteam.qmui.layout.QMUIButton;

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSendCode;

  /**
   * Despite the same name as the input field in FragmentForgotPasswordBinding, this is a plain
   * TextView, so only TextView methods are available on it here.
   */
  @NonNull
  public final TextView etUserName;

  @NonNull
  public final AppCompatTextView tvEmailTip;

  @NonNull
  public final AppCompatTextView tvTip;

  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnSendCode, @NonNull TextView etUserName,
      @NonNull AppCompatTextView tvEmailTip, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.etUserName = etUserName;
    this.tvEmailTip = tvEmailTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, unlike the FrameLayout roots of the other fragment
    // bindings.
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child and reports its id.
    int id;
    missingId: {
      id = R.id.btnSendCode;
      QMUIButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.etUserName;
      // A layout that puts an SBOneLineInputView here would still bind if that view extends
      // TextView, because the lookup assigns into the declared type.
      TextView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      AppCompatTextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a FrameLayout root, as in the forgot-password
      // layout, throws ClassCastException.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, btnSendCode, etUserName,
          tvEmailTip, tvTip);
    }
    // Example: if etUserName and tvTip are both missing, the block exits at etUserName, so the
    // message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
