/*
 * A ConstraintLayout that inflates cus_date_layout and exposes the CalendarView found in it. It
 * registers itself as that calendar's year-change and selection listener.
 */
package com.valvodor.device.impl.camshare.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.valvodor.milebex.R
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.common.widget.calendarview.CalendarView

class CusDateView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context!!, attrs, defStyleAttr, defStyleRes), CalendarView.OnYearChangeListener,
    CalendarView.OnCalendarSelectListener {
    /**
     * Public so that callers can set up the calendar directly; it is assigned once in init.
     */
    val vCalendarView: CalendarView

    init {

        // attachToRoot is true, so the layout's children become children of this view, which lets
        // findViewById on this find the calendar.
        LayoutInflater.from(context).inflate(R.layout.cus_date_layout, this, true)

        vCalendarView = findViewById(R.id.vCalendarView)

        vCalendarView.setOnYearChangeListener(this)
        vCalendarView.setOnCalendarSelectListener(this)
    }

    /**
     * 年份改变
     * @param year 年份
     */
    override fun onYearChange(year: Int) {
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        TODO("Not yet implemented")
    }

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
    }
    var isFullMode = false
    fun setMenuAnimShow() {

    }

}
