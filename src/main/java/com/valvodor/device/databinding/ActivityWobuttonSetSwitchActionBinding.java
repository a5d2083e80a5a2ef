/*
 * Binds the switch-action screen layout to typed fields: inflate builds the tree, and bind finds
 * the turn-off and turn-on buttons and then the nested button layout, in that order, before
 * constructing the binding.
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

public final class ActivityWobuttonSetSwitchActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTurnOff;

  @NonNull
  public final TextView btnTurnOn;

  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  private ActivityWobuttonSetSwitchActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTurnOff, @NonNull TextView btnTurnOn,
      @NonNull LayoutButtonSetActionBinding buttonLayout) {
    this.rootView = rootView;
    this.btnTurnOff = btnTurnOff;
    this.btnTurnOn = btnTurnOn;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetSwitchActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies the root's layout parameters and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetSwitchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wobutton_set_switch_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetSwitchActionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id left on the missing view's ID;
    // the constructor is reached only when all three lookups succeed.
    missingId: {
      id = R.id.btnTurnOff;
      TextView btnTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.btnTurnOn;
      TextView btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // The nested layout is exposed through its own binding, built from the view just found.
      LayoutButtonSetActionBinding buttonLayoutBinding = LayoutButtonSetActionBinding.bind(buttonLayout);

      return new ActivityWobuttonSetSwitchActionBinding((LinearLayout) rootView, btnTurnOff,
          btnTurnOn, buttonLayoutBinding);
    }
    // The resource name, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
