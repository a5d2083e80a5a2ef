/*
 * Binds the chart marker layout: a CardView root holding a time text view and a value text view.
 * Each inflate overload inflates the layout and hands the root to bind. bind checks tvTime, then
 * tvValue, and stops at the first one that is absent. markViewLl and rootView refer to the same
 * card.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class LinkProChartMarkerViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView markViewLl;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  private LinkProChartMarkerViewBinding(@NonNull CardView rootView, @NonNull CardView markViewLl,
      @NonNull TextView tvTime, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.markViewLl = markViewLl;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkProChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkProChartMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It is added to by hand on the next lines, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.link_pro_chart_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkProChartMarkerViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a CardView throws
      // ClassCastException even when both text views exist.
      CardView markViewLl = (CardView) rootView;

      // id is set before each lookup so that it always names the view being searched for. If
      // tvTime is found but tvValue is not, id ends as R.id.tvValue and the message names tvValue.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LinkProChartMarkerViewBinding((CardView) rootView, markViewLl, tvTime, tvValue);
    }
    // getResourceName turns the integer id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
