/*
 * Binds the activity_keypad_add_pwd_succ layout, rooted in a LinearLayout, to a copy control and a
 * save button. bind looks up btnCopy and then btnSave, and builds the binding only when both
 * exist. Both inflate overloads end in bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ActivityKeypadAddPwdSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayoutCompat, not as a button, so a view of another class under the btnCopy id
   * fails the assignment cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat btnCopy;

  @NonNull
  public final TextView btnSave;

  private ActivityKeypadAddPwdSuccBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnCopy, @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadAddPwdSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since addView is called on it
   * otherwise.
   */
  @NonNull
  public static ActivityKeypadAddPwdSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_keypad_add_pwd_succ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadAddPwdSuccBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so that after a break it identifies the missing view for
    // the error message.
    missingId: {
      id = R.id.btnCopy;
      LinearLayoutCompat btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new ActivityKeypadAddPwdSuccBinding((LinearLayout) rootView, btnCopy, btnSave);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
