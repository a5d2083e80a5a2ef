/*
 * Binds the dialog_privac_policy layout, whose root is a FrameLayout, to an SBButton and three
 * TextViews. inflate produces the view tree, and bind looks each child up in a fixed order. bind
 * returns an instance only when all four children are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.milebex.ui.button.SBButton;

public final class DialogPrivacPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as SBButton, so the view with id btnAgree must be that class or a subclass; any other
   * widget there fails with ClassCastException in bind.
   */
  @NonNull
  public final SBButton btnAgree;

  @NonNull
  public final TextView btnQuit;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvUserAgreement;

  private DialogPrivacPolicyBinding(@NonNull FrameLayout rootView, @NonNull SBButton btnAgree,
      @NonNull TextView btnQuit, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnQuit = btnQuit;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and must be non-null when attachToParent is
   * true, since addView is called on it.
   */
  @NonNull
  public static DialogPrivacPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privac_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. If both btnQuit and
   * tvUserAgreement are absent, only btnQuit appears in the message.
   */
  @NonNull
  public static DialogPrivacPolicyBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnAgree;
      SBButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      TextView btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a root of another type passes every child
      // check and fails only here.
      return new DialogPrivacPolicyBinding((FrameLayout) rootView, btnAgree, btnQuit,
          tvPrivacyPolicy, tvUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
