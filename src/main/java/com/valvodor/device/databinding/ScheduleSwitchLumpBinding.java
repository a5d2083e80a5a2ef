/*
 * Binds schedule_switch_lump: a LinearLayout root with a RadioGroup and on and off RadioButtons.
 * bulbAcitonsButtonLl is the root itself and is taken by cast. bind then finds offRb, onRb and
 * radioGroup in that order. A missing one ends bind with a NullPointerException naming its
 * resource.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ScheduleSwitchLumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and as getRoot's result; it is never looked up by ID.
   */
  @NonNull
  public final LinearLayout bulbAcitonsButtonLl;

  @NonNull
  public final RadioButton offRb;

  @NonNull
  public final RadioButton onRb;

  @NonNull
  public final RadioGroup radioGroup;

  private ScheduleSwitchLumpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bulbAcitonsButtonLl, @NonNull RadioButton offRb,
      @NonNull RadioButton onRb, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.bulbAcitonsButtonLl = bulbAcitonsButtonLl;
    this.offRb = offRb;
    this.onRb = onRb;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSwitchLumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSwitchLumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually when requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.schedule_switch_lump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSwitchLumpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first: a root of another type throws ClassCastException before any child is checked.
      LinearLayout bulbAcitonsButtonLl = (LinearLayout) rootView;

      id = R.id.offRb;
      // findChildViewById searches the whole subtree below the root, so the radio buttons are
      // found wherever they sit under it, not only as direct children.
      RadioButton offRb = ViewBindings.findChildViewById(rootView, id);
      if (offRb == null) {
        break missingId;
      }

      id = R.id.onRb;
      RadioButton onRb = ViewBindings.findChildViewById(rootView, id);
      if (onRb == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new ScheduleSwitchLumpBinding((LinearLayout) rootView, bulbAcitonsButtonLl, offRb,
          onRb, radioGroup);
    }
    // Reached only through a break, when id names the first view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
