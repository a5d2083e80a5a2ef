/*
 * Binds the item_light_action layout to an object exposing its three AppCompat text views, a
 * delete checkbox, an enable switch and a separator line. The inflate overloads create the row
 * view and pass it to bind. bind searches the row for each of the six ids in turn, and only when
 * all are present calls the private constructor, so a returned binding never holds a null child.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ItemLightActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionTv;

  @NonNull
  public final AppCompatCheckBox deleteCb;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView validPeriodTv;

  @NonNull
  public final View viewLine;

  private ItemLightActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionTv, @NonNull AppCompatCheckBox deleteCb,
      @NonNull SwitchCompat enableSwitch, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView validPeriodTv, @NonNull View viewLine) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.deleteCb = deleteCb;
    this.enableSwitch = enableSwitch;
    this.titleTv = titleTv;
    this.validPeriodTv = validPeriodTv;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to place getRoot
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true, inflate would return parent instead of the row, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_light_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so on a null result the id of the view just tried is
    // still in id when the block breaks. For example, if enable_switch were absent, action_tv and
    // delete_cb would already be found and the message would name enable_switch.
    missingId: {
      id = R.id.action_tv;
      // XML ids written with underscores, such as action_tv, map to camel-case fields like
      // actionTv.
      AppCompatTextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.delete_cb;
      AppCompatCheckBox deleteCb = ViewBindings.findChildViewById(rootView, id);
      if (deleteCb == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      // A view under enable_switch that is not a SwitchCompat fails with ClassCastException on
      // this assignment instead of being treated as absent.
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.valid_period_tv;
      AppCompatTextView validPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (validPeriodTv == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All six references are known non-null at this point; only the root cast can still fail.
      return new ItemLightActionBinding((ConstraintLayout) rootView, actionTv, deleteCb,
          enableSwitch, titleTv, validPeriodTv, viewLine);
    }
    // The thrown NullPointerException carries the resource name, so a layout change that drops one
    // of these ids surfaces the name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
