/*
 * Binds the button help layout, a LinearLayout root holding two SBTableView rows and a top bar, to
 * typed fields. Callers inflate R.layout.activity_button_help or bind an existing tree. The three
 * IDs are checked in order, and construction happens only once all are found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.milebex.ui.list.SBTableView;

public final class ActivityButtonHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SBTableView sivReset;

  @NonNull
  public final SBTableView sivTrouble;

  @NonNull
  public final QMUITopBarLayout topbar;

  /**
   * Private, so only bind can build an instance, and only after every view it receives has been
   * checked for null.
   */
  private ActivityButtonHelpBinding(@NonNull LinearLayout rootView, @NonNull SBTableView sivReset,
      @NonNull SBTableView sivTrouble, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.sivReset = sivReset;
    this.sivTrouble = sivTrouble;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButtonHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButtonHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the layout's own root reaches bind. attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_button_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityButtonHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.sivReset;
      SBTableView sivReset = ViewBindings.findChildViewById(rootView, id);
      if (sivReset == null) {
        break missingId;
      }

      id = R.id.sivTrouble;
      SBTableView sivTrouble = ViewBindings.findChildViewById(rootView, id);
      if (sivTrouble == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Unlike the settings bindings, this root is cast to LinearLayout; binding a tree whose root
      // has another type throws ClassCastException here.
      return new ActivityButtonHelpBinding((LinearLayout) rootView, sivReset, sivTrouble, topbar);
    }
    // If sivReset is absent, id still holds R.id.sivReset. The later two IDs are never looked up,
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
