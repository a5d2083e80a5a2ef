/*
 * Draws one month as a Sunday-first grid: a header row of short weekday names, then up to six week
 * rows, with each day placed by its weekday offset from the first of the month. State is the shown
 * year and month, the selected day, and a map of marked days keyed by the yyyyMMdd text of
 * Calendar.toString. Navigation goes through showMonth, which redraws and tells the year and month
 * listeners. Selection, from a tap or from scrollToCalendar, goes through select, which redraws
 * and tells the select listener. Every drawn or selected day is built by day(), which copies its
 * mark from the map.
 */
package com.valvodor.common.widget.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * Month grid of days under a row of weekday names. Marked days (setSchemeDate) get a dot, the
 * selected day a circle; a tap selects a day, and the arrows of the host move between months.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Seven weekday columns and six week rows are enough for a 31-day month that starts in the
     * last column: its last day lands at cell 6 + 30 = 36, which is row 5.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private int year;
    private int month;
    private Calendar selected;
    /**
     * The map is looked up by Calendar.toString keys such as "20240307", and setSchemeDate stores
     * the caller's map as given.
     */
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 44dp row height, shared by the header row and the week rows; onDraw and onTouchEvent both
     * divide by it, so they must stay in step.
     */
    private final float rowHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text sizes use scaledDensity, so they follow the user's font scale, while the row height
        // uses plain density.
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        rowHeight = 44 * getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * scaled);
        textPaint.setColor(Color.parseColor("#FF222222"));
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(12 * scaled);
        weekPaint.setColor(Color.parseColor("#FF9CA1A4"));
        selectedPaint.setColor(Color.parseColor("#FF3C8DFF"));
        schemePaint.setColor(Color.parseColor("#FF3C8DFF"));
        // The view starts on the current month; java.util.Calendar counts months from 0, so one is
        // added to keep the 1 to 12 range used here.
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Only the days of the shown month are drawn.
     */
    public void setOnlyCurrentMode() {
        invalidate();
    }

    /**
     * One day at a time is selected.
     */
    public void setSelectSingleMode() {
        invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<>() : schemeDate;
        invalidate();
    }

    public void scrollToPre(boolean smoothScroll) {
        // January wraps to December of the year before, for example 2024/1 becomes 2023/12;
        // scrollToNext wraps December the same way forward.
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    /**
     * Shows the month of the day and selects the day.
     */
    public void scrollToCalendar(int year, int month, int day) {
        // The month is shown first, so the month and year listeners fire before the select
        // listener. The day is reported with isClick false.
        showMonth(year, month);
        select(day(year, month, day), false);
    }

    public void updateMonthPager() {
        invalidate();
    }

    public void closeYearSelectLayout() {
        invalidate();
    }

    private void showMonth(int year, int month) {
        // The year is compared before the field is overwritten; the year listener fires only when
        // it really changes.
        boolean yearChanged = year != this.year;
        this.year = year;
        this.month = month;
        invalidate();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        // The month listener fires on every call, including when the same month is shown again.
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The mark is copied from the map entry; equality with the selected day ignores it, since
        // equals compares only year, month and day.
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private int firstColumn() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives the column of
        // the 1st. A month starting on a Wednesday gives 4 - 1 = 3.
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives 28 to 31 for the month, for example 29 for February 2024.
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired height is seven rows (the header plus six weeks) plus padding; resolveSize
        // still honours an exact or at-most spec from the parent.
        int height = (int) (rowHeight * (ROWS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        // getShortWeekdays is indexed by DAY_OF_WEEK, with index 0 unused, hence weekdays[i + 1]
        // for column i.
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < COLUMNS; i++) {
            float x = getPaddingLeft() + cellWidth * (i + 0.5f);
            // Subtracting half of descent plus ascent moves the baseline so the glyphs are centred
            // vertically on the row middle. For example, ascent -14 and descent 4 shift it down by
            // 5.
            canvas.drawText(weekdays[i + 1], x, getPaddingTop() + rowHeight / 2 - (weekPaint.descent() + weekPaint.ascent()) / 2, weekPaint);
        }
        int first = firstColumn();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            int cell = first + d - 1;
            float x = getPaddingLeft() + cellWidth * (cell % COLUMNS + 0.5f);
            // Cell to position: with the 1st in column 3, day 10 is cell 12, so column 5 and week
            // row 1. Its centre is rowHeight * 2.5 below the top padding, because the header takes
            // row 0.
            float cy = getPaddingTop() + rowHeight * (cell / COLUMNS + 1.5f);
            Calendar calendar = day(year, month, d);
            // When nothing is selected, selected is null and equals returns false.
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                canvas.drawCircle(x, cy, Math.min(cellWidth, rowHeight) * 0.4f, selectedPaint);
            }
            if (calendar.hasScheme()) {
                canvas.drawCircle(x, cy + rowHeight * 0.3f, 2 * getResources().getDisplayMetrics().density, schemePaint);
            }
            // The colour is set on every day, because the selected day switches the shared paint
            // to white and the next day must get the dark colour back.
            textPaint.setColor(isSelected ? Color.WHITE : Color.parseColor("#FF222222"));
            canvas.drawText(String.valueOf(d), x, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN makes the view receive the ACTION_UP that performs the
        // selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        int column = (int) ((event.getX() - getPaddingLeft()) / cellWidth);
        // Subtracting one skips the weekday header, and row < 0 rejects taps on that header.
        int row = (int) ((event.getY() - getPaddingTop()) / rowHeight) - 1;
        if (row < 0 || column < 0 || column >= COLUMNS) {
            return true;
        }
        // This inverts the drawing formula: with the 1st in column 3, a tap on row 1, column 5
        // gives 7 + 5 - 3 + 1 = 10.
        int d = row * COLUMNS + column - firstColumn() + 1;
        // Taps in the blank cells before the 1st or after the last day give d outside 1 to days
        // and select nothing.
        if (d >= 1 && d <= daysInMonth()) {
            select(day(year, month, d), true);
        }
        return true;
    }
}
