/*
 * Gives typed references to the plug usage screen's views: a top bar, a RecyclerView and ten
 * AppCompatTextView fields, under a LinearLayout root. Both inflate overloads inflate
 * R.layout.activity_plug_usage and delegate to bind. bind resolves every id, throws a
 * NullPointerException naming the first absent one, and otherwise builds the instance through the
 * private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Only bind creates instances, so each field is non-null once a binding has been returned.
 */
public final class ActivityPlugUsageBinding implements ViewBinding {
  /**
   * bind casts the layout root to LinearLayout, so the layout's top-level element must be that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView currentTitleTv;

  @NonNull
  public final AppCompatTextView currentTv;

  @NonNull
  public final AppCompatTextView powerTitleTv;

  @NonNull
  public final AppCompatTextView powerTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatTextView titleTodayUsageTv;

  @NonNull
  public final AppCompatTextView todayUsageTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final AppCompatTextView totalUsageTitleTv;

  @NonNull
  public final AppCompatTextView totalUsageTv;

  @NonNull
  public final AppCompatTextView voltageTitleTv;

  @NonNull
  public final AppCompatTextView volueTv;

  /**
   * Stores the references in the order given; the ten text-view parameters share one type, so a
   * reordered call would still compile and silently swap fields.
   */
  private ActivityPlugUsageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView currentTitleTv, @NonNull AppCompatTextView currentTv,
      @NonNull AppCompatTextView powerTitleTv, @NonNull AppCompatTextView powerTv,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatTextView titleTodayUsageTv,
      @NonNull AppCompatTextView todayUsageTv, @NonNull QMUITopBarLayout topbar,
      @NonNull AppCompatTextView totalUsageTitleTv, @NonNull AppCompatTextView totalUsageTv,
      @NonNull AppCompatTextView voltageTitleTv, @NonNull AppCompatTextView volueTv) {
    this.rootView = rootView;
    this.currentTitleTv = currentTitleTv;
    this.currentTv = currentTv;
    this.powerTitleTv = powerTitleTv;
    this.powerTv = powerTv;
    this.recyclerview = recyclerview;
    this.titleTodayUsageTv = titleTodayUsageTv;
    this.todayUsageTv = todayUsageTv;
    this.topbar = topbar;
    this.totalUsageTitleTv = totalUsageTitleTv;
    this.totalUsageTv = totalUsageTv;
    this.voltageTitleTv = voltageTitleTv;
    this.volueTv = volueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static ActivityPlugUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be resolved; attachment is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plug_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree without inflating anything, so it can also be used on a view
   * created elsewhere.
   */
  @NonNull
  public static ActivityPlugUsageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return so control reaches
    // the exception below with id holding the id just tried.
    missingId: {
      id = R.id.current_title_tv;
      AppCompatTextView currentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTitleTv == null) {
        break missingId;
      }

      id = R.id.current_tv;
      AppCompatTextView currentTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.power_title_tv;
      AppCompatTextView powerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (powerTitleTv == null) {
        break missingId;
      }

      id = R.id.power_tv;
      AppCompatTextView powerTv = ViewBindings.findChildViewById(rootView, id);
      if (powerTv == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class, so the layout must
      // give the RecyclerView that exact id for the lookup to succeed.
      id = com.qihoo.sweeper_map.R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_today_usage_tv;
      AppCompatTextView titleTodayUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTodayUsageTv == null) {
        break missingId;
      }

      id = R.id.today_usage_tv;
      AppCompatTextView todayUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (todayUsageTv == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.total_usage_title_tv;
      AppCompatTextView totalUsageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (totalUsageTitleTv == null) {
        break missingId;
      }

      id = R.id.total_usage_tv;
      AppCompatTextView totalUsageTv = ViewBindings.findChildViewById(rootView, id);
      if (totalUsageTv == null) {
        break missingId;
      }

      id = R.id.voltage_title_tv;
      AppCompatTextView voltageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voltageTitleTv == null) {
        break missingId;
      }

      id = R.id.volue_tv;
      AppCompatTextView volueTv = ViewBindings.findChildViewById(rootView, id);
      if (volueTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root of any type other than LinearLayout
      // makes the cast throw ClassCastException.
      return new ActivityPlugUsageBinding((LinearLayout) rootView, currentTitleTv, currentTv,
          powerTitleTv, powerTv, recyclerview, titleTodayUsageTv, todayUsageTv, topbar,
          totalUsageTitleTv, totalUsageTv, voltageTitleTv, volueTv);
    }
    // For example, if volue_tv is the only absent view, every lookup before it passes, id ends as
    // R.id.volue_tv, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
