/*
 * Binds the activity_vacuum_schedule_edit layout to five typed view fields plus its
 * ConstraintLayout root. inflate builds the view tree and delegates to bind. bind looks up each
 * required ID under the root and constructs the binding only when none is missing. Otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.widget.ItemViewEvo;

public final class ActivityVacuumScheduleEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a RelativeLayout here, while the schedule list binding binds the same flAdd ID as a
   * LinearLayout. Each binding's cast follows its own layout, so changing one layout's element
   * type affects only that binding.
   */
  @NonNull
  public final RelativeLayout flAdd;

  @NonNull
  public final FrameLayout flyBottom;

  @NonNull
  public final ItemViewEvo svEndTime;

  @NonNull
  public final ItemViewEvo svStartTime;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityVacuumScheduleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flAdd, @NonNull FrameLayout flyBottom,
      @NonNull ItemViewEvo svEndTime, @NonNull ItemViewEvo svStartTime,
      @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.flAdd = flAdd;
    this.flyBottom = flyBottom;
    this.svEndTime = svEndTime;
    this.svStartTime = svStartTime;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVacuumScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVacuumScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vacuum_schedule_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVacuumScheduleEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go flAdd, flyBottom, svEndTime, svStartTime, topbar. The first null breaks out of
    // the block with id still set to that view's ID.
    missingId: {
      id = R.id.flAdd;
      RelativeLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.flyBottom;
      FrameLayout flyBottom = ViewBindings.findChildViewById(rootView, id);
      if (flyBottom == null) {
        break missingId;
      }

      id = R.id.svEndTime;
      ItemViewEvo svEndTime = ViewBindings.findChildViewById(rootView, id);
      if (svEndTime == null) {
        break missingId;
      }

      id = R.id.svStartTime;
      ItemViewEvo svStartTime = ViewBindings.findChildViewById(rootView, id);
      if (svStartTime == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast requires a ConstraintLayout
      // root element.
      return new ActivityVacuumScheduleEditBinding((ConstraintLayout) rootView, flAdd, flyBottom,
          svEndTime, svStartTime, topbar);
    }
    // Converts the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
