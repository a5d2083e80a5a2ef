/*
 * Keeps direct references to the four TextViews of the dialog_keypad_remove_alert layout as final
 * fields, so callers reach them without repeated findViewById calls. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every required id and either returns a
 * filled binding or throws NullPointerException naming the first view it could not find. The
 * binding holds nothing but these references.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

/**
 * Binds dialog_keypad_remove_alert: a title with a negative button and two positive buttons.
 */
public final class DialogKeypadRemoveAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive1;

  @NonNull
  public final TextView btnPositive2;

  @NonNull
  public final TextView tvTitle;

  private DialogKeypadRemoveAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNegative, @NonNull TextView btnPositive1, @NonNull TextView btnPositive2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive1 = btnPositive1;
    this.btnPositive2 = btnPositive2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeypadRemoveAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeypadRemoveAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params. Attaching is
    // done with addView afterwards because inflating with attach set to true would return the
    // parent, not the new root. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_keypad_remove_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeypadRemoveAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first view not found. If
    // btnPositive1 is absent, the message ends in <package>:id/btnPositive1 and tvTitle is never
    // checked.
    missingId: {
      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive1;
      TextView btnPositive1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive1 == null) {
        break missingId;
      }

      id = R.id.btnPositive2;
      TextView btnPositive2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogKeypadRemoveAlertBinding((ConstraintLayout) rootView, btnNegative, btnPositive1, btnPositive2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
