/*
 * Gives typed access to the plug usage detail screen's four child views, a LineChart, two
 * AppCompatTextView fields and a top bar, under a LinearLayout root. inflate inflates
 * R.layout.activity_plug_usage_detail and passes the result to bind. bind either returns a
 * populated instance or throws a NullPointerException naming the first id it cannot find.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.LineChart;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityPlugUsageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lineChar;

  @NonNull
  public final AppCompatTextView titleTodayUsageTv;

  @NonNull
  public final AppCompatTextView todayUsageTv;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityPlugUsageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lineChar, @NonNull AppCompatTextView titleTodayUsageTv,
      @NonNull AppCompatTextView todayUsageTv, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.lineChar = lineChar;
    this.titleTodayUsageTv = titleTodayUsageTv;
    this.todayUsageTv = todayUsageTv;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlugUsageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlugUsageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the parent, which must
    // then be non-null, receives the root through addView.
    View root = inflater.inflate(R.layout.activity_plug_usage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlugUsageDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block, so the return is skipped and id still names the
    // missing view.
    missingId: {
      id = R.id.line_char;
      LineChart lineChar = ViewBindings.findChildViewById(rootView, id);
      if (lineChar == null) {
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityPlugUsageDetailBinding((LinearLayout) rootView, lineChar, titleTodayUsageTv,
          todayUsageTv, topbar);
    }
    // For example, with line_char absent the first check breaks at once, id stays R.id.line_char,
    // and no later id is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
