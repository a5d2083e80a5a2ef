/*
 * Gives typed, final references to the views of the sign-up form so callers skip repeated id
 * lookups. Either inflate overload builds the view tree from the layout resource and passes its
 * root to bind. bind resolves eighteen child views by id and hands them, with the root, to the
 * private constructor. bind can also be called alone on a root inflated elsewhere. Each field is
 * set once, so an instance stays tied to the one view tree it was built from.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.milebex.ui.input.SBOneLineInputView;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as FrameLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QMUIButton btnSignUp;

  /**
   * cbAgreement and cbSubEmail are plain ImageViews, so they hold no checked state of their own;
   * any on/off state has to be kept elsewhere.
   */
  @NonNull
  public final ImageView cbAgreement;

  @NonNull
  public final ImageView cbSubEmail;

  @NonNull
  public final SBOneLineInputView etPassword;

  @NonNull
  public final SBOneLineInputView etPassword2;

  @NonNull
  public final SBOneLineInputView etUserName;

  @NonNull
  public final ImageView ivValidateEmailResult;

  @NonNull
  public final LinearLayout layoutUserName;

  @NonNull
  public final LinearLayout llSubEmail;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final QMUILoadingView loadingValidateEmail;

  @NonNull
  public final QMUISpanTouchFixTextView tvAgreement;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final AppCompatTextView tvHasAccount;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final AppCompatTextView tvSignIn;

  @NonNull
  public final TextView tvSignUpEmail;

  @NonNull
  public final TextView tvSignUpSetPwd;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * exists in the same root; the constructor stores them without further checks.
   */
  private FragmentSignUpBinding(@NonNull FrameLayout rootView, @NonNull QMUIButton btnSignUp,
      @NonNull ImageView cbAgreement, @NonNull ImageView cbSubEmail,
      @NonNull SBOneLineInputView etPassword, @NonNull SBOneLineInputView etPassword2,
      @NonNull SBOneLineInputView etUserName, @NonNull ImageView ivValidateEmailResult,
      @NonNull LinearLayout layoutUserName, @NonNull LinearLayout llSubEmail,
      @NonNull LinearLayout llTerms, @NonNull QMUILoadingView loadingValidateEmail,
      @NonNull QMUISpanTouchFixTextView tvAgreement, @NonNull TextView tvEmailTip,
      @NonNull AppCompatTextView tvHasAccount, @NonNull TextView tvPasswordTip,
      @NonNull AppCompatTextView tvSignIn, @NonNull TextView tvSignUpEmail,
      @NonNull TextView tvSignUpSetPwd) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.cbAgreement = cbAgreement;
    this.cbSubEmail = cbSubEmail;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.etUserName = etUserName;
    this.ivValidateEmailResult = ivValidateEmailResult;
    this.layoutUserName = layoutUserName;
    this.llSubEmail = llSubEmail;
    this.llTerms = llTerms;
    this.loadingValidateEmail = loadingValidateEmail;
    this.tvAgreement = tvAgreement;
    this.tvEmailTip = tvEmailTip;
    this.tvHasAccount = tvHasAccount;
    this.tvPasswordTip = tvPasswordTip;
    this.tvSignIn = tvSignIn;
    this.tvSignUpEmail = tvSignUpEmail;
    this.tvSignUpSetPwd = tvSignUpSetPwd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false so the call returns the layout root, which bind needs,
   * rather than the parent, while the parent still supplies LayoutParams. A true attachToParent is
   * then honoured by addView, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and builds a binding only if all are found; the
   * first missing one skips the rest. A view found under the right id but of another class throws
   * ClassCastException at its assignment, because findChildViewById's generic result is cast to
   * the variable's type.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Always holds the id being tried, so after a break the error path knows which view was
    // absent.
    int id;
    // break missingId jumps past the return to the error path; only falling through every check
    // reaches the constructor.
    missingId: {
      id = R.id.btnSignUp;
      // Searches the root's descendants, not the root itself, and yields null when no view carries
      // the id.
      QMUIButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cbSubEmail;
      ImageView cbSubEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbSubEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      SBOneLineInputView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      SBOneLineInputView etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.etUserName;
      SBOneLineInputView etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ivValidateEmailResult;
      ImageView ivValidateEmailResult = ViewBindings.findChildViewById(rootView, id);
      if (ivValidateEmailResult == null) {
        break missingId;
      }

      id = R.id.layoutUserName;
      LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.llSubEmail;
      LinearLayout llSubEmail = ViewBindings.findChildViewById(rootView, id);
      if (llSubEmail == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.loadingValidateEmail;
      QMUILoadingView loadingValidateEmail = ViewBindings.findChildViewById(rootView, id);
      if (loadingValidateEmail == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      QMUISpanTouchFixTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvHasAccount;
      AppCompatTextView tvHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvHasAccount == null) {
        break missingId;
      }

      id = R.id.tvPasswordTip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignUpEmail;
      TextView tvSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpEmail == null) {
        break missingId;
      }

      id = R.id.tvSignUpSetPwd;
      TextView tvSignUpSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpSetPwd == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another class surfaces as
      // ClassCastException, not as the missing-view error.
      return new FragmentSignUpBinding((FrameLayout) rootView, btnSignUp, cbAgreement, cbSubEmail,
          etPassword, etPassword2, etUserName, ivValidateEmailResult, layoutUserName, llSubEmail,
          llTerms, loadingValidateEmail, tvAgreement, tvEmailTip, tvHasAccount, tvPasswordTip,
          tvSignIn, tvSignUpEmail, tvSignUpSetPwd);
    }
    // Turns the numeric id into its package:id/entry name, e.g. a missing tvSignIn gives a message
    // ending in id/tvSignIn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
