/*
 * Wraps a site-entry screen whose views are a confirm button, a site input field, a logo and a top
 * bar. inflate builds the tree and passes it to bind, and bind can also wrap an existing tree.
 * bind checks for the four views in order and either returns a binding holding all of them or
 * throws, naming the first view it could not find.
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

public final class ActivityShopifyBindSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  @NonNull
  public final StrengthenEditText etSite;

  @NonNull
  public final ImageView topLogo;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private; instances come only from bind, after all four views have been found.
   */
  private ActivityShopifyBindSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btConfirm, @NonNull StrengthenEditText etSite,
      @NonNull ImageView topLogo, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etSite = etSite;
    this.topLogo = topLogo;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopifyBindSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, using parent only for layout params, and is added to parent
   * only when attachToParent is true, which therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityShopifyBindSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopify_bind_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopifyBindSiteBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block, leaving id on the ID that failed; the
    // later lookups are skipped.
    missingId: {
      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.etSite;
      StrengthenEditText etSite = ViewBindings.findChildViewById(rootView, id);
      if (etSite == null) {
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

      // The root has to be a ConstraintLayout for this cast; a different root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityShopifyBindSiteBinding((ConstraintLayout) rootView, btConfirm, etSite,
          topLogo, topbar);
    }
    // Turns the failed ID into its resource name so the exception names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
