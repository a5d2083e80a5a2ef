/*
 * Binds the activity_outdoor_sensor_charts layout: plain views become typed fields, while five
 * chart sections and one info section are wrapped in their own nested binding objects. The inflate
 * overloads create the view tree and pass its root to bind. bind walks the required ids in a fixed
 * order, returns a complete binding when all are present, and throws naming the first id that is
 * absent. A ViewStub is held as-is, so bind has to run on a tree where that stub is still in
 * place. Only bind calls the private constructor.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valvodor.device.impl.link.pro.view.LoadLongTimeView;

public final class ActivityOutdoorSensorChartsBinding implements ViewBinding {
  /**
   * Returned through getRoot. bind obtains it by casting the view it was given, not by lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of five ItemOtsChartLayoutBinding fields, alongside dptChart, humidityChart, tempChart
   * and vpdChart. Each one is bound from the view found under its own id, so their child views are
   * reached through the matching field.
   */
  @NonNull
  public final ItemOtsChartLayoutBinding absHumiChart;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final Button btnClearData;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnRecoverData;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView circleImage1;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final ItemOtsChartLayoutBinding dptChart;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ItemOtsChartLayoutBinding humidityChart;

  /**
   * Nested binding over the view found under R.id.infoLayout. It is the only field of type
   * MeterFullInfoLayoutBinding.
   */
  @NonNull
  public final MeterFullInfoLayoutBinding infoLayout;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatTextView lastRecordTime;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final NestedScrollView meterScrollView;

  @NonNull
  public final LoadLongTimeView pbLoading;

  @NonNull
  public final LinearLayout recoverProgressLL;

  @NonNull
  public final TextView recoverProgressText;

  @NonNull
  public final QMUILoadingView recoverProgressView;

  @NonNull
  public final SwipeRefreshLayout swipeRL;

  @NonNull
  public final TabLayout tabChartRange;

  @NonNull
  public final LinearLayoutCompat tabsContainer;

  @NonNull
  public final ItemOtsChartLayoutBinding tempChart;

  /**
   * Holds the stub itself, not what it inflates. A ViewStub removes itself from its parent when
   * inflated, so after that this reference is outside the tree, and later code needs the view
   * returned by inflate to reach that content.
   */
  @NonNull
  public final ViewStub tipDisconnectHub;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final View vGrayBg;

  @NonNull
  public final ItemOtsChartLayoutBinding vpdChart;

  /**
   * Receives nested bindings, not raw views, for the six included sections, so bind must wrap each
   * one before calling this.
   */
  private ActivityOutdoorSensorChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemOtsChartLayoutBinding absHumiChart,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull Button btnClearData,
      @NonNull Button btnExport, @NonNull Button btnRecoverData,
      @NonNull ConstraintLayout cardView, @NonNull ImageView circleImage1,
      @NonNull AppCompatTextView count, @NonNull ItemOtsChartLayoutBinding dptChart,
      @NonNull LinearLayout emptyLayout, @NonNull ItemOtsChartLayoutBinding humidityChart,
      @NonNull MeterFullInfoLayoutBinding infoLayout, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatTextView lastRecordTime, @NonNull LinearLayout loadingLayout,
      @NonNull NestedScrollView meterScrollView, @NonNull LoadLongTimeView pbLoading,
      @NonNull LinearLayout recoverProgressLL, @NonNull TextView recoverProgressText,
      @NonNull QMUILoadingView recoverProgressView, @NonNull SwipeRefreshLayout swipeRL,
      @NonNull TabLayout tabChartRange, @NonNull LinearLayoutCompat tabsContainer,
      @NonNull ItemOtsChartLayoutBinding tempChart, @NonNull ViewStub tipDisconnectHub,
      @NonNull QMUITopBarLayout topbar, @NonNull View vGrayBg,
      @NonNull ItemOtsChartLayoutBinding vpdChart) {
    this.rootView = rootView;
    this.absHumiChart = absHumiChart;
    this.appCompatTextView4 = appCompatTextView4;
    this.btnClearData = btnClearData;
    this.btnExport = btnExport;
    this.btnRecoverData = btnRecoverData;
    this.cardView = cardView;
    this.circleImage1 = circleImage1;
    this.count = count;
    this.dptChart = dptChart;
    this.emptyLayout = emptyLayout;
    this.humidityChart = humidityChart;
    this.infoLayout = infoLayout;
    this.ivCalendar = ivCalendar;
    this.lastRecordTime = lastRecordTime;
    this.loadingLayout = loadingLayout;
    this.meterScrollView = meterScrollView;
    this.pbLoading = pbLoading;
    this.recoverProgressLL = recoverProgressLL;
    this.recoverProgressText = recoverProgressText;
    this.recoverProgressView = recoverProgressView;
    this.swipeRL = swipeRL;
    this.tabChartRange = tabChartRange;
    this.tabsContainer = tabsContainer;
    this.tempChart = tempChart;
    this.tipDisconnectHub = tipDisconnectHub;
    this.topbar = topbar;
    this.vGrayBg = vGrayBg;
    this.vpdChart = vpdChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutdoorSensorChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutdoorSensorChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. Attaching is done separately so the returned
    // view is the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_outdoor_sensor_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several views are missing only the first in that order
   * appears in the exception. For example, if both were absent, appCompatTextView4 would be
   * reported and btnExport would not.
   */
  @NonNull
  public static ActivityOutdoorSensorChartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw, with id holding
    // the id that just failed.
    missingId: {
      id = R.id.absHumiChart;
      // Found as a plain View because it is an included section. Its typed fields come from the
      // nested bind in the next step.
      View absHumiChart = ViewBindings.findChildViewById(rootView, id);
      if (absHumiChart == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the nested bind only receives a view known to
      // exist.
      ItemOtsChartLayoutBinding binding_absHumiChart = ItemOtsChartLayoutBinding.bind(absHumiChart);

      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.btnClearData;
      Button btnClearData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnRecoverData;
      Button btnRecoverData = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverData == null) {
        break missingId;
      }

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The resource entry is circle_image1 while the field is circleImage1, so the error path
      // would report the underscored entry name.
      id = R.id.circle_image1;
      ImageView circleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage1 == null) {
        break missingId;
      }

      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dptChart;
      View dptChart = ViewBindings.findChildViewById(rootView, id);
      if (dptChart == null) {
        break missingId;
      }
      ItemOtsChartLayoutBinding binding_dptChart = ItemOtsChartLayoutBinding.bind(dptChart);

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.humidityChart;
      View humidityChart = ViewBindings.findChildViewById(rootView, id);
      if (humidityChart == null) {
        break missingId;
      }
      ItemOtsChartLayoutBinding binding_humidityChart = ItemOtsChartLayoutBinding.bind(humidityChart);

      id = R.id.infoLayout;
      // Follows the same find-then-wrap pattern as the charts, but the view is wrapped in
      // MeterFullInfoLayoutBinding instead.
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      MeterFullInfoLayoutBinding binding_infoLayout = MeterFullInfoLayoutBinding.bind(infoLayout);

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.lastRecordTime;
      AppCompatTextView lastRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (lastRecordTime == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.meterScrollView;
      NestedScrollView meterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (meterScrollView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      LoadLongTimeView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recoverProgressLL;
      LinearLayout recoverProgressLL = ViewBindings.findChildViewById(rootView, id);
      if (recoverProgressLL == null) {
        break missingId;
      }

      id = R.id.recoverProgressText;
      TextView recoverProgressText = ViewBindings.findChildViewById(rootView, id);
      if (recoverProgressText == null) {
        break missingId;
      }

      id = R.id.recoverProgressView;
      QMUILoadingView recoverProgressView = ViewBindings.findChildViewById(rootView, id);
      if (recoverProgressView == null) {
        break missingId;
      }

      id = R.id.swipeRL;
      SwipeRefreshLayout swipeRL = ViewBindings.findChildViewById(rootView, id);
      if (swipeRL == null) {
        break missingId;
      }

      id = R.id.tabChartRange;
      TabLayout tabChartRange = ViewBindings.findChildViewById(rootView, id);
      if (tabChartRange == null) {
        break missingId;
      }

      id = R.id.tabsContainer;
      LinearLayoutCompat tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tempChart;
      View tempChart = ViewBindings.findChildViewById(rootView, id);
      if (tempChart == null) {
        break missingId;
      }
      ItemOtsChartLayoutBinding binding_tempChart = ItemOtsChartLayoutBinding.bind(tempChart);

      id = R.id.tipDisconnectHub;
      // Requires the stub to still be in the tree, since a ViewStub removes itself from its parent
      // when it inflates.
      ViewStub tipDisconnectHub = ViewBindings.findChildViewById(rootView, id);
      if (tipDisconnectHub == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.vGrayBg;
      View vGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (vGrayBg == null) {
        break missingId;
      }

      id = R.id.vpdChart;
      View vpdChart = ViewBindings.findChildViewById(rootView, id);
      if (vpdChart == null) {
        break missingId;
      }
      // Fifth and last chart section, bound the same way as absHumiChart.
      ItemOtsChartLayoutBinding binding_vpdChart = ItemOtsChartLayoutBinding.bind(vpdChart);

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      // Every other argument has passed its null check by this point.
      return new ActivityOutdoorSensorChartsBinding((ConstraintLayout) rootView,
          binding_absHumiChart, appCompatTextView4, btnClearData, btnExport, btnRecoverData,
          cardView, circleImage1, count, binding_dptChart, emptyLayout, binding_humidityChart,
          binding_infoLayout, ivCalendar, lastRecordTime, loadingLayout, meterScrollView,
          pbLoading, recoverProgressLL, recoverProgressText, recoverProgressView, swipeRL,
          tabChartRange, tabsContainer, binding_tempChart, tipDisconnectHub, topbar, vGrayBg,
          binding_vpdChart);
    }
    // getResourceName gives the package:type/entry form, so a missing swipeRL would yield a
    // message ending in id/swipeRL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
