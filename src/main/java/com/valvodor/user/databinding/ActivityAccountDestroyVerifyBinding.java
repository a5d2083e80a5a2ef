/*
 * Binds the activity_account_destroy_verify layout: inflate builds the view tree and bind resolves
 * fourteen required children under a ConstraintLayout root, including six KeyListenEditText
 * fields, two buttons and a QMUITopBarLayout. Lookups happen in a fixed sequence, and the first id
 * that cannot be found ends bind with a NullPointerException carrying that id's resource name.
 * Because the constructor is private and only bind calls it, any binding a caller receives has all
 * fourteen views set.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.KeyListenEditText;

public final class ActivityAccountDestroyVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final QMUIButton btnResend;

  /**
   * The six code fields are separate members, not an array, so code that walks them in sequence
   * must list etCode1 through etCode6 itself.
   */
  @NonNull
  public final KeyListenEditText etCode1;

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
  public final TextView noCodeTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvInputTip;

  /**
   * Found by id beneath the root, so it is a different ConstraintLayout from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout vcvCaptcha;

  @NonNull
  public final TextView verifyGuide;

  @NonNull
  public final TextView verifyGuideDes;

  /**
   * Argument order must match the call at the end of bind; many parameters share a type, so
   * swapping two KeyListenEditText or TextView arguments would still compile.
   */
  private ActivityAccountDestroyVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull QMUIButton btnResend, @NonNull KeyListenEditText etCode1,
      @NonNull KeyListenEditText etCode2, @NonNull KeyListenEditText etCode3,
      @NonNull KeyListenEditText etCode4, @NonNull KeyListenEditText etCode5,
      @NonNull KeyListenEditText etCode6, @NonNull TextView noCodeTv,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvInputTip,
      @NonNull ConstraintLayout vcvCaptcha, @NonNull TextView verifyGuide,
      @NonNull TextView verifyGuideDes) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.etCode6 = etCode6;
    this.noCodeTv = noCodeTv;
    this.topbar = topbar;
    this.tvInputTip = tvInputTip;
    this.vcvCaptcha = vcvCaptcha;
    this.verifyGuide = verifyGuide;
    this.verifyGuideDes = verifyGuideDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDestroyVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDestroyVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_account_destroy_verify, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent must be false whenever parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDestroyVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if etCode4 is missing, btnConfirm, btnResend and etCode1 to etCode3 are found, id
    // holds R.id.etCode4 at the break, and the exception names that resource.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnResend;
      QMUIButton btnResend = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.noCodeTv;
      TextView noCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noCodeTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      // The assignment expects an AppCompatTextView; a view under this id that is not of that
      // class throws ClassCastException here.
      AppCompatTextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.vcvCaptcha;
      ConstraintLayout vcvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (vcvCaptcha == null) {
        break missingId;
      }

      id = R.id.verifyGuide;
      TextView verifyGuide = ViewBindings.findChildViewById(rootView, id);
      if (verifyGuide == null) {
        break missingId;
      }

      id = R.id.verifyGuideDes;
      TextView verifyGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (verifyGuideDes == null) {
        break missingId;
      }

      // All fourteen children were found by this point; the root cast still fails if the layout's
      // root is not a ConstraintLayout.
      return new ActivityAccountDestroyVerifyBinding((ConstraintLayout) rootView, btnConfirm,
          btnResend, etCode1, etCode2, etCode3, etCode4, etCode5, etCode6, noCodeTv, topbar,
          tvInputTip, vcvCaptcha, verifyGuide, verifyGuideDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
