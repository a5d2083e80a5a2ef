/*
 * Binds the lock-action screen layout: the two inflate overloads build the view tree and pass its
 * root to bind. bind looks up the lock and unlock buttons and the nested button layout in that
 * order, and constructs the binding only when all three are found.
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

public final class ActivityWobuttonSetLockActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLock;

  @NonNull
  public final TextView btnUnlock;

  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  private ActivityWobuttonSetLockActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLock, @NonNull TextView btnUnlock,
      @NonNull LayoutButtonSetActionBinding buttonLayout) {
    this.rootView = rootView;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetLockActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetLockActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wobutton_set_lock_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetLockActionBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, leaving id set to the ID that was
    // searched for, which the code below turns into the error message.
    missingId: {
      id = R.id.btnLock;
      TextView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      TextView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // The raw view found for buttonLayout is handed to the nested binding's bind, so this field
      // exposes that layout's children rather than the bare view.
      LayoutButtonSetActionBinding buttonLayoutBinding = LayoutButtonSetActionBinding.bind(buttonLayout);

      return new ActivityWobuttonSetLockActionBinding((LinearLayout) rootView, btnLock, btnUnlock,
          buttonLayoutBinding);
    }
    // getResourceName gives the full resource name for the ID, so the exception message identifies
    // the missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
