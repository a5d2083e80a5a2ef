/*
 * Binds the sb_dialog_loading layout. The root is an SBShadowLayout containing a loading
 * indicator, a LinearLayout and a text label. The inflate overloads create the tree and call bind.
 * bind resolves the three children in order and returns a binding only when each is found;
 * otherwise it throws, naming the first missing id.
 */
package com.milebex.switchbotui.databinding;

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

import com.milebex.ui.loading.SBLoadingView;
import com.milebex.ui.loading.SBShadowLayout;

public final class SbDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final SBShadowLayout rootView;

  @NonNull
  public final SBLoadingView loadingBar;

  @NonNull
  public final LinearLayout loadingLL;

  @NonNull
  public final TextView loadingText;

  /**
   * Private; bind supplies each argument only after its lookup returned non-null.
   */
  private SbDialogLoadingBinding(@NonNull SBShadowLayout rootView, @NonNull SBLoadingView loadingBar,
      @NonNull LinearLayout loadingLL, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.loadingLL = loadingLL;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public SBShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value stays the SBShadowLayout root. addView
    // attaches it afterwards and throws if parent is null.
    View root = inflater.inflate(R.layout.sb_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbDialogLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id holds its resource id.
    int id;
    missingId: {
      // When more than one id is missing, this order decides which one is reported: loadingBar,
      // then loadingLL, then loadingText.
      id = R.id.loadingBar;
      SBLoadingView loadingBar = ViewBindings.findChildViewById(rootView, id);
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

      // The cast fails with ClassCastException unless the layout's root is an SBShadowLayout.
      return new SbDialogLoadingBinding((SBShadowLayout) rootView, loadingBar, loadingLL,
          loadingText);
    }
    // A layout lacking loadingText, for example, yields a message ending in id/loadingText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
