/*
 * Binds the views of the activity_meter_data_export layout to typed fields: a LinearLayout root
 * holding five TextViews, a RadioGroup, six RadioButtons, a ScrollView, a plain divider View and a
 * QMUITopBarLayout. Either inflate overload inflates the layout and hands its root to bind, which
 * resolves all fifteen children by id in alphabetical field order. The binding is built only when
 * every lookup succeeds; the first missing child ends bind with a NullPointerException naming that
 * id, and no partial binding is returned.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityMeterDataExportBinding implements ViewBinding {
  /**
   * Root of the layout, a LinearLayout here rather than the ConstraintLayout used by the other
   * calibration and condition layouts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView export;

  @NonNull
  public final TextView exportEndTitle;

  @NonNull
  public final TextView exportStartTitle;

  /**
   * Declared as RadioGroup; the RadioButton fields are bound separately, so callers can reach each
   * button without searching the group.
   */
  @NonNull
  public final RadioGroup exportTimeGroup;

  @NonNull
  public final RadioButton fifteenMin;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View meterExportDivider;

  @NonNull
  public final TextView meterExportEndTv;

  @NonNull
  public final ScrollView meterExportScroll;

  @NonNull
  public final TextView meterExportStartTv;

  @NonNull
  public final RadioButton oneHour;

  @NonNull
  public final RadioButton oneMin;

  @NonNull
  public final RadioButton thirtyMin;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final RadioButton twelveHours;

  @NonNull
  public final RadioButton twentyFourHours;

  /**
   * Parameters follow the same order as the fields and the lookups in bind; with five TextViews
   * and six RadioButtons sharing types, swapping two same-typed arguments would still compile but
   * wire the wrong views.
   */
  private ActivityMeterDataExportBinding(@NonNull LinearLayout rootView, @NonNull TextView export,
      @NonNull TextView exportEndTitle, @NonNull TextView exportStartTitle,
      @NonNull RadioGroup exportTimeGroup, @NonNull RadioButton fifteenMin,
      @NonNull View meterExportDivider, @NonNull TextView meterExportEndTv,
      @NonNull ScrollView meterExportScroll, @NonNull TextView meterExportStartTv,
      @NonNull RadioButton oneHour, @NonNull RadioButton oneMin, @NonNull RadioButton thirtyMin,
      @NonNull QMUITopBarLayout topbar, @NonNull RadioButton twelveHours,
      @NonNull RadioButton twentyFourHours) {
    this.rootView = rootView;
    this.export = export;
    this.exportEndTitle = exportEndTitle;
    this.exportStartTitle = exportStartTitle;
    this.exportTimeGroup = exportTimeGroup;
    this.fifteenMin = fifteenMin;
    this.meterExportDivider = meterExportDivider;
    this.meterExportEndTv = meterExportEndTv;
    this.meterExportScroll = meterExportScroll;
    this.meterExportStartTv = meterExportStartTv;
    this.oneHour = oneHour;
    this.oneMin = oneMin;
    this.thirtyMin = thirtyMin;
    this.topbar = topbar;
    this.twelveHours = twelveHours;
    this.twentyFourHours = twentyFourHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterDataExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeterDataExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so inflate returns the LinearLayout root instead of the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_meter_data_export, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterDataExportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if twelve_hours is absent, the first thirteen lookups succeed, id is left at
    // R.id.twelve_hours, and twenty_four_hours is never searched.
    missingId: {
      id = R.id.export;
      TextView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.export_end_title;
      TextView exportEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (exportEndTitle == null) {
        break missingId;
      }

      id = R.id.export_start_title;
      TextView exportStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (exportStartTitle == null) {
        break missingId;
      }

      id = R.id.export_time_group;
      RadioGroup exportTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (exportTimeGroup == null) {
        break missingId;
      }

      id = R.id.fifteen_min;
      RadioButton fifteenMin = ViewBindings.findChildViewById(rootView, id);
      if (fifteenMin == null) {
        break missingId;
      }

      // findChildViewById is generic over the target type, so the result is taken as a plain View
      // with no narrowing.
      id = R.id.meter_export_divider;
      View meterExportDivider = ViewBindings.findChildViewById(rootView, id);
      if (meterExportDivider == null) {
        break missingId;
      }

      id = R.id.meter_export_end_tv;
      TextView meterExportEndTv = ViewBindings.findChildViewById(rootView, id);
      if (meterExportEndTv == null) {
        break missingId;
      }

      id = R.id.meter_export_scroll;
      ScrollView meterExportScroll = ViewBindings.findChildViewById(rootView, id);
      if (meterExportScroll == null) {
        break missingId;
      }

      id = R.id.meter_export_start_tv;
      TextView meterExportStartTv = ViewBindings.findChildViewById(rootView, id);
      if (meterExportStartTv == null) {
        break missingId;
      }

      id = R.id.one_hour;
      RadioButton oneHour = ViewBindings.findChildViewById(rootView, id);
      if (oneHour == null) {
        break missingId;
      }

      id = R.id.one_min;
      RadioButton oneMin = ViewBindings.findChildViewById(rootView, id);
      if (oneMin == null) {
        break missingId;
      }

      id = R.id.thirty_min;
      RadioButton thirtyMin = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMin == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.twelve_hours;
      RadioButton twelveHours = ViewBindings.findChildViewById(rootView, id);
      if (twelveHours == null) {
        break missingId;
      }

      id = R.id.twenty_four_hours;
      RadioButton twentyFourHours = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHours == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type passed to bind throws ClassCastException
      // at this cast.
      return new ActivityMeterDataExportBinding((LinearLayout) rootView, export, exportEndTitle,
          exportStartTitle, exportTimeGroup, fifteenMin, meterExportDivider, meterExportEndTv,
          meterExportScroll, meterExportStartTv, oneHour, oneMin, thirtyMin, topbar, twelveHours,
          twentyFourHours);
    }
    // Produces the package:type/entry name of the id that failed, so the message points at the one
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
