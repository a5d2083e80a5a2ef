/*
 * Binds the dialog_bot_custom_setting layout, whose ConstraintLayout root holds two TextViews used
 * as on and off buttons, two ImageViews and a state TextView. bind finds the five children in a
 * fixed order and stores them through the private constructor. It throws a NullPointerException
 * naming the first id it cannot find. Both inflate overloads inflate detached and end in bind.
 */
package com.valvodor.milebex.databinding;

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

public final class DialogBotCustomSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOff;

  @NonNull
  public final TextView btnOn;

  @NonNull
  public final ImageView offAnimView;

  @NonNull
  public final ImageView onAnimView;

  @NonNull
  public final TextView stateTv;

  private DialogBotCustomSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOff, @NonNull TextView btnOn, @NonNull ImageView offAnimView,
      @NonNull ImageView onAnimView, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.btnOff = btnOff;
    this.btnOn = btnOn;
    this.offAnimView = offAnimView;
    this.onAnimView = onAnimView;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotCustomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotCustomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; when attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_bot_custom_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotCustomSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the code after this block reports the first missing
    // one. If offAnimView is absent, onAnimView and stateTv are not searched.
    missingId: {
      // Resource ids btn_off and btn_on map to the fields btnOff and btnOn, and error messages use
      // the underscore names.
      id = R.id.btn_off;
      TextView btnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnOff == null) {
        break missingId;
      }

      id = R.id.btn_on;
      TextView btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }

      id = R.id.offAnimView;
      ImageView offAnimView = ViewBindings.findChildViewById(rootView, id);
      if (offAnimView == null) {
        break missingId;
      }

      id = R.id.onAnimView;
      ImageView onAnimView = ViewBindings.findChildViewById(rootView, id);
      if (onAnimView == null) {
        break missingId;
      }

      id = R.id.stateTv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and every argument here is known to be non-null
      // because each check above passed.
      return new DialogBotCustomSettingBinding((ConstraintLayout) rootView, btnOff, btnOn,
          offAnimView, onAnimView, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
