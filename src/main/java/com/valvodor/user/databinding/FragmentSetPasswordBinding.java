/*
 * Gathers the seven required child views of the set-password layout, whose root is a FrameLayout,
 * into one object with final typed fields. Both inflate methods finish in bind. bind looks up the
 * children by id in declaration order and either builds the binding or throws for the first id it
 * cannot find.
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

public final class FragmentSetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This btnConfirm is a QMUIButton. The reset-confirm binding uses a TextView under the same
   * name, because each binding types its fields to its own layout.
   */
  @NonNull
  public final QMUIButton btnConfirm;

  @NonNull
  public final SBOneLineInputView etPassword;

  @NonNull
  public final SBOneLineInputView etUserName;

  /**
   * This field is bound to the id sign_in_title, so searching the layout for the field name will
   * not find the view.
   */
  @NonNull
  public final AppCompatTextView signInTitle;

  @NonNull
  public final AppCompatTextView textViewUserRegPasswordMessage;

  @NonNull
  public final AppCompatTextView tvEmailTip;

  @NonNull
  public final AppCompatTextView tvPasswordTip;

  /**
   * The constructor is called only from bind, after every lookup has returned a view.
   */
  private FragmentSetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIButton btnConfirm, @NonNull SBOneLineInputView etPassword,
      @NonNull SBOneLineInputView etUserName, @NonNull AppCompatTextView signInTitle,
      @NonNull AppCompatTextView textViewUserRegPasswordMessage,
      @NonNull AppCompatTextView tvEmailTip, @NonNull AppCompatTextView tvPasswordTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.signInTitle = signInTitle;
    this.textViewUserRegPasswordMessage = textViewUserRegPasswordMessage;
    this.tvEmailTip = tvEmailTip;
    this.tvPasswordTip = tvPasswordTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here on purpose. The explicit addView below keeps the returned root as
    // the inflated FrameLayout instead of the parent.
    View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if etUserName is missing, the lookups for btnConfirm and etPassword pass and id
    // holds R.id.etUserName. The break then skips the constructor, and the exception names that
    // id.
    missingId: {
      id = R.id.btnConfirm;
      QMUIButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      SBOneLineInputView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUserName;
      SBOneLineInputView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      AppCompatTextView signInTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      id = R.id.textViewUserRegPasswordMessage;
      AppCompatTextView textViewUserRegPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserRegPasswordMessage == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      AppCompatTextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvPasswordTip;
      AppCompatTextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A layout with any other root type fails here with
      // ClassCastException.
      return new FragmentSetPasswordBinding((FrameLayout) rootView, btnConfirm, etPassword,
          etUserName, signInTitle, textViewUserRegPasswordMessage, tvEmailTip, tvPasswordTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
