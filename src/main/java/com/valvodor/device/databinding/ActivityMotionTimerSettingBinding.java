/*
 * Binds the motion timer setting layout, whose constraint layout root holds a top bar, an all-day
 * check item, start and end time setting items, a repeat label and an included repeat block. Both
 * inflate overloads funnel into bind, which resolves each child by id in declaration order. It
 * constructs the binding only when all children are present. The included block is exposed as its
 * own nested binding, not as a raw view.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.common.databinding.IncludeRepeatLayoutBinding;
import com.valvodor.common.ui.CheckSettingItemView;
import com.valvodor.common.ui.TextViewSettingItemView;

public final class ActivityMotionTimerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckSettingItemView csAllDayCheckItemView;

  @NonNull
  public final IncludeRepeatLayoutBinding repeatLayout;

  @NonNull
  public final TextView repeatTv;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextViewSettingItemView tsEndTimerSettingView;

  @NonNull
  public final TextViewSettingItemView tsStartTimerSettingView;

  /**
   * Private and called only from bind after every lookup has succeeded, so no field can be null.
   */
  private ActivityMotionTimerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckSettingItemView csAllDayCheckItemView,
      @NonNull IncludeRepeatLayoutBinding repeatLayout, @NonNull TextView repeatTv,
      @NonNull QMUITopBarLayout topBar, @NonNull TextViewSettingItemView tsEndTimerSettingView,
      @NonNull TextViewSettingItemView tsStartTimerSettingView) {
    this.rootView = rootView;
    this.csAllDayCheckItemView = csAllDayCheckItemView;
    this.repeatLayout = repeatLayout;
    this.repeatTv = repeatTv;
    this.topBar = topBar;
    this.tsEndTimerSettingView = tsEndTimerSettingView;
    this.tsStartTimerSettingView = tsStartTimerSettingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotionTimerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotionTimerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent here; the parent only supplies layout params. addView
    // attaches when asked, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_motion_timer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotionTimerSettingBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.csAllDayCheckItemView;
      CheckSettingItemView csAllDayCheckItemView = ViewBindings.findChildViewById(rootView, id);
      if (csAllDayCheckItemView == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      // The include's root is found first as a plain View, so an absent include is reported with
      // the repeat_layout id like any other missing view.
      View repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }
      // The found view is then handed to the included layout's own binding. This happens before
      // repeat_tv is looked up, so the lookup order still follows field order.
      IncludeRepeatLayoutBinding binding_repeatLayout = IncludeRepeatLayoutBinding.bind(repeatLayout);

      id = R.id.repeat_tv;
      TextView repeatTv = ViewBindings.findChildViewById(rootView, id);
      if (repeatTv == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tsEndTimerSettingView;
      TextViewSettingItemView tsEndTimerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (tsEndTimerSettingView == null) {
        break missingId;
      }

      id = R.id.tsStartTimerSettingView;
      TextViewSettingItemView tsStartTimerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (tsStartTimerSettingView == null) {
        break missingId;
      }

      return new ActivityMotionTimerSettingBinding((ConstraintLayout) rootView,
          csAllDayCheckItemView, binding_repeatLayout, repeatTv, topBar, tsEndTimerSettingView,
          tsStartTimerSettingView);
    }
    // Reached only through a break. id then holds the id of the first child that could not be
    // found, and getResourceName converts it into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
