/*
 * Binds the window_loading_can_retry layout, a FrameLayout holding a loading bar, its text, two
 * containers and a failure panel under failRetryContainer. bind looks up five ids in order, and
 * binds the failure panel with WindowLoadingFailedBinding.bind, so this binding exposes a nested
 * binding rather than a plain view. A binding that is returned therefore guarantees that every
 * required view of both layouts is present.
 */
package com.valvodor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.valvodor.common.widget.ShadowLayout;

public final class WindowLoadingCanRetryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the view with id failRetryContainer; its getRoot is that view, and its own
   * fields reach the failed image, the retry button and the texts.
   */
  @NonNull
  public final WindowLoadingFailedBinding failRetryContainer;

  @NonNull
  public final QMUILoadingView loadingBar;

  @NonNull
  public final LinearLayout loadingLL;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ShadowLayout shadowLL;

  private WindowLoadingCanRetryBinding(@NonNull FrameLayout rootView,
      @NonNull WindowLoadingFailedBinding failRetryContainer, @NonNull QMUILoadingView loadingBar,
      @NonNull LinearLayout loadingLL, @NonNull TextView loadingText,
      @NonNull ShadowLayout shadowLL) {
    this.rootView = rootView;
    this.failRetryContainer = failRetryContainer;
    this.loadingBar = loadingBar;
    this.loadingLL = loadingLL;
    this.loadingText = loadingText;
    this.shadowLL = shadowLL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLoadingCanRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowLoadingCanRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by addView afterwards; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.window_loading_can_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLoadingCanRetryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.failRetryContainer;
      View failRetryContainer = ViewBindings.findChildViewById(rootView, id);
      if (failRetryContainer == null) {
        break missingId;
      }
      // Runs before the remaining lookups; a view missing inside the failure panel throws from
      // that bind with its own id, and this method's labeled block never sees it.
      WindowLoadingFailedBinding binding_failRetryContainer = WindowLoadingFailedBinding.bind(failRetryContainer);

      id = R.id.loadingBar;
      QMUILoadingView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.loadingLL;
      LinearLayout loadingLL = ViewBindings.findChildViewById(rootView, id);
      if (loadingLL == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.shadowLL;
      ShadowLayout shadowLL = ViewBindings.findChildViewById(rootView, id);
      if (shadowLL == null) {
        break missingId;
      }

      return new WindowLoadingCanRetryBinding((FrameLayout) rootView, binding_failRetryContainer,
          loadingBar, loadingLL, loadingText, shadowLL);
    }
    // Only the five ids checked directly in this method can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
