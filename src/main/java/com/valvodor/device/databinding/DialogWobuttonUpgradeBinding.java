/*
 * Binds the dialog_wobutton_upgrade layout to typed fields: a cancel text, an upgrade control
 * declared as a LinearLayout, and two text views. The inflate overloads create the tree from the
 * resource and pass its root to bind. bind looks the children up in order and throws, naming the
 * id, at the first one that is absent. Each field's type follows what bind searches for, so
 * btnUpgrade is handled as a container, not a Button.
 */
package com.valvodor.device.databinding;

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

public final class DialogWobuttonUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnUpgrade;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpgrade;

  private DialogWobuttonUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnUpgrade, @NonNull TextView tvTime,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.tvTime = tvTime;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWobuttonUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the root's layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWobuttonUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below attaches the root at most once,
    // while the parent shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_wobutton_upgrade, parent, false);
    // Asking to attach with a null parent fails on addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWobuttonUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each search, so after a break it holds the id of the first missing child,
    // which is the only one reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      // The found view is assigned to a LinearLayout variable; if the view with this id has a
      // different type, the assignment fails with ClassCastException instead of the missing-view
      // error.
      LinearLayout btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new DialogWobuttonUpgradeBinding((LinearLayout) rootView, btnCancel, btnUpgrade,
          tvTime, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
