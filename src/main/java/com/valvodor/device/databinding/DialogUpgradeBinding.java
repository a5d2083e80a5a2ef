/*
 * Binds the upgrade dialog layout, a LinearLayout root holding a close image and two buttons, to
 * typed fields. Either inflate overload builds the tree from the layout resource and passes the
 * root to bind. bind looks up the three children, checking each for null before building the
 * instance. A missing child stops the process with an exception naming its id, so a returned
 * binding always has all fields set.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dialogUpgradeClose;

  @NonNull
  public final Button dialogUpgradeDoNotRemind;

  @NonNull
  public final Button dialogUpgradeToUpgrade;

  private DialogUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dialogUpgradeClose,
      @NonNull Button dialogUpgradeDoNotRemind, @NonNull Button dialogUpgradeToUpgrade) {
    this.rootView = rootView;
    this.dialogUpgradeClose = dialogUpgradeClose;
    this.dialogUpgradeDoNotRemind = dialogUpgradeDoNotRemind;
    this.dialogUpgradeToUpgrade = dialogUpgradeToUpgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off in the inflater call and done by hand below, so the root is never
    // added twice. The parent still decides which layout params type the root receives.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    // A true flag with a null parent fails on addView, so a parent is required whenever attaching
    // is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order, and id always holds the one being tried, so the error names
    // the first view that is absent.
    missingId: {
      id = R.id.dialog_upgrade_close;
      AppCompatImageView dialogUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpgradeClose == null) {
        break missingId;
      }

      id = R.id.dialog_upgrade_do_not_remind;
      Button dialogUpgradeDoNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpgradeDoNotRemind == null) {
        break missingId;
      }

      id = R.id.dialog_upgrade_to_upgrade;
      Button dialogUpgradeToUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (dialogUpgradeToUpgrade == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the layout's root has another type this throws
      // ClassCastException.
      return new DialogUpgradeBinding((LinearLayout) rootView, dialogUpgradeClose,
          dialogUpgradeDoNotRemind, dialogUpgradeToUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
