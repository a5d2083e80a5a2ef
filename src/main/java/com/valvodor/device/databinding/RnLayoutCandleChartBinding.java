/*
 * Binds a candle-stick chart, a vertical chart title and a hint text that the layout places
 * straight into a container the caller supplies. Unlike the bindings that own a fresh root,
 * inflate adds the layout's content to the given parent and then binds that parent, so getRoot
 * returns the container passed in. bind checks the three ids in order and throws on the first one
 * missing.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;

public final class RnLayoutCandleChartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CandleStickChart chartCandle;

  @NonNull
  public final QMUIVerticalTextView tvChartTitle;

  @NonNull
  public final TextView tvHintTitle;

  private RnLayoutCandleChartBinding(@NonNull View rootView, @NonNull CandleStickChart chartCandle,
      @NonNull QMUIVerticalTextView tvChartTitle, @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.chartCandle = chartCandle;
    this.tvChartTitle = tvChartTitle;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RnLayoutCandleChartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the content is attached to it and it becomes the binding's
    // root; the check throws with the word parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its return value is unused because
    // bind searches parent itself for the ids.
    inflater.inflate(R.layout.rn_layout_candle_chart, parent);
    return bind(parent);
  }

  @NonNull
  public static RnLayoutCandleChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chartCandle;
      CandleStickChart chartCandle = ViewBindings.findChildViewById(rootView, id);
      if (chartCandle == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      QMUIVerticalTextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any container type is accepted.
      return new RnLayoutCandleChartBinding(rootView, chartCandle, tvChartTitle, tvHintTitle);
    }
    // The message names the first missing id, checked in the order chartCandle, tvChartTitle,
    // tvHintTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
