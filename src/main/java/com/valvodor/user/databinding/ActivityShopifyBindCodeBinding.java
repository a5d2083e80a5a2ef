/*
 * Wraps the view tree of a screen for entering a verification code: two buttons for confirming and
 * resending, a VerificationCodeView for the code, tip and no-code text views, a logo and a top
 * bar. inflate creates the tree from its layout and then calls bind; bind can also wrap an already
 * inflated tree. bind looks up eight views in a fixed order and stops at the first one missing,
 * throwing an exception that names it. On success the binding exposes each view as a non-null
 * final field and holds no state beyond those references.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.user.widget.VerificationCodeView;

public final class ActivityShopifyBindCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final AppCompatButton btnResend;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView noCodeTv;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvHasSendTip;

  @NonNull
  public final VerificationCodeView vcvCaptcha;

  /**
   * Private, so the eight view arguments can only come from bind's lookups, which reject null
   * before this is called.
   */
  private ActivityShopifyBindCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btConfirm, @NonNull AppCompatButton btnResend,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView noCodeTv,
      @NonNull ImageView topLogo, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView tvHasSendTip, @NonNull VerificationCodeView vcvCaptcha) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btnResend = btnResend;
    this.contentLayout = contentLayout;
    this.noCodeTv = noCodeTv;
    this.topLogo = topLogo;
    this.topbar = topbar;
    this.tvHasSendTip = tvHasSendTip;
    this.vcvCaptcha = vcvCaptcha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopifyBindCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since it is used without a check to add
   * the inflated root.
   */
  @NonNull
  public static ActivityShopifyBindCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so attachment happens only through the explicit addView below,
    // while parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_shopify_bind_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopifyBindCodeBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The order of lookups matters for error reporting: if, say, both tvHasSendTip and vcvCaptcha
    // are missing, the block breaks at tvHasSendTip and only that ID appears in the message.
    missingId: {
      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btnResend;
      AppCompatButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.noCodeTv;
      TextView noCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noCodeTv == null) {
        break missingId;
      }

      id = R.id.topLogo;
      ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvHasSendTip;
      AppCompatTextView tvHasSendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSendTip == null) {
        break missingId;
      }

      id = R.id.vcvCaptcha;
      VerificationCodeView vcvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (vcvCaptcha == null) {
        break missingId;
      }

      // All eight children are known to be non-null here; the cast additionally requires the root
      // to be a ConstraintLayout.
      return new ActivityShopifyBindCodeBinding((ConstraintLayout) rootView, btConfirm, btnResend,
          contentLayout, noCodeTv, topLogo, topbar, tvHasSendTip, vcvCaptcha);
    }
    // id is the ID whose lookup returned null, converted to its resource name so the failure names
    // the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
