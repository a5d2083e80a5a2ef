/*
 * Binds the activity_wobutton_set_blind_tilt_action layout: one save TextView plus two included
 * layouts, each wrapped in its own binding. bind finds btnSave, then the buttonLayout view, which
 * it hands to LayoutButtonSetActionBinding.bind, then percentageLy, which it hands to
 * BlindTiltSelectPercentageBinding.bind. It constructs the binding only after all three resolve.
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

public final class ActivityWobuttonSetBlindTiltActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  /**
   * Holds nested bindings rather than views; the children of each included layout are accessed
   * through these objects.
   */
  @NonNull
  public final LayoutButtonSetActionBinding buttonLayout;

  @NonNull
  public final BlindTiltSelectPercentageBinding percentageLy;

  private ActivityWobuttonSetBlindTiltActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSave, @NonNull LayoutButtonSetActionBinding buttonLayout,
      @NonNull BlindTiltSelectPercentageBinding percentageLy) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.buttonLayout = buttonLayout;
    this.percentageLy = percentageLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWobuttonSetBlindTiltActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWobuttonSetBlindTiltActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the inflated root as the value bound;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wobutton_set_blind_tilt_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWobuttonSetBlindTiltActionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. An exception there leaves this method
      // before percentageLy is looked up.
      LayoutButtonSetActionBinding binding_buttonLayout = LayoutButtonSetActionBinding.bind(buttonLayout);

      id = R.id.percentageLy;
      View percentageLy = ViewBindings.findChildViewById(rootView, id);
      if (percentageLy == null) {
        break missingId;
      }
      // percentageLy is bound to BlindTiltSelectPercentageBinding, which exposes that included
      // layout's children.
      BlindTiltSelectPercentageBinding binding_percentageLy = BlindTiltSelectPercentageBinding.bind(percentageLy);

      // The cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityWobuttonSetBlindTiltActionBinding((LinearLayout) rootView, btnSave,
          binding_buttonLayout, binding_percentageLy);
    }
    // Names the id of the first lookup that returned null, since each lookup stored its id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
