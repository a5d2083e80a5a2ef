/*
 * Binds a line chart and its start and end date labels, which the layout attaches directly into a
 * container the caller passes in. inflate adds the content to that parent and binds the parent
 * itself, so getRoot returns the caller's container. bind looks up the chart first, then the end
 * and start dates, and throws on the first missing id.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.LineChart;

public final class RnLayoutDataChartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final AppCompatTextView tvDateEnd;

  @NonNull
  public final AppCompatTextView tvDateStart;

  private RnLayoutDataChartBinding(@NonNull View rootView, @NonNull LineChart lineChart,
      @NonNull AppCompatTextView tvDateEnd, @NonNull AppCompatTextView tvDateStart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RnLayoutDataChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a short message instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call appends another copy of the content to parent, since the two-argument inflate
    // attaches whenever a parent is given.
    inflater.inflate(R.layout.rn_layout_data_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static RnLayoutDataChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The chart's id comes from another module's R class, so that module's resources must
      // declare it.
      id = com.tuya.ota.R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tvDateEnd;
      AppCompatTextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tvDateStart;
      AppCompatTextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      return new RnLayoutDataChartBinding(rootView, lineChart, tvDateEnd, tvDateStart);
    }
    // The resource name turns the numeric id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
