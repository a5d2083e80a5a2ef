/*
 * Gives typed access to the views of the open-API layout. inflate builds the view tree from
 * R.layout.activity_open_api and passes its root to bind. bind looks up ten required children by
 * id and hands them, with the root, to the private constructor. Because construction goes only
 * through bind, an instance never holds a null view. A missing id makes bind throw instead of
 * returning a partial binding.
 */
package com.valvodor.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityOpenApiBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnGetToken;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references, so those
   * views can be shown or hidden together.
   */
  @NonNull
  public final Group groupToken;

  @NonNull
  public final ImageView ivCopySecret;

  @NonNull
  public final ImageView ivCopyToken;

  @NonNull
  public final ImageView tokenIc;

  @NonNull
  public final TextView tokenText;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvSecret;

  @NonNull
  public final TextView tvSecretTitle;

  @NonNull
  public final TextView tvToken;

  private ActivityOpenApiBinding(@NonNull ConstraintLayout rootView, @NonNull QMUIButton btnGetToken,
      @NonNull Group groupToken, @NonNull ImageView ivCopySecret, @NonNull ImageView ivCopyToken,
      @NonNull ImageView tokenIc, @NonNull TextView tokenText, @NonNull QMUITopBarLayout topbar,
      @NonNull TextView tvSecret, @NonNull TextView tvSecretTitle, @NonNull TextView tvToken) {
    this.rootView = rootView;
    this.btnGetToken = btnGetToken;
    this.groupToken = groupToken;
    this.ivCopySecret = ivCopySecret;
    this.ivCopyToken = ivCopyToken;
    this.tokenIc = tokenIc;
    this.tokenText = tokenText;
    this.topbar = topbar;
    this.tvSecret = tvSecret;
    this.tvSecretTitle = tvSecretTitle;
    this.tvToken = tvToken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root has no layout params from a
    // container and the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the layout root and bind would search the wrong view; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_open_api, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenApiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step sets id before its lookup, so after a break id names the view that was not found.
    // Lookups run in this fixed order and stop at the first miss: if btnGetToken and groupToken
    // exist but ivCopySecret does not, the third break leaves id equal to R.id.ivCopySecret.
    missingId: {
      id = R.id.btnGetToken;
      QMUIButton btnGetToken = ViewBindings.findChildViewById(rootView, id);
      if (btnGetToken == null) {
        break missingId;
      }

      id = R.id.groupToken;
      Group groupToken = ViewBindings.findChildViewById(rootView, id);
      if (groupToken == null) {
        break missingId;
      }

      id = R.id.ivCopySecret;
      ImageView ivCopySecret = ViewBindings.findChildViewById(rootView, id);
      if (ivCopySecret == null) {
        break missingId;
      }

      id = R.id.ivCopyToken;
      ImageView ivCopyToken = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyToken == null) {
        break missingId;
      }

      id = R.id.token_ic;
      ImageView tokenIc = ViewBindings.findChildViewById(rootView, id);
      if (tokenIc == null) {
        break missingId;
      }

      id = R.id.token_text;
      TextView tokenText = ViewBindings.findChildViewById(rootView, id);
      if (tokenText == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvSecret;
      TextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tvSecretTitle;
      TextView tvSecretTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretTitle == null) {
        break missingId;
      }

      id = R.id.tvToken;
      TextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityOpenApiBinding((ConstraintLayout) rootView, btnGetToken, groupToken,
          ivCopySecret, ivCopyToken, tokenIc, tokenText, topbar, tvSecret, tvSecretTitle, tvToken);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
