/*
 * Gives typed access to the views of the item_bot_customize_action layout, whose root is a
 * CardView holding a title, a cancel icon and four ConstraintLayout rows named delay, hold time,
 * press interval and repeat, together with arrow images and right-hand texts. Either inflate
 * overload creates the view tree and hands its root to bind. bind looks up every child by id,
 * stops at the first one it cannot find, and otherwise passes all of them to the private
 * constructor. Every field is final, so a binding stays tied to the one tree it was built from.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemBotCustomizeActionBinding implements ViewBinding {
  /**
   * Returned through getRoot with the narrower CardView type. Keeping it private means callers
   * reach the root only through that ViewBinding method.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final AppCompatImageView delayArrow;

  @NonNull
  public final AppCompatTextView delayRightText;

  @NonNull
  public final ConstraintLayout delayTv;

  @NonNull
  public final AppCompatImageView holdTimeArrow;

  @NonNull
  public final ConstraintLayout holdTimeTv;

  @NonNull
  public final AppCompatTextView itemTitle;

  @NonNull
  public final AppCompatTextView pressHoldTimeRightText;

  @NonNull
  public final AppCompatImageView pressIntervalArrow;

  @NonNull
  public final AppCompatTextView pressIntervalRightText;

  @NonNull
  public final ConstraintLayout pressIntervalTv;

  @NonNull
  public final AppCompatImageView repeatArrow;

  @NonNull
  public final AppCompatTextView repeatRightText;

  @NonNull
  public final ConstraintLayout repeatTv;

  /**
   * The constructor is private, so instances only come from bind, which has already null-checked
   * every argument before calling it.
   */
  private ItemBotCustomizeActionBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cancelIv, @NonNull AppCompatImageView delayArrow,
      @NonNull AppCompatTextView delayRightText, @NonNull ConstraintLayout delayTv,
      @NonNull AppCompatImageView holdTimeArrow, @NonNull ConstraintLayout holdTimeTv,
      @NonNull AppCompatTextView itemTitle, @NonNull AppCompatTextView pressHoldTimeRightText,
      @NonNull AppCompatImageView pressIntervalArrow,
      @NonNull AppCompatTextView pressIntervalRightText,
      @NonNull ConstraintLayout pressIntervalTv, @NonNull AppCompatImageView repeatArrow,
      @NonNull AppCompatTextView repeatRightText, @NonNull ConstraintLayout repeatTv) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.delayArrow = delayArrow;
    this.delayRightText = delayRightText;
    this.delayTv = delayTv;
    this.holdTimeArrow = holdTimeArrow;
    this.holdTimeTv = holdTimeTv;
    this.itemTitle = itemTitle;
    this.pressHoldTimeRightText = pressHoldTimeRightText;
    this.pressIntervalArrow = pressIntervalArrow;
    this.pressIntervalRightText = pressIntervalRightText;
    this.pressIntervalTv = pressIntervalTv;
    this.repeatArrow = repeatArrow;
    this.repeatRightText = repeatRightText;
    this.repeatTv = repeatTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemBotCustomizeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBotCustomizeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attaching to the lines below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_bot_customize_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking any expected id fails
    // here with an exception.
    return bind(root);
  }

  @NonNull
  public static ItemBotCustomizeActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still holds the view that was not found. Checks run in declaration order and
    // only the first absent view is reported: if delay_arrow were absent, the message names
    // delay_arrow even when later views are absent too.
    missingId: {
      id = R.id.cancel_iv;
      AppCompatImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.delay_arrow;
      AppCompatImageView delayArrow = ViewBindings.findChildViewById(rootView, id);
      if (delayArrow == null) {
        break missingId;
      }

      id = R.id.delay_right_text;
      AppCompatTextView delayRightText = ViewBindings.findChildViewById(rootView, id);
      if (delayRightText == null) {
        break missingId;
      }

      id = R.id.delay_tv;
      ConstraintLayout delayTv = ViewBindings.findChildViewById(rootView, id);
      if (delayTv == null) {
        break missingId;
      }

      id = R.id.hold_time_arrow;
      AppCompatImageView holdTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (holdTimeArrow == null) {
        break missingId;
      }

      id = R.id.hold_time_tv;
      ConstraintLayout holdTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (holdTimeTv == null) {
        break missingId;
      }

      // This id is taken from another module's R class rather than this app's R, so a view with
      // that resource name must be present in this layout.
      id = com.tuya.ota.R.id.item_title;
      AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.press_hold_time_right_text;
      AppCompatTextView pressHoldTimeRightText = ViewBindings.findChildViewById(rootView, id);
      if (pressHoldTimeRightText == null) {
        break missingId;
      }

      id = R.id.press_interval_arrow;
      AppCompatImageView pressIntervalArrow = ViewBindings.findChildViewById(rootView, id);
      if (pressIntervalArrow == null) {
        break missingId;
      }

      id = R.id.press_interval_right_text;
      AppCompatTextView pressIntervalRightText = ViewBindings.findChildViewById(rootView, id);
      if (pressIntervalRightText == null) {
        break missingId;
      }

      id = R.id.press_interval_tv;
      ConstraintLayout pressIntervalTv = ViewBindings.findChildViewById(rootView, id);
      if (pressIntervalTv == null) {
        break missingId;
      }

      id = R.id.repeat_arrow;
      AppCompatImageView repeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatArrow == null) {
        break missingId;
      }

      id = R.id.repeat_right_text;
      AppCompatTextView repeatRightText = ViewBindings.findChildViewById(rootView, id);
      if (repeatRightText == null) {
        break missingId;
      }

      id = R.id.repeat_tv;
      ConstraintLayout repeatTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views. The cast throws
      // ClassCastException if the root is not a CardView.
      return new ItemBotCustomizeActionBinding((CardView) rootView, cancelIv, delayArrow,
          delayRightText, delayTv, holdTimeArrow, holdTimeTv, itemTitle, pressHoldTimeRightText,
          pressIntervalArrow, pressIntervalRightText, pressIntervalTv, repeatArrow,
          repeatRightText, repeatTv);
    }
    // Runs only after a break. It turns the numeric id into its full package:type/entry resource
    // name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
