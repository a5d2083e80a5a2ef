/*
 * Binds the activity_blind_tilt_light_action layout, whose root is a ConstraintLayout, to sixteen
 * typed fields. The fields cover a candlestick chart, number pickers, a radio group with three
 * day-range buttons, item rows, titles, a top bar and a nested binding for an included sub-layout.
 * inflate builds the tree and passes it to bind. bind looks up the sixteen IDs one after another,
 * stopping at the first that is absent and reporting it by resource name. Only when every lookup
 * succeeds does bind call the private constructor, so no field of a constructed instance is null.
 * The nested sub-layout is found as a View and converted to its own binding before construction.
 */
package com.valvodor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.valvodor.milebex.R;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;
import com.valvodor.common.widget.ItemViewEvo;
import com.valvodor.common.widget.MaterialNumberPicker;

public final class ActivityBlindTiltLightActionBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view passed to bind. getRoot returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CandleStickChart chartCandle;

    @NonNull
    public final LinearLayout clOperate;

    @NonNull
    public final LinearLayout llActionVal;

    /**
     * Holds the binding of the included sub-layout rather than a view. It is created in bind from
     * the child whose ID is percentageLy.
     */
    @NonNull
    public final BlindTiltSelectPercentageBinding percentageLy;

    @NonNull
    public final MaterialNumberPicker pickerIfCondition;

    @NonNull
    public final MaterialNumberPicker pickerIfValue;

    /**
     * Each radio button is looked up on its own from the root. The fields therefore do not depend
     * on which container holds the buttons, only on their IDs being present below the root.
     */
    @NonNull
    public final RadioButton rbOneDays;

    @NonNull
    public final RadioButton rbSevenDays;

    @NonNull
    public final RadioButton rbThreeDays;

    /**
     * Resolved separately from the three day-range buttons. Holding the group and the buttons as
     * distinct fields lets callers use either the group or a single button.
     */
    @NonNull
    public final RadioGroup rgTimeRange;

    @NonNull
    public final ItemViewEvo sivCondiction;

    @NonNull
    public final ItemViewEvo sivDataSource;

    @NonNull
    public final ItemViewEvo sivPeriod;

    @NonNull
    public final QMUITopBarLayout topbar;

    @NonNull
    public final QMUIVerticalTextView tvChartTitle;

    @NonNull
    public final TextView tvHintTitle;

    /**
     * Every parameter is marked NonNull and is stored unchanged. bind passes them in the same
     * order as the fields are declared.
     */
    private ActivityBlindTiltLightActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CandleStickChart chartCandle, @NonNull LinearLayout clOperate,
            @NonNull LinearLayout llActionVal, @NonNull BlindTiltSelectPercentageBinding percentageLy,
            @NonNull MaterialNumberPicker pickerIfCondition,
            @NonNull MaterialNumberPicker pickerIfValue, @NonNull RadioButton rbOneDays,
            @NonNull RadioButton rbSevenDays, @NonNull RadioButton rbThreeDays,
            @NonNull RadioGroup rgTimeRange, @NonNull ItemViewEvo sivCondiction,
            @NonNull ItemViewEvo sivDataSource, @NonNull ItemViewEvo sivPeriod,
            @NonNull QMUITopBarLayout topbar, @NonNull QMUIVerticalTextView tvChartTitle,
            @NonNull TextView tvHintTitle) {
        this.rootView = rootView;
        this.chartCandle = chartCandle;
        this.clOperate = clOperate;
        this.llActionVal = llActionVal;
        this.percentageLy = percentageLy;
        this.pickerIfCondition = pickerIfCondition;
        this.pickerIfValue = pickerIfValue;
        this.rbOneDays = rbOneDays;
        this.rbSevenDays = rbSevenDays;
        this.rbThreeDays = rbThreeDays;
        this.rgTimeRange = rgTimeRange;
        this.sivCondiction = sivCondiction;
        this.sivDataSource = sivDataSource;
        this.sivPeriod = sivPeriod;
        this.topbar = topbar;
        this.tvChartTitle = tvChartTitle;
        this.tvHintTitle = tvHintTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlindTiltLightActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlindTiltLightActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root here. If attachToParent is true, the next statement
        // adds it to parent, which must then be non-null, and the result still goes through bind.
        View root = inflater.inflate(R.layout.activity_blind_tilt_light_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlindTiltLightActionBinding bind(@NonNull View rootView) {
        int id;
        // With sixteen lookups, this label lets each failed check leave through one shared error
        // path instead of repeating the exception code sixteen times.
        missingId: {
            // The lookup order follows the field order. When several views are missing, only the
            // first in this sequence, chartCandle first and tvHintTitle last, is reported.
            id = R.id.chartCandle;
            CandleStickChart chartCandle = ViewBindings.findChildViewById(rootView, id);
            if (chartCandle == null) {
                break missingId;
            }

            id = R.id.clOperate;
            LinearLayout clOperate = ViewBindings.findChildViewById(rootView, id);
            if (clOperate == null) {
                break missingId;
            }

            id = R.id.llActionVal;
            LinearLayout llActionVal = ViewBindings.findChildViewById(rootView, id);
            if (llActionVal == null) {
                break missingId;
            }

            id = R.id.percentageLy;
            // Found as a plain View, because the included sub-layout is exposed through its own
            // binding class instead of its root view type.
            View percentageLy = ViewBindings.findChildViewById(rootView, id);
            if (percentageLy == null) {
                break missingId;
            }
            // Built only once the included root is known to be non-null. Any error raised by the
            // nested bind comes from that class, not from the labeled block here.
            BlindTiltSelectPercentageBinding binding_percentageLy = BlindTiltSelectPercentageBinding.bind(percentageLy);

            id = R.id.pickerIfCondition;
            MaterialNumberPicker pickerIfCondition = ViewBindings.findChildViewById(rootView, id);
            if (pickerIfCondition == null) {
                break missingId;
            }

            id = R.id.pickerIfValue;
            MaterialNumberPicker pickerIfValue = ViewBindings.findChildViewById(rootView, id);
            if (pickerIfValue == null) {
                break missingId;
            }

            id = R.id.rbOneDays;
            RadioButton rbOneDays = ViewBindings.findChildViewById(rootView, id);
            if (rbOneDays == null) {
                break missingId;
            }

            id = R.id.rbSevenDays;
            RadioButton rbSevenDays = ViewBindings.findChildViewById(rootView, id);
            if (rbSevenDays == null) {
                break missingId;
            }

            id = R.id.rbThreeDays;
            RadioButton rbThreeDays = ViewBindings.findChildViewById(rootView, id);
            if (rbThreeDays == null) {
                break missingId;
            }

            // Searched after the three buttons. If the group and a button are both absent, the
            // button's ID is the one reported.
            id = R.id.rgTimeRange;
            RadioGroup rgTimeRange = ViewBindings.findChildViewById(rootView, id);
            if (rgTimeRange == null) {
                break missingId;
            }

            id = R.id.sivCondiction;
            ItemViewEvo sivCondiction = ViewBindings.findChildViewById(rootView, id);
            if (sivCondiction == null) {
                break missingId;
            }

            id = R.id.sivDataSource;
            ItemViewEvo sivDataSource = ViewBindings.findChildViewById(rootView, id);
            if (sivDataSource == null) {
                break missingId;
            }

            id = R.id.sivPeriod;
            ItemViewEvo sivPeriod = ViewBindings.findChildViewById(rootView, id);
            if (sivPeriod == null) {
                break missingId;
            }

            id = R.id.topbar;
            QMUITopBarLayout topbar = ViewBindings.findChildViewById(rootView, id);
            if (topbar == null) {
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

            // Reached only when all sixteen views exist. Several arguments share a type, such as
            // the three RadioButtons and the three ItemViewEvo rows, so a swap here would compile
            // but wire the wrong views.
            return new ActivityBlindTiltLightActionBinding((ConstraintLayout) rootView, chartCandle,
                    clOperate, llActionVal, binding_percentageLy, pickerIfCondition, pickerIfValue,
                    rbOneDays, rbSevenDays, rbThreeDays, rgTimeRange, sivCondiction, sivDataSource,
                    sivPeriod, topbar, tvChartTitle, tvHintTitle);
        }
        // Example: if the first six lookups succeed but rbOneDays is absent, id holds
        // R.id.rbOneDays. The message becomes "Missing required view with ID: " followed by that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
