/*
 * Binds the chart card layout, whose root is a LinearLayout, to twenty-one child fields: a line
 * chart, a switch, date, min/max/average text and unit views, a marker area, and a
 * ConstraintLayout Group. inflate creates the hierarchy from R.layout.item_ots_chart_layout and
 * passes the root to bind. bind fills the fields by ID lookup in declaration order, except
 * chartLy, which is the root itself. bind either returns a full binding or throws a
 * NullPointerException naming the first missing ID. All fields are final and set once in the
 * private constructor, so a binding never changes after bind returns.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.LineChart;

public final class ItemOtsChartLayoutBinding implements ViewBinding {
    /**
     * Same object as chartLy; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView avgText;

    @NonNull
    public final ImageView chartFaq;

    /**
     * Holds the root view itself, not a child, so it is always equal to getRoot() and can never be
     * the missing view in bind.
     */
    @NonNull
    public final LinearLayout chartLy;

    @NonNull
    public final Switch chartSwitch;

    @NonNull
    public final ImageView chartTypeIcon;

    @NonNull
    public final TextView chartTypeText;

    @NonNull
    public final ConstraintLayout contentLy;

    @NonNull
    public final AppCompatTextView dateEnd;

    @NonNull
    public final AppCompatTextView dateStart;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references; it is found by ID
     * like any other child.
     */
    @NonNull
    public final Group groupChartValue;

    /**
     * Chart view from the MPAndroidChart library, looked up as a child like the others.
     */
    @NonNull
    public final LineChart lineChart;

    /**
     * Container for marker content; this binding only exposes it and adds nothing to it.
     */
    @NonNull
    public final LinearLayout markerContent;

    @NonNull
    public final TextView maxText;

    @NonNull
    public final View minMaxDivider;

    @NonNull
    public final TextView minText;

    @NonNull
    public final ConstraintLayout titleLy;

    @NonNull
    public final AppCompatTextView tvAvgValueUnit;

    @NonNull
    public final AppCompatTextView tvMaxValueUnit;

    @NonNull
    public final AppCompatTextView tvMinValueUnit;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvValue;

    /**
     * Receives rootView and chartLy as the same instance, both taken from the view passed to bind.
     */
    private ItemOtsChartLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView avgText, @NonNull ImageView chartFaq,
            @NonNull LinearLayout chartLy, @NonNull Switch chartSwitch,
            @NonNull ImageView chartTypeIcon, @NonNull TextView chartTypeText,
            @NonNull ConstraintLayout contentLy, @NonNull AppCompatTextView dateEnd,
            @NonNull AppCompatTextView dateStart, @NonNull Group groupChartValue,
            @NonNull LineChart lineChart, @NonNull LinearLayout markerContent,
            @NonNull TextView maxText, @NonNull View minMaxDivider, @NonNull TextView minText,
            @NonNull ConstraintLayout titleLy, @NonNull AppCompatTextView tvAvgValueUnit,
            @NonNull AppCompatTextView tvMaxValueUnit, @NonNull AppCompatTextView tvMinValueUnit,
            @NonNull TextView tvTime, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.avgText = avgText;
        this.chartFaq = chartFaq;
        this.chartLy = chartLy;
        this.chartSwitch = chartSwitch;
        this.chartTypeIcon = chartTypeIcon;
        this.chartTypeText = chartTypeText;
        this.contentLy = contentLy;
        this.dateEnd = dateEnd;
        this.dateStart = dateStart;
        this.groupChartValue = groupChartValue;
        this.lineChart = lineChart;
        this.markerContent = markerContent;
        this.maxText = maxText;
        this.minMaxDivider = minMaxDivider;
        this.minText = minText;
        this.titleLy = titleLy;
        this.tvAvgValueUnit = tvAvgValueUnit;
        this.tvMaxValueUnit = tvMaxValueUnit;
        this.tvMinValueUnit = tvMinValueUnit;
        this.tvTime = tvTime;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOtsChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller is responsible for placing getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOtsChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root, which bind casts to
        // LinearLayout; parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_ots_chart_layout, parent, false);
        if (attachToParent) {
            // Used only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOtsChartLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID so a missing view can be named in the exception.
        int id;
        // Each lookup sets id before searching, so leaving this block by a break keeps the ID of
        // the view that was absent. For example, if contentLy is missing, the six steps before it
        // succeed, and the message names contentLy.
        missingId: {
            id = R.id.avgText;
            AppCompatTextView avgText = ViewBindings.findChildViewById(rootView, id);
            if (avgText == null) {
                break missingId;
            }

            id = R.id.chartFaq;
            ImageView chartFaq = ViewBindings.findChildViewById(rootView, id);
            if (chartFaq == null) {
                break missingId;
            }

            // chartLy is the root view itself
            LinearLayout chartLy = (LinearLayout) rootView;

            // id still holds chartFaq's ID here because chartLy needed no lookup; it is replaced
            // before any further break can happen.
            id = R.id.chartSwitch;
            Switch chartSwitch = ViewBindings.findChildViewById(rootView, id);
            if (chartSwitch == null) {
                break missingId;
            }

            id = R.id.chartTypeIcon;
            ImageView chartTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (chartTypeIcon == null) {
                break missingId;
            }

            id = R.id.chartTypeText;
            TextView chartTypeText = ViewBindings.findChildViewById(rootView, id);
            if (chartTypeText == null) {
                break missingId;
            }

            id = R.id.contentLy;
            ConstraintLayout contentLy = ViewBindings.findChildViewById(rootView, id);
            if (contentLy == null) {
                break missingId;
            }

            id = R.id.dateEnd;
            AppCompatTextView dateEnd = ViewBindings.findChildViewById(rootView, id);
            if (dateEnd == null) {
                break missingId;
            }

            id = R.id.dateStart;
            AppCompatTextView dateStart = ViewBindings.findChildViewById(rootView, id);
            if (dateStart == null) {
                break missingId;
            }

            id = R.id.groupChartValue;
            // A Group is a View subclass, so findChildViewById finds it in the hierarchy like an
            // ordinary child.
            Group groupChartValue = ViewBindings.findChildViewById(rootView, id);
            if (groupChartValue == null) {
                break missingId;
            }

            // This ID comes from a different R class than the rest, so lineChart is resolved
            // through that package's ID table.
            id = com.tuya.ota.R.id.lineChart;
            LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
            if (lineChart == null) {
                break missingId;
            }

            id = R.id.markerContent;
            LinearLayout markerContent = ViewBindings.findChildViewById(rootView, id);
            if (markerContent == null) {
                break missingId;
            }

            id = R.id.maxText;
            TextView maxText = ViewBindings.findChildViewById(rootView, id);
            if (maxText == null) {
                break missingId;
            }

            id = R.id.minMaxDivider;
            View minMaxDivider = ViewBindings.findChildViewById(rootView, id);
            if (minMaxDivider == null) {
                break missingId;
            }

            id = R.id.minText;
            TextView minText = ViewBindings.findChildViewById(rootView, id);
            if (minText == null) {
                break missingId;
            }

            id = R.id.titleLy;
            ConstraintLayout titleLy = ViewBindings.findChildViewById(rootView, id);
            if (titleLy == null) {
                break missingId;
            }

            id = R.id.tvAvgValueUnit;
            AppCompatTextView tvAvgValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgValueUnit == null) {
                break missingId;
            }

            id = R.id.tvMaxValueUnit;
            AppCompatTextView tvMaxValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxValueUnit == null) {
                break missingId;
            }

            id = R.id.tvMinValueUnit;
            AppCompatTextView tvMinValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvMinValueUnit == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException if the root is not a LinearLayout; the same cast
            // for chartLy has already succeeded by this point.
            return new ItemOtsChartLayoutBinding((LinearLayout) rootView, avgText, chartFaq,
                    chartLy, chartSwitch, chartTypeIcon, chartTypeText, contentLy, dateEnd,
                    dateStart, groupChartValue, lineChart, markerContent, maxText, minMaxDivider,
                    minText, titleLy, tvAvgValueUnit, tvMaxValueUnit, tvMinValueUnit, tvTime,
                    tvValue);
        }
        // Reached only through a break; getResourceName gives the package:type/name form of the ID
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
