/*
 * Holds typed references to the twenty-seven required child views of the sign-in layout, under a
 * ConstraintLayout root. These include plain views, input views, and ConstraintLayout Group and
 * Barrier helpers. Callers either inflate through one of the two inflate methods or hand an
 * existing root to bind. bind resolves every id in declaration order and builds the object only if
 * none is missing, so a returned binding never holds a null field. The fields are final, and
 * getRoot returns the same root that bind was given.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.milebex.ui.input.SBOneLineInputView;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot and also cast from the argument to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appleLoginIv;

  @NonNull
  public final TextView appleLoginTv;

  @NonNull
  public final ImageView btnLastLoginClose;

  @NonNull
  public final QMUIButton btnLogin;

  /**
   * cbAgreement is an ImageView rather than a CompoundButton, so the binding gives it no checked
   * state of its own.
   */
  @NonNull
  public final ImageView cbAgreement;

  /**
   * Group is a ConstraintLayout helper whose visibility and elevation are applied to the views it
   * references. Changing a referenced view's visibility directly can therefore be overridden when
   * the group updates.
   */
  @NonNull
  public final Group cnThirdGroup;

  @NonNull
  public final SBOneLineInputView etPassword;

  @NonNull
  public final SBOneLineInputView etUserName;

  @NonNull
  public final Group globalThirdGroup;

  @NonNull
  public final Group lastLoginGroup;

  @NonNull
  public final ConstraintLayout lastLoginLayout;

  @NonNull
  public final ImageView lastThirdLogin;

  @NonNull
  public final TextView lastThirdLoginTv;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final ImageView otherThirdLogin;

  @NonNull
  public final TextView otherThirdLoginTv;

  @NonNull
  public final AppCompatTextView signNoAccountTv;

  /**
   * A Barrier places itself at the edge of the views it references, so other views can be
   * constrained to it. It has no content of its own.
   */
  @NonNull
  public final Barrier thirdLoginBarrier;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * triangle is typed only as View, so callers needing a more specific API must cast it.
   */
  @NonNull
  public final View triangle;

  /**
   * tvAgreement is a QMUISpanTouchFixTextView, a TextView subclass from the QMUI library.
   */
  @NonNull
  public final QMUISpanTouchFixTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvEmailTip;

  @NonNull
  public final AppCompatTextView tvForgotPwd;

  @NonNull
  public final TextView tvLastLogin;

  @NonNull
  public final AppCompatTextView tvPasswordTip;

  @NonNull
  public final AppCompatTextView tvSignUp;

  /**
   * The constructor takes the root plus the twenty-seven views in field order, and is reached only
   * from bind once every lookup has succeeded.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appleLoginIv, @NonNull TextView appleLoginTv,
      @NonNull ImageView btnLastLoginClose, @NonNull QMUIButton btnLogin,
      @NonNull ImageView cbAgreement, @NonNull Group cnThirdGroup,
      @NonNull SBOneLineInputView etPassword, @NonNull SBOneLineInputView etUserName,
      @NonNull Group globalThirdGroup, @NonNull Group lastLoginGroup,
      @NonNull ConstraintLayout lastLoginLayout, @NonNull ImageView lastThirdLogin,
      @NonNull TextView lastThirdLoginTv, @NonNull LinearLayout llTerms, @NonNull ImageView loginBg,
      @NonNull ImageView otherThirdLogin, @NonNull TextView otherThirdLoginTv,
      @NonNull AppCompatTextView signNoAccountTv, @NonNull Barrier thirdLoginBarrier,
      @NonNull ConstraintLayout topLayout, @NonNull View triangle,
      @NonNull QMUISpanTouchFixTextView tvAgreement, @NonNull AppCompatTextView tvEmailTip,
      @NonNull AppCompatTextView tvForgotPwd, @NonNull TextView tvLastLogin,
      @NonNull AppCompatTextView tvPasswordTip, @NonNull AppCompatTextView tvSignUp) {
    this.rootView = rootView;
    this.appleLoginIv = appleLoginIv;
    this.appleLoginTv = appleLoginTv;
    this.btnLastLoginClose = btnLastLoginClose;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.cnThirdGroup = cnThirdGroup;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.globalThirdGroup = globalThirdGroup;
    this.lastLoginGroup = lastLoginGroup;
    this.lastLoginLayout = lastLoginLayout;
    this.lastThirdLogin = lastThirdLogin;
    this.lastThirdLoginTv = lastThirdLoginTv;
    this.llTerms = llTerms;
    this.loginBg = loginBg;
    this.otherThirdLogin = otherThirdLogin;
    this.otherThirdLoginTv = otherThirdLoginTv;
    this.signNoAccountTv = signNoAccountTv;
    this.thirdLoginBarrier = thirdLoginBarrier;
    this.topLayout = topLayout;
    this.triangle = triangle;
    this.tvAgreement = tvAgreement;
    this.tvEmailTip = tvEmailTip;
    this.tvForgotPwd = tvForgotPwd;
    this.tvLastLogin = tvLastLogin;
    this.tvPasswordTip = tvPasswordTip;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the inflated view stays detached and its root layout
    // attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the layout's own root. The addView
    // call below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks out to the throw below, leaving id at that view's id. For example, if
    // tvForgotPwd is absent, the twenty-three lookups before it succeed and the message names
    // tvForgotPwd.
    missingId: {
      id = R.id.appleLoginIv;
      ImageView appleLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (appleLoginIv == null) {
        break missingId;
      }

      id = R.id.appleLoginTv;
      TextView appleLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (appleLoginTv == null) {
        break missingId;
      }

      id = R.id.btnLastLoginClose;
      ImageView btnLastLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (btnLastLoginClose == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      QMUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      ImageView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cnThirdGroup;
      // findChildViewById searches the root's descendants, so helper views such as Group and
      // Barrier are found here like ordinary children. A view of an unexpected class fails on
      // assignment with ClassCastException.
      Group cnThirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (cnThirdGroup == null) {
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

      id = R.id.globalThirdGroup;
      Group globalThirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (globalThirdGroup == null) {
        break missingId;
      }

      id = R.id.lastLoginGroup;
      Group lastLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginGroup == null) {
        break missingId;
      }

      id = R.id.lastLoginLayout;
      ConstraintLayout lastLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginLayout == null) {
        break missingId;
      }

      id = R.id.lastThirdLogin;
      ImageView lastThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (lastThirdLogin == null) {
        break missingId;
      }

      id = R.id.lastThirdLoginTv;
      TextView lastThirdLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (lastThirdLoginTv == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.loginBg;
      ImageView loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.otherThirdLogin;
      ImageView otherThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherThirdLogin == null) {
        break missingId;
      }

      id = R.id.otherThirdLoginTv;
      TextView otherThirdLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (otherThirdLoginTv == null) {
        break missingId;
      }

      // This field is bound to the id sign_no_account_tv, so the layout has no id matching the
      // field name.
      id = R.id.sign_no_account_tv;
      AppCompatTextView signNoAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (signNoAccountTv == null) {
        break missingId;
      }

      id = R.id.thirdLoginBarrier;
      Barrier thirdLoginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBarrier == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Unlike every other lookup in this method, this id comes from another package's R class
      // instead of the app's R. The layout must use that same id for the search under this root to
      // find it.
      id = com.tuya.sdk.scene.R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      QMUISpanTouchFixTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      AppCompatTextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      AppCompatTextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tvLastLogin;
      TextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvPasswordTip;
      AppCompatTextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      AppCompatTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here even
      // after all children were found.
      return new FragmentSignInBinding((ConstraintLayout) rootView, appleLoginIv, appleLoginTv,
          btnLastLoginClose, btnLogin, cbAgreement, cnThirdGroup, etPassword, etUserName,
          globalThirdGroup, lastLoginGroup, lastLoginLayout, lastThirdLogin, lastThirdLoginTv,
          llTerms, loginBg, otherThirdLogin, otherThirdLoginTv, signNoAccountTv, thirdLoginBarrier,
          topLayout, triangle, tvAgreement, tvEmailTip, tvForgotPwd, tvLastLogin, tvPasswordTip,
          tvSignUp);
    }
    // The numeric id is turned into its package:type/entry name, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here rather than returning null, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
