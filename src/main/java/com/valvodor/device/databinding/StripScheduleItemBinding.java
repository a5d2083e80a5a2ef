/*
 * Binds the strip_schedule_item layout. Its CardView root contains a ConstraintLayout, a
 * SwitchCompat and four AppCompatTextViews for action, time, week and AM/PM text. inflate builds
 * the tree and hands it to bind, which performs six ID lookups in a fixed order and returns only
 * when all of them succeed. Otherwise bind throws a NullPointerException naming the first missing
 * ID. Three IDs are snake_case while their fields are camelCase, so a renamed layout ID requires
 * changing the matching R.id constant in bind.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class StripScheduleItemBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView bulbScheduleActionText;

  @NonNull
  public final AppCompatTextView bulbScheduleTimeText;

  @NonNull
  public final AppCompatTextView bulbScheduleWeekText;

  /**
   * Found by lookup as a descendant; it is a separate view from the CardView root.
   */
  @NonNull
  public final ConstraintLayout clScheduleItem;

  @NonNull
  public final SwitchCompat svEnableSwitch;

  @NonNull
  public final AppCompatTextView tvAmPm;

  private StripScheduleItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView bulbScheduleActionText,
      @NonNull AppCompatTextView bulbScheduleTimeText,
      @NonNull AppCompatTextView bulbScheduleWeekText, @NonNull ConstraintLayout clScheduleItem,
      @NonNull SwitchCompat svEnableSwitch, @NonNull AppCompatTextView tvAmPm) {
    this.rootView = rootView;
    this.bulbScheduleActionText = bulbScheduleActionText;
    this.bulbScheduleTimeText = bulbScheduleTimeText;
    this.bulbScheduleWeekText = bulbScheduleWeekText;
    this.clScheduleItem = clScheduleItem;
    this.svEnableSwitch = svEnableSwitch;
    this.tvAmPm = tvAmPm;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StripScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only through the
    // explicit addView.
    View root = inflater.inflate(R.layout.strip_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripScheduleItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The snake_case resource ID maps to the camelCase bulbScheduleActionText field.
      id = R.id.bulb_schedule_action_text;
      AppCompatTextView bulbScheduleActionText = ViewBindings.findChildViewById(rootView, id);
      if (bulbScheduleActionText == null) {
        break missingId;
      }

      id = R.id.bulb_schedule_time_text;
      AppCompatTextView bulbScheduleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (bulbScheduleTimeText == null) {
        break missingId;
      }

      id = R.id.bulb_schedule_week_text;
      AppCompatTextView bulbScheduleWeekText = ViewBindings.findChildViewById(rootView, id);
      if (bulbScheduleWeekText == null) {
        break missingId;
      }

      id = R.id.clScheduleItem;
      ConstraintLayout clScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleItem == null) {
        break missingId;
      }

      id = R.id.svEnableSwitch;
      // The generic lookup casts to SwitchCompat at assignment, so a view of another class with
      // this ID throws ClassCastException instead of reaching the break.
      SwitchCompat svEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (svEnableSwitch == null) {
        break missingId;
      }

      id = R.id.tvAmPm;
      AppCompatTextView tvAmPm = ViewBindings.findChildViewById(rootView, id);
      if (tvAmPm == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so every field of the binding is set.
      return new StripScheduleItemBinding((CardView) rootView, bulbScheduleActionText,
          bulbScheduleTimeText, bulbScheduleWeekText, clScheduleItem, svEnableSwitch, tvAmPm);
    }
    // If the first five lookups succeed and tvAmPm is absent, id is the tvAmPm ID and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
