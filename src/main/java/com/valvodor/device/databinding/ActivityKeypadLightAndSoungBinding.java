/*
 * Holds direct references to the views of the activity_keypad_light_and_soung layout, so callers
 * can reach them without repeated id lookups. Callers get an instance from either inflate
 * overload, which builds the view tree and hands it to bind, or call bind on a tree they inflated
 * themselves. bind resolves all six child views and either returns a fully filled instance or
 * throws, so every public field of a returned instance is non-null.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityKeypadLightAndSoungBinding implements ViewBinding {
  /**
   * Root of the bound tree, as cast by bind; getRoot exposes it so the caller can place the whole
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout autoItemView;

  @NonNull
  public final View autoLine;

  @NonNull
  public final Switch autoSwitch;

  @NonNull
  public final ItemViewEvo lightItemView;

  @NonNull
  public final ItemViewEvo soundItemView;

  @NonNull
  public final TextView tvAuto;

  private ActivityKeypadLightAndSoungBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout autoItemView, @NonNull View autoLine, @NonNull Switch autoSwitch,
      @NonNull ItemViewEvo lightItemView, @NonNull ItemViewEvo soundItemView,
      @NonNull TextView tvAuto) {
    this.rootView = rootView;
    this.autoItemView = autoItemView;
    this.autoLine = autoLine;
    this.autoSwitch = autoSwitch;
    this.lightItemView = lightItemView;
    this.soundItemView = soundItemView;
    this.tvAuto = tvAuto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeypadLightAndSoungBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeypadLightAndSoungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so the result is always
    // the layout's own root, never parent.
    View root = inflater.inflate(R.layout.activity_keypad_light_and_soung, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeypadLightAndSoungBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup fails and breaks out of this
    // block, id still names the view that was not found.
    missingId: {
      id = R.id.autoItemView;
      ConstraintLayout autoItemView = ViewBindings.findChildViewById(rootView, id);
      if (autoItemView == null) {
        break missingId;
      }

      id = R.id.autoLine;
      View autoLine = ViewBindings.findChildViewById(rootView, id);
      if (autoLine == null) {
        break missingId;
      }

      id = R.id.autoSwitch;
      Switch autoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSwitch == null) {
        break missingId;
      }

      id = R.id.lightItemView;
      ItemViewEvo lightItemView = ViewBindings.findChildViewById(rootView, id);
      if (lightItemView == null) {
        break missingId;
      }

      id = R.id.soundItemView;
      ItemViewEvo soundItemView = ViewBindings.findChildViewById(rootView, id);
      if (soundItemView == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityKeypadLightAndSoungBinding((LinearLayout) rootView, autoItemView, autoLine,
          autoSwitch, lightItemView, soundItemView, tvAuto);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
