/*
 * Wheel of day numbers from 1 to the month's length for a stored year and 1-based month, starting
 * at today. setYearAndMonth rebuilds the list and keeps the current day, clamped to the new month:
 * day 31 becomes 30 when switching to April.
 */
package com.valvodor.common.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of the days of the set year and month; changing the month keeps the day where it can.
 */
public class WheelDayPicker extends WheelPicker {
    private int year;
    private int month;

    public WheelDayPicker(Context context) {
        this(context, null);
    }

    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added here and subtracted again in updateDays.
        month = calendar.get(Calendar.MONTH) + 1;
        updateDays();
        setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setYearAndMonth(int year, int month) {
        int day = getCurrentDay();
        this.year = year;
        this.month = month;
        updateDays();
        setSelectedDay(day);
    }

    public void setSelectedDay(int day) {
        // Clamps the day to 1..days and makes it a 0-based position; the selection is direct, so
        // no item listener fires.
        setSelectedItemPosition(Math.min(Math.max(day, 1), getData().size()) - 1, false);
    }

    public int getCurrentDay() {
        return getCurrentItemPosition() + 1;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the year and month decide the length;
        // February gives 28 or 29 by leap year.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= days; i++) {
            list.add(i);
        }
        setData(list);
    }
}
