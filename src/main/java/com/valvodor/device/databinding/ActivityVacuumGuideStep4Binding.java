/*
 * Gives typed access to the root and eight required child views of the activity_vacuum_guide_step4
 * layout, including a switch and two time text views. inflate creates the tree and calls bind,
 * which checks each ID in a fixed order. The private constructor runs only once all eight views
 * exist; otherwise the first missing ID is reported in a NullPointerException.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityVacuumGuideStep4Binding implements ViewBinding {
  /**
   * This is the private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * The field is named from the ID enable_switch. bind only finds it and does not read or set its
   * checked state.
   */
  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final LinearLayout llyGuide;

  /**
   * Despite its name, this field is typed ConstraintLayout, and bind requires the view under
   * llyNoDisturb to be one.
   */
  @NonNull
  public final ConstraintLayout llyNoDisturb;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final TextView tvPage;

  /**
   * The two time fields are AppCompatTextView, a narrower type than tvPage's TextView, so the
   * layout must use that class or a subclass for these IDs.
   */
  @NonNull
  public final AppCompatTextView tvRepeatTime;

  @NonNull
  public final AppCompatTextView tvScheduleTime;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityVacuumGuideStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull SwitchCompat enableSwitch,
      @NonNull LinearLayout llyGuide, @NonNull ConstraintLayout llyNoDisturb,
      @NonNull QMUITopBarLayout topbar, @NonNull TextView tvPage,
      @NonNull AppCompatTextView tvRepeatTime, @NonNull AppCompatTextView tvScheduleTime) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.enableSwitch = enableSwitch;
    this.llyGuide = llyGuide;
    this.llyNoDisturb = llyNoDisturb;
    this.topbar = topbar;
    this.tvPage = tvPage;
    this.tvRepeatTime = tvRepeatTime;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumGuideStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumGuideStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root that bind needs. A given parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_vacuum_guide_step4, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumGuideStep4Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      // The type is inferred from the variable, so a view of another class here throws
      // ClassCastException instead of returning null.
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.lly_guide;
      LinearLayout llyGuide = ViewBindings.findChildViewById(rootView, id);
      if (llyGuide == null) {
        break missingId;
      }

      id = R.id.llyNoDisturb;
      ConstraintLayout llyNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (llyNoDisturb == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvRepeatTime;
      AppCompatTextView tvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      AppCompatTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      // This cast requires the root of the layout to be a ConstraintLayout.
      return new ActivityVacuumGuideStep4Binding((ConstraintLayout) rootView, btnNext, enableSwitch,
          llyGuide, llyNoDisturb, topbar, tvPage, tvRepeatTime, tvScheduleTime);
    }
    // For example, if tvRepeatTime is found but tvScheduleTime is not, id holds the last ID
    // checked and the message names tvScheduleTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
