/*
 * Gives typed access to the twelve required child views of the item_meter_alarm_layout layout,
 * among them two switches, a RangeSeekBar, several AppCompat text views, two dividers and a nested
 * ConstraintLayout. inflate creates the view tree and passes its root to bind. bind looks up each
 * id in a fixed order and builds the object through the private constructor only after all twelve
 * are found. A single absent child makes bind throw, naming that child's resource, so no instance
 * exists with a null field.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.valvodor.common.widget.seekbar.RangeSeekBar;

public final class ItemMeterAlarmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView8;

  /**
   * A ConstraintLayout nested within the root; bind reaches it by id like any other child.
   */
  @NonNull
  public final ConstraintLayout contentLy;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final AppCompatTextView maxText;

  @NonNull
  public final AppCompatTextView minText;

  @NonNull
  public final SwitchCompat reverseSwitch;

  /**
   * Typed as the project's own RangeSeekBar, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final RangeSeekBar seekBar;

  @NonNull
  public final View tempDivider1;

  @NonNull
  public final View tempDivider2;

  @NonNull
  public final AppCompatTextView title;

  private ItemMeterAlarmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView8, @NonNull ConstraintLayout contentLy,
      @NonNull AppCompatTextView contentText, @NonNull AppCompatTextView contentTitle,
      @NonNull SwitchCompat enableSwitch, @NonNull AppCompatTextView maxText,
      @NonNull AppCompatTextView minText, @NonNull SwitchCompat reverseSwitch,
      @NonNull RangeSeekBar seekBar, @NonNull View tempDivider1, @NonNull View tempDivider2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.appCompatTextView8 = appCompatTextView8;
    this.contentLy = contentLy;
    this.contentText = contentText;
    this.contentTitle = contentTitle;
    this.enableSwitch = enableSwitch;
    this.maxText = maxText;
    this.minText = minText;
    this.reverseSwitch = reverseSwitch;
    this.seekBar = seekBar;
    this.tempDivider1 = tempDivider1;
    this.tempDivider2 = tempDivider2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate itself. The parent only provides layout params here, and
    // addView below attaches on request, so the root given to bind is always the row.
    View root = inflater.inflate(R.layout.item_meter_alarm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterAlarmLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Twelve lookups run in declaration order, and id always holds the id of the lookup being
    // tried. If seekBar and title were both absent, the block would break at seekBar, the ninth
    // check, and the message would name it even though title is also absent.
    missingId: {
      id = R.id.appCompatTextView8;
      AppCompatTextView appCompatTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView8 == null) {
        break missingId;
      }

      id = R.id.contentLy;
      // A view found under contentLy that is not a ConstraintLayout fails with ClassCastException
      // on this assignment instead of being reported as absent.
      ConstraintLayout contentLy = ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.contentText;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.maxText;
      AppCompatTextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.minText;
      AppCompatTextView minText = ViewBindings.findChildViewById(rootView, id);
      if (minText == null) {
        break missingId;
      }

      id = R.id.reverseSwitch;
      SwitchCompat reverseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reverseSwitch == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RangeSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The XML ids temp_divider_1 and temp_divider_2 map to the fields tempDivider1 and
      // tempDivider2.
      id = R.id.temp_divider_1;
      View tempDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tempDivider1 == null) {
        break missingId;
      }

      id = R.id.temp_divider_2;
      View tempDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (tempDivider2 == null) {
        break missingId;
      }

      // This id comes from another module's R class instead of this module's, so the title view in
      // the layout must use that module's id. A failure here reports that module's package in the
      // resource name.
      id = com.tuya.ota.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every one of the twelve lookups returned a view. The cast of rootView to
      // ConstraintLayout is the last step that can still throw.
      return new ItemMeterAlarmLayoutBinding((ConstraintLayout) rootView, appCompatTextView8,
          contentLy, contentText, contentTitle, enableSwitch, maxText, minText, reverseSwitch,
          seekBar, tempDivider1, tempDivider2, title);
    }
    // getResourceName gives the package:id/entry form of whichever id stopped the block, making
    // the NullPointerException message point to the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
