/*
 * Wraps an account-binding screen whose views are a confirm button, an email input field, a top
 * logo and a top bar. inflate builds the view tree from its layout resource and passes it to bind,
 * which can also be called on a tree created elsewhere. bind checks each of the four views in a
 * fixed order and either returns a binding with every field set or throws a NullPointerException
 * naming the first view it could not find. The binding only keeps references to these views and
 * holds no state of its own.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.StrengthenEditText;

public final class ActivityShopifyBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final StrengthenEditText emailEdit;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private constructor; bind is the only caller, so every argument has already been checked for
   * null.
   */
  private ActivityShopifyBindAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btConfirm, @NonNull StrengthenEditText emailEdit,
      @NonNull ImageView topLogo, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.emailEdit = emailEdit;
    this.topLogo = topLogo;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopifyBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopifyBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its parent-derived layout params
    // without adding it, and the next lines attach it only when the caller asks.
    View root = inflater.inflate(R.layout.activity_shopify_bind_account, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must also supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopifyBindAccountBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in the order btConfirm, emailEdit, topLogo, topbar, and the first missing one
    // ends the block early.
    missingId: {
      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      StrengthenEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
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

      // Reached only when all four lookups have returned non-null; the root itself must also be a
      // ConstraintLayout for this cast to succeed.
      return new ActivityShopifyBindAccountBinding((ConstraintLayout) rootView, btConfirm,
          emailEdit, topLogo, topbar);
    }
    // The break leaves id set to the failed lookup, so the message reports exactly that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
