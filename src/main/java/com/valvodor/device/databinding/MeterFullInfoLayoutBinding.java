/*
 * Binds a LinearLayout info panel of fourteen child views: eleven text views for values, units,
 * tags and update time, and three image views. inflate creates the tree and passes the root to
 * bind. bind runs fourteen lookups in a fixed order and stops at the first missing id, which it
 * names in the thrown exception. If all succeed, bind passes the views to the constructor in that
 * same order.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

public final class MeterFullInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared, assigned, looked up and passed in the same alphabetical order. Keep all
   * four in step when adding a view.
   */
  @NonNull
  public final TextView absHumiValue;

  @NonNull
  public final TextView dpUnit;

  @NonNull
  public final TextView dpValue;

  @NonNull
  public final ImageView faq;

  @NonNull
  public final TextView humiValue;

  @NonNull
  public final ImageView humidityIcon;

  @NonNull
  public final TextView humidityTag;

  @NonNull
  public final TextView humidityUnit;

  @NonNull
  public final ImageView tempIcon;

  @NonNull
  public final TextView tempTag;

  @NonNull
  public final TextView tempUnit;

  @NonNull
  public final TextView tempValue;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final TextView vpdValue;

  /**
   * Eleven of the parameters are TextView. A swap between two of them compiles silently and binds
   * the wrong views, so the argument order in bind must match this list.
   */
  private MeterFullInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView absHumiValue, @NonNull TextView dpUnit, @NonNull TextView dpValue,
      @NonNull ImageView faq, @NonNull TextView humiValue, @NonNull ImageView humidityIcon,
      @NonNull TextView humidityTag, @NonNull TextView humidityUnit, @NonNull ImageView tempIcon,
      @NonNull TextView tempTag, @NonNull TextView tempUnit, @NonNull TextView tempValue,
      @NonNull TextView updateTime, @NonNull TextView vpdValue) {
    this.rootView = rootView;
    this.absHumiValue = absHumiValue;
    this.dpUnit = dpUnit;
    this.dpValue = dpValue;
    this.faq = faq;
    this.humiValue = humiValue;
    this.humidityIcon = humidityIcon;
    this.humidityTag = humidityTag;
    this.humidityUnit = humidityUnit;
    this.tempIcon = tempIcon;
    this.tempTag = tempTag;
    this.tempUnit = tempUnit;
    this.tempValue = tempValue;
    this.updateTime = updateTime;
    this.vpdValue = vpdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeterFullInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeterFullInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the result is the LinearLayout root. That is the type bind
    // casts to.
    View root = inflater.inflate(R.layout.meter_full_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeterFullInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Each step assigns id and then searches. The lookups run in field order, not in the
      // layout's visual order.
      id = R.id.absHumiValue;
      TextView absHumiValue = ViewBindings.findChildViewById(rootView, id);
      if (absHumiValue == null) {
        break missingId;
      }

      id = R.id.dpUnit;
      TextView dpUnit = ViewBindings.findChildViewById(rootView, id);
      if (dpUnit == null) {
        break missingId;
      }

      id = R.id.dpValue;
      TextView dpValue = ViewBindings.findChildViewById(rootView, id);
      if (dpValue == null) {
        break missingId;
      }

      // The first ImageView lookup. If the view with this id is a different class, the inferred
      // cast throws ClassCastException rather than breaking out.
      id = R.id.faq;
      ImageView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.humiValue;
      TextView humiValue = ViewBindings.findChildViewById(rootView, id);
      if (humiValue == null) {
        break missingId;
      }

      id = R.id.humidityIcon;
      ImageView humidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (humidityIcon == null) {
        break missingId;
      }

      // For example, if humidityTag is absent, the six lookups before it have already succeeded.
      // id holds R.id.humidityTag when the break happens, so the message names humidityTag and the
      // remaining seven are never searched.
      id = R.id.humidityTag;
      TextView humidityTag = ViewBindings.findChildViewById(rootView, id);
      if (humidityTag == null) {
        break missingId;
      }

      id = R.id.humidityUnit;
      TextView humidityUnit = ViewBindings.findChildViewById(rootView, id);
      if (humidityUnit == null) {
        break missingId;
      }

      id = R.id.tempIcon;
      ImageView tempIcon = ViewBindings.findChildViewById(rootView, id);
      if (tempIcon == null) {
        break missingId;
      }

      id = R.id.tempTag;
      TextView tempTag = ViewBindings.findChildViewById(rootView, id);
      if (tempTag == null) {
        break missingId;
      }

      id = R.id.tempUnit;
      TextView tempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tempUnit == null) {
        break missingId;
      }

      id = R.id.tempValue;
      TextView tempValue = ViewBindings.findChildViewById(rootView, id);
      if (tempValue == null) {
        break missingId;
      }

      id = R.id.updateTime;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all fourteen ids resolved.
      id = R.id.vpdValue;
      TextView vpdValue = ViewBindings.findChildViewById(rootView, id);
      if (vpdValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a wrong root type is reported after, not
      // before, the child checks.
      return new MeterFullInfoLayoutBinding((LinearLayout) rootView, absHumiValue, dpUnit, dpValue,
          faq, humiValue, humidityIcon, humidityTag, humidityUnit, tempIcon, tempTag, tempUnit,
          tempValue, updateTime, vpdValue);
    }
    // id still holds the value from the failed step, which makes the message point to one specific
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
