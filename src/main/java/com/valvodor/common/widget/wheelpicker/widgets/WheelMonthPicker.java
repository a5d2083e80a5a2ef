/*
 * Wheel data holds the integers 1 to 12, so a month number maps to item position month − 1 and
 * back; the wheel opens on the current month.
 */
package com.valvodor.common.widget.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.valvodor.common.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel of the months 1 to 12.
 */
public class WheelMonthPicker extends WheelPicker {

    public WheelMonthPicker(Context context) {
        this(context, null);
    }

    public WheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        setData(months);
        // Calendar.MONTH counts from 0.
        setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public void setSelectedMonth(int month) {
        // Clamps before shifting: 0 selects position 0 (January), and 15 selects position 11
        // (December).
        setSelectedItemPosition(Math.min(Math.max(month, 1), 12) - 1, false);
    }

    public int getCurrentMonth() {
        return getCurrentItemPosition() + 1;
    }
}
