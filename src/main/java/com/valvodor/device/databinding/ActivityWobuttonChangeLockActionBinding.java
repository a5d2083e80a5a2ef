/*
 * Binds the activity_wobutton_change_lock_action layout, whose root is a ConstraintLayout, to
 * eight typed view fields. inflate builds the tree and passes it to bind. bind resolves each
 * required child by id and either returns a fully populated instance or throws an exception naming
 * the first id it could not find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityWobuttonChangeLockActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget type under this id satisfies the lookup in bind. The
   * other fields need the exact class or a subclass.
   */
  @NonNull
  public final View actionBg;

  @NonNull
  public final TextView btnChangeAction;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivAction1;

  @NonNull
  public final ImageView ivAction2;

  @NonNull
  public final TextView tvAction1;

  @NonNull
  public final TextView tvAction2;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind, once all eight children have been found.
   */
  private ActivityWobuttonChangeLockActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBg, @NonNull TextView btnChangeAction, @NonNull TextView btnSave,
      @NonNull ImageView ivAction1, @NonNull ImageView ivAction2, @NonNull TextView tvAction1,
      @NonNull TextView tvAction2, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.actionBg = actionBg;
    this.btnChangeAction = btnChangeAction;
    this.btnSave = btnSave;
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonChangeLockActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent the root gets no layout params from a container. Passing a parent supplies
   * them without attaching.
   */
  @NonNull
  public static ActivityWobuttonChangeLockActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root.
    // Attaching is done below if requested.
    View root = inflater.inflate(R.layout.activity_wobutton_change_lock_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonChangeLockActionBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in alphabetical order of their id names, actionBg first and tvTip
    // last. If several are absent, only the first in that order is named. A view found with the
    // wrong widget class fails with ClassCastException at its assignment instead.
    missingId: {
      id = R.id.actionBg;
      View actionBg = ViewBindings.findChildViewById(rootView, id);
      if (actionBg == null) {
        break missingId;
      }

      id = R.id.btnChangeAction;
      TextView btnChangeAction = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAction == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivAction1;
      ImageView ivAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1 == null) {
        break missingId;
      }

      id = R.id.ivAction2;
      ImageView ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.tvAction1;
      TextView tvAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction1 == null) {
        break missingId;
      }

      id = R.id.tvAction2;
      TextView tvAction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAction2 == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityWobuttonChangeLockActionBinding((ConstraintLayout) rootView, actionBg,
          btnChangeAction, btnSave, ivAction1, ivAction2, tvAction1, tvAction2, tvTip);
    }
    // The message ends with the resource name of the failed id, for example
    // cn.valvodor.milebex:id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
