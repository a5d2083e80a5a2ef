/*
 * Binds the activity_wobutton_set_bot_action layout, rooted in a LinearLayout, to typed fields.
 * These are three TextViews and a nested LayoutButtonSetActionBinding for the included
 * buttonLayout. inflate creates the layout and passes its root to bind. bind checks btnPress,
 * btnTurnOff, btnTurnOn and buttonLayout in that order and constructs the binding only when all
 * are present, otherwise throwing with the first missing id.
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

public final class ActivityWobuttonSetBotActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPress;

  @NonNull
  public final TextView btnTurnOff;

  @NonNull
  public final TextView btnTurnOn;

  /**
   * A binding object, not a view; the included layout's own children are reached through it.
   */
  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  private ActivityWobuttonSetBotActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPress, @NonNull TextView btnTurnOff, @NonNull TextView btnTurnOn,
      @NonNull LayoutButtonSetActionBinding buttonLayout) {
    this.rootView = rootView;
    this.btnPress = btnPress;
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
  public static ActivityWobuttonSetBotActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetBotActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_wobutton_set_bot_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetBotActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id is named on failure; if btnPress and btnTurnOn are both
      // absent, btnPress is reported.
      id = R.id.btnPress;
      TextView btnPress = ViewBindings.findChildViewById(rootView, id);
      if (btnPress == null) {
        break missingId;
      }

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
      // Runs right after its view is found, and any exception it raises is not caught here.
      LayoutButtonSetActionBinding binding_buttonLayout = LayoutButtonSetActionBinding.bind(buttonLayout);

      // The cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityWobuttonSetBotActionBinding((LinearLayout) rootView, btnPress, btnTurnOff,
          btnTurnOn, binding_buttonLayout);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
