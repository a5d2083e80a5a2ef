/*
 * Fills the wheel with each year from yearStart to yearEnd inclusive, so an item's position is
 * year − yearStart; the wheel opens on the current year.
 */
package com.valvodor.common.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of years from the start to the end of the year frame (1000 to 3000 by default).
 */
public class WheelYearPicker extends WheelPicker {
    private int yearStart = 1000;
    private int yearEnd = 3000;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setYearFrame(int start, int end) {
        // The year is read under the old frame, before the fields change, so the selection carries
        // over, clamped into the new frame.
        int year = getCurrentYear();
        yearStart = start;
        yearEnd = end;
        updateYears();
        setSelectedYear(year);
    }

    public void setSelectedYear(int year) {
        // With the default frame, 1500 selects position 500, and 900 clamps to 1000, which is
        // position 0.
        setSelectedItemPosition(Math.min(Math.max(year, yearStart), yearEnd) - yearStart, false);
    }

    public int getCurrentYear() {
        return yearStart + getCurrentItemPosition();
    }

    private void updateYears() {
        List<Integer> years = new ArrayList<>();
        for (int i = yearStart; i <= yearEnd; i++) {
            years.add(i);
        }
        setData(years);
    }
}
