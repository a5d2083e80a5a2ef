/*
 * Gives typed access to the views of the layout_bot_schedule_action resource: a title, a divider
 * view, and radio buttons with a radio group. inflate creates the tree and passes its root to
 * bind. bind finds each child in declared order, throws on the first missing one, and otherwise
 * calls the private constructor. One id is read from com.tuya.ota.R instead of the app's R, so the
 * lookup only matches a view in the layout that carries that same id value.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LayoutBotScheduleActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RadioButton rbPress;

  @NonNull
  public final RadioButton rbTurnOff;

  @NonNull
  public final RadioButton rbTurnOn;

  @NonNull
  public final RadioGroup rgDeviceMenu;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views bind found; all fields are final, so they are never reassigned.
   */
  private LayoutBotScheduleActionBinding(@NonNull LinearLayoutCompat rootView, @NonNull View line,
      @NonNull RadioButton rbPress, @NonNull RadioButton rbTurnOff,
      @NonNull RadioButton rbTurnOn, @NonNull RadioGroup rgDeviceMenu,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.rbPress = rbPress;
    this.rbTurnOff = rbTurnOff;
    this.rbTurnOn = rbTurnOn;
    this.rgDeviceMenu = rgDeviceMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBotScheduleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBotScheduleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_bot_schedule_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBotScheduleActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The divider id comes from com.tuya.ota.R. As in every step, id is set first so the error
      // path can report it.
      id = com.tuya.ota.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rbPress;
      RadioButton rbPress = ViewBindings.findChildViewById(rootView, id);
      if (rbPress == null) {
        break missingId;
      }

      id = R.id.rbTurnOff;
      RadioButton rbTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (rbTurnOff == null) {
        break missingId;
      }

      id = R.id.rbTurnOn;
      RadioButton rbTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (rbTurnOn == null) {
        break missingId;
      }

      id = R.id.rgDeviceMenu;
      // The group is found by id on its own; this does not check that the radio buttons are its
      // children.
      RadioGroup rgDeviceMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgDeviceMenu == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a LinearLayoutCompat.
      return new LayoutBotScheduleActionBinding((LinearLayoutCompat) rootView, line, rbPress,
          rbTurnOff, rbTurnOn, rgDeviceMenu, tvTitle);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
