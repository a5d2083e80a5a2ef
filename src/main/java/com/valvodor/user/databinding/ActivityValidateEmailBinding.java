/*
 * Holds direct references to the views of the activity_validate_email layout, whose root is a
 * LinearLayout, so callers can reach the next and resend buttons, the text views and the code
 * input without repeated lookups. Callers get an instance from inflate, which builds the view tree
 * and passes it to bind, or they call bind on a tree they inflated themselves. Either way, bind
 * checks each required child before any object is built.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.input.SBInputCodeView;

public final class ActivityValidateEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView noCodeTv;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final SBInputCodeView vcvCaptcha;

  /**
   * Private, so bind is the only caller, and every field is set only after its view was found.
   */
  private ActivityValidateEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnResend, @NonNull TextView noCodeTv, @NonNull TextView tvEmail,
      @NonNull TextView tvInputTip, @NonNull SBInputCodeView vcvCaptcha) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnResend = btnResend;
    this.noCodeTv = noCodeTv;
    this.tvEmail = tvEmail;
    this.tvInputTip = tvInputTip;
    this.vcvCaptcha = vcvCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidateEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params for that
    // parent without adding the view; the addView below does the attaching. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_validate_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidateEmailBinding bind(@NonNull View rootView) {
    // Returns on success; otherwise breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      // Lookups run in field order, so if both btnNext and vcvCaptcha are absent, the exception
      // names btnNext.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnResend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.noCodeTv;
      TextView noCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noCodeTv == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvInputTip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.vcvCaptcha;
      SBInputCodeView vcvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (vcvCaptcha == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a tree with any other root type
      // throws ClassCastException here.
      return new ActivityValidateEmailBinding((LinearLayout) rootView, btnNext, btnResend,
          noCodeTv, tvEmail, tvInputTip, vcvCaptcha);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // identifies the view by name and not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
