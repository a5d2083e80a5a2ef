/*
 * Holds typed references to the ten views of the activity_motion_add_bot_status layout, whose root
 * is a ConstraintLayout. Both inflate methods inflate that layout and pass it to bind, which looks
 * up each view by id in a fixed order. bind throws with the resource name of the first view it
 * cannot find, so a returned binding has no null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Implementing ViewBinding lets code that only needs the root reach it through getRoot.
 */
public final class ActivityMotionAddBotStatusBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConditionIcon;

  @NonNull
  public final RadioButton rbPress;

  @NonNull
  public final RadioButton rbTurnOff;

  @NonNull
  public final RadioButton rbTurnOn;

  @NonNull
  public final RadioGroup rgActionPressMenu;

  @NonNull
  public final RadioGroup rgActionTurnMenu;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView tvAcitonTitle;

  @NonNull
  public final AppCompatTextView tvActionContent;

  @NonNull
  public final AppCompatTextView tvActionName;

  /**
   * Private, so instances come only from bind; it copies each argument into its field without
   * checks of its own.
   */
  private ActivityMotionAddBotStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConditionIcon, @NonNull RadioButton rbPress,
      @NonNull RadioButton rbTurnOff, @NonNull RadioButton rbTurnOn,
      @NonNull RadioGroup rgActionPressMenu, @NonNull RadioGroup rgActionTurnMenu,
      @NonNull QMUITopBarLayout topbar, @NonNull AppCompatTextView tvAcitonTitle,
      @NonNull AppCompatTextView tvActionContent, @NonNull AppCompatTextView tvActionName) {
    this.rootView = rootView;
    this.ivConditionIcon = ivConditionIcon;
    this.rbPress = rbPress;
    this.rbTurnOff = rbTurnOff;
    this.rbTurnOn = rbTurnOn;
    this.rgActionPressMenu = rgActionPressMenu;
    this.rgActionTurnMenu = rgActionTurnMenu;
    this.topbar = topbar;
    this.tvAcitonTitle = tvAcitonTitle;
    this.tvActionContent = tvActionContent;
    this.tvActionName = tvActionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionAddBotStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies the root's layout params, since attachToRoot is false;
   * attaching with addView needs a non-null parent.
   */
  @NonNull
  public static ActivityMotionAddBotStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motion_add_bot_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if rootView holds all ten ids; when several are absent, only the first one in
   * the order below is reported.
   */
  @NonNull
  public static ActivityMotionAddBotStatusBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivConditionIcon;
      // The result is cast to the declared type on assignment, so a view of another class with
      // this id throws ClassCastException instead of returning null.
      ImageView ivConditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConditionIcon == null) {
        break missingId;
      }

      id = R.id.rbPress;
      RadioButton rbPress = ViewBindings.findChildViewById(rootView, id);
      if (rbPress == null) {
        break missingId;
      }

      // These two ids use underscores, rb_turn_off and rb_turn_on, while their fields and the
      // other ids in this method are written without them.
      id = R.id.rb_turn_off;
      RadioButton rbTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (rbTurnOff == null) {
        break missingId;
      }

      id = R.id.rb_turn_on;
      RadioButton rbTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (rbTurnOn == null) {
        break missingId;
      }

      id = R.id.rgActionPressMenu;
      RadioGroup rgActionPressMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgActionPressMenu == null) {
        break missingId;
      }

      id = R.id.rgActionTurnMenu;
      RadioGroup rgActionTurnMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgActionTurnMenu == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvAcitonTitle;
      AppCompatTextView tvAcitonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcitonTitle == null) {
        break missingId;
      }

      id = R.id.tvActionContent;
      AppCompatTextView tvActionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActionContent == null) {
        break missingId;
      }

      id = R.id.tvActionName;
      AppCompatTextView tvActionName = ViewBindings.findChildViewById(rootView, id);
      if (tvActionName == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view, so every argument here is non-null.
      return new ActivityMotionAddBotStatusBinding((ConstraintLayout) rootView, ivConditionIcon,
          rbPress, rbTurnOff, rbTurnOn, rgActionPressMenu, rgActionTurnMenu, topbar, tvAcitonTitle,
          tvActionContent, tvActionName);
    }
    // Reached only through a break; getResourceName turns the failing id into a full name of the
    // form package:id/entry, for example one ending in id/rbPress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
