/*
 * Holds typed references to the views of the activity_account_security layout, so callers need no
 * findViewById calls of their own. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated view straight to bind. bind
 * looks up the account text, the three ItemViewEvo rows and the top bar by id. It constructs the
 * object only once all five are found, so every public field is non-null afterwards.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ItemViewEvo accountDestroy;

  @NonNull
  public final ItemViewEvo content;

  @NonNull
  public final ItemViewEvo deviceManage;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView account, @NonNull ItemViewEvo accountDestroy,
      @NonNull ItemViewEvo content, @NonNull ItemViewEvo deviceManage,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.account = account;
    this.accountDestroy = accountDestroy;
    this.content = content;
    this.deviceManage = deviceManage;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the new root itself, with parent only
    // supplying layout parameters. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.accountDestroy;
      ItemViewEvo accountDestroy = ViewBindings.findChildViewById(rootView, id);
      if (accountDestroy == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is taken from another package's R class.
      id = com.tuya.ota.R.id.content;
      ItemViewEvo content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deviceManage;
      ItemViewEvo deviceManage = ViewBindings.findChildViewById(rootView, id);
      if (deviceManage == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, account, accountDestroy,
          content, deviceManage, topbar);
    }
    // For example, if only accountDestroy is absent, id still holds R.id.accountDestroy, and the
    // message ends in its full name of the form package:id/accountDestroy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
