/*
 * Binds the five views of view_link_pro_chart_type to final fields, reached either by inflating
 * the layout or by binding an existing tree whose root is a LinearLayoutCompat. Both inflate
 * methods end in bind, which checks each id in turn and builds the object only when every one is
 * found.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class ViewLinkProChartTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutTip;

  @NonNull
  public final RadioButton rbLight;

  @NonNull
  public final RadioButton rbTempHumi;

  @NonNull
  public final RadioGroup rgChartType;

  @NonNull
  public final AppCompatTextView tvKnow;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded. rbLight and
   * rbTempHumi share a type, so the argument order in bind must match these parameters exactly.
   */
  private ViewLinkProChartTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutTip, @NonNull RadioButton rbLight,
      @NonNull RadioButton rbTempHumi, @NonNull RadioGroup rgChartType,
      @NonNull AppCompatTextView tvKnow) {
    this.rootView = rootView;
    this.layoutTip = layoutTip;
    this.rbLight = rbLight;
    this.rbTempHumi = rbTempHumi;
    this.rgChartType = rgChartType;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLinkProChartTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only as the source of layout params during inflation. The view is added to it
   * afterward, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewLinkProChartTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_link_pro_chart_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLinkProChartTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the error path, and success returns from inside
    // it. The lookup order layoutTip, rbLight, rbTempHumi, rgChartType, tvKnow therefore decides
    // which id the message names when several are absent.
    missingId: {
      id = R.id.layoutTip;
      LinearLayoutCompat layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.rbLight;
      RadioButton rbLight = ViewBindings.findChildViewById(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.rbTempHumi;
      RadioButton rbTempHumi = ViewBindings.findChildViewById(rootView, id);
      if (rbTempHumi == null) {
        break missingId;
      }

      id = R.id.rgChartType;
      RadioGroup rgChartType = ViewBindings.findChildViewById(rootView, id);
      if (rgChartType == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      AppCompatTextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is any class other than
      // LinearLayoutCompat, even when all five ids were found.
      return new ViewLinkProChartTypeBinding((LinearLayoutCompat) rootView, layoutTip, rbLight,
          rbTempHumi, rgChartType, tvKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
