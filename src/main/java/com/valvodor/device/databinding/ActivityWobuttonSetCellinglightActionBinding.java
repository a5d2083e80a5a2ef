/*
 * Binds the activity_wobutton_set_cellinglight_action layout, rooted in a LinearLayout, to typed
 * fields. These are three TextViews and a nested LayoutButtonSetActionBinding for the included
 * buttonLayout. inflate creates the layout and hands its root to bind. bind looks up btnTurnOff,
 * btnTurnOn, btnTurnOnOrOff and then buttonLayout, and builds the binding only when all four are
 * found. On the first missing id it throws NullPointerException naming that id.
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

public final class ActivityWobuttonSetCellinglightActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTurnOff;

  @NonNull
  public final TextView btnTurnOn;

  @NonNull
  public final TextView btnTurnOnOrOff;

  /**
   * A binding object rather than a view; the included layout's children are accessed through it.
   */
  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  private ActivityWobuttonSetCellinglightActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTurnOff, @NonNull TextView btnTurnOn, @NonNull TextView btnTurnOnOrOff,
      @NonNull LayoutButtonSetActionBinding buttonLayout) {
    this.rootView = rootView;
    this.btnTurnOff = btnTurnOff;
    this.btnTurnOn = btnTurnOn;
    this.btnTurnOnOrOff = btnTurnOnOrOff;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetCellinglightActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetCellinglightActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the inflated root as the value bound;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wobutton_set_cellinglight_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetCellinglightActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is stored before each search so the error path can name it; the first null result
      // ends the lookups.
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

      id = R.id.btnTurnOnOrOff;
      TextView btnTurnOnOrOff = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOnOrOff == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately after its view is found, and any exception it raises is
      // not caught here.
      LayoutButtonSetActionBinding binding_buttonLayout = LayoutButtonSetActionBinding.bind(buttonLayout);

      // The cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityWobuttonSetCellinglightActionBinding((LinearLayout) rootView, btnTurnOff,
          btnTurnOn, btnTurnOnOrOff, binding_buttonLayout);
    }
    // Turns the stored id into its resource name so the message names the view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
