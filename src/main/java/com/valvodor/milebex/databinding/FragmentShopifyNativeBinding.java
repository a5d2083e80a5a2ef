/*
 * Gives typed access to a ConstraintLayout-rooted layout with a WebView, two LinearLayoutCompat
 * containers, a TextView, two ImageViews and a QMUILoadingView. Both inflate overloads build
 * R.layout.fragment_shopify_native and delegate to bind. bind checks the seven IDs in field order
 * and builds the binding only when all are present. A missing view ends the checks at once with an
 * exception naming it, so no instance ever has a null field.
 */
package com.valvodor.milebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class FragmentShopifyNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat barLayout;

  @NonNull
  public final TextView btoReset;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final ImageView leftBto;

  @NonNull
  public final QMUILoadingView loadView;

  @NonNull
  public final ImageView rightBto;

  /**
   * The platform android.webkit.WebView is found by ID like the other views. The binding only
   * stores the reference and sets no WebView state.
   */
  @NonNull
  public final WebView webView;

  private FragmentShopifyNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat barLayout, @NonNull TextView btoReset,
      @NonNull LinearLayoutCompat errorLayout, @NonNull ImageView leftBto,
      @NonNull QMUILoadingView loadView, @NonNull ImageView rightBto, @NonNull WebView webView) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.btoReset = btoReset;
    this.errorLayout = errorLayout;
    this.leftBto = leftBto;
    this.loadView = loadView;
    this.rightBto = rightBto;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopifyNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopifyNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is added to parent only by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shopify_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopifyNativeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Suppose barLayout, btoReset and errorLayout resolve but leftBto does not. Then id equals
    // R.id.leftBto at the break, and the checks for loadView, rightBto and webView never run.
    missingId: {
      id = R.id.barLayout;
      LinearLayoutCompat barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.btoReset;
      TextView btoReset = ViewBindings.findChildViewById(rootView, id);
      if (btoReset == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.leftBto;
      ImageView leftBto = ViewBindings.findChildViewById(rootView, id);
      if (leftBto == null) {
        break missingId;
      }

      id = R.id.loadView;
      QMUILoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.rightBto;
      ImageView rightBto = ViewBindings.findChildViewById(rootView, id);
      if (rightBto == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new FragmentShopifyNativeBinding((ConstraintLayout) rootView, barLayout, btoReset,
          errorLayout, leftBto, loadView, rightBto, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind or either inflate overload never
    // receive a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
