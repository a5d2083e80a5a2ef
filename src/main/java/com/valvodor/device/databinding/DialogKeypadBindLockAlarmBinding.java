/*
 * Gives typed access to the keypad lock-binding reminder dialog: a message, an image close control
 * and two text buttons. inflate creates the tree and passes it to bind. bind finds the four
 * required views in order and throws on the first that is absent. The stored references let a
 * dialog fill in the message and wire each control.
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

/**
 * Binds dialog_keypad_bind_lock_alarm: the reminder to bind a lock, with close, "don't remind" and "bind" buttons.
 */
public final class DialogKeypadBindLockAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView while the other two buttons are TextViews. Code that sets text on a button
   * cannot use this field for that.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNotRemind;

  @NonNull
  public final TextView btnToBind;

  @NonNull
  public final TextView tvMsg;

  /**
   * Called only from bind after every view is found, so all four fields hold views.
   */
  private DialogKeypadBindLockAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnNotRemind, @NonNull TextView btnToBind, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNotRemind = btnNotRemind;
    this.btnToBind = btnToBind;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeypadBindLockAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; whoever shows the dialog adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeypadBindLockAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_keypad_bind_lock_alarm, parent, false);
    if (attachToParent) {
      // Requires a parent when attachToParent is true; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeypadBindLockAlarmBinding bind(@NonNull View rootView) {
    // Each lookup first assigns its id here, so a break leaves the id of the absent view.
    int id;
    missingId: {
      // btnClose is checked first, so it is reported ahead of any other missing view.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNotRemind;
      TextView btnNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnNotRemind == null) {
        break missingId;
      }

      id = R.id.btnToBind;
      TextView btnToBind = ViewBindings.findChildViewById(rootView, id);
      if (btnToBind == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogKeypadBindLockAlarmBinding((ConstraintLayout) rootView, btnClose, btnNotRemind, btnToBind, tvMsg);
    }
    // Turns the missing id into its full resource name, for example one ending in id/btnToBind,
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
