/*
 * Shows a month calendar in a popup for choosing an event date, marks days that have data and
 * forwards month changes and day choices through SelectMonthCallBack. initView builds the popup
 * and wires the calendar, the arrows and the Today label once, when the object is created.
 * openDate and closeDate show and hide it, while the dismiss listener resets the backdrop and
 * header views stored by openDate and notifies the callback. setMarkDate and setAllMarkDate feed
 * marked days to the calendar, and onCalendarSelect decides which selections count as a user's
 * choice.
 */
package com.valvodor.device.impl.camshare.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.milebex.ui.utils.setDrawableRight
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.getCalendarViewDate
import com.valvodor.common.widget.calendarview.Calendar
import com.valvodor.common.widget.calendarview.CalendarView
import com.valvodor.device.impl.camshare.bean.CamDateMarkInfo
import org.threeten.bp.LocalDate

class CamEventDateView(private val mContext: Context) : CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener {
    private var popupWindow: PopupWindow? = null
    private lateinit var vCalendarView: CalendarView
    private lateinit var tvToday: TextView
    private lateinit var tvCurEventDate: TextView
    private lateinit var ivCurEventLeft: AppCompatImageView
    private lateinit var ivCurEventRight: AppCompatImageView
    private var vCamWindowBg: View? = null
    private var vCurViewTop: View? = null
    private lateinit var ivRefresh: ImageView
    /**
     * True only while the Today click runs goToCurDay, so a selection reported during that call is
     * forwarded like a tap.
     */
    private var todayClicked: Boolean = false

    private var selectMonthCallBack: SelectMonthCallBack? = null
    fun setSelectMonthCallBack(selectMonthCallBack: SelectMonthCallBack) {
        this.selectMonthCallBack = selectMonthCallBack
    }

    init {
        initView()
    }

    private fun initView() {
        val popCustomView = LayoutInflater.from(mContext).inflate(R.layout.cus_date_layout, null)
        vCalendarView = popCustomView.findViewById(R.id.vCalendarView)
        tvCurEventDate = popCustomView.findViewById(R.id.tvCurEventDate)
        tvToday = popCustomView.findViewById(R.id.todayTv)
        vCalendarView.setOnYearChangeListener(this)
        vCalendarView.setOnCalendarSelectListener(this)
        // The calendar shows only the current month's days and allows one selected day at a time.
        vCalendarView.setOnlyCurrentMode()
        vCalendarView.setSelectSingleMode()
        ivCurEventLeft = popCustomView.findViewById(R.id.ivCurEventLeft)
        ivCurEventRight = popCustomView.findViewById(R.id.ivCurEventRight)
        ivCurEventLeft.setOnClickListener {
            vCalendarView.scrollToPre(true)
        }
        ivCurEventRight.setOnClickListener {
            vCalendarView.scrollToNext(true)
        }
        // The view reports months from 1 to 12, while getCalendarViewDate takes a 0-based month as
        // java.util.Calendar uses; for March, 3 arrives, 2 is formatted, and the callback still
        // gets 3.
        vCalendarView.setOnMonthChangeListener { year: Int, month: Int ->
            tvCurEventDate.text = getCalendarViewDate(year, month - 1)
            selectMonthCallBack?.onMonthChange(year, month)
        }
        tvToday.setOnClickListener {
            todayClicked = true
            // LocalDate.monthValue is 1 to 12, the same scale scrollToCalendar receives here.
            val now = LocalDate.now()
            goToCurDay(now.year, now.monthValue, now.dayOfMonth)
            // Cleared right after the call, so a selection that arrives later, from a swipe or
            // scroll, needs isClick to be forwarded.
            todayClicked = false
        }
        ivRefresh = popCustomView.findViewById(R.id.ivRefresh)
        popCustomView.measure(0, 0)
        popupWindow = PopupWindow(popCustomView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true

        // Undoes what openDate set on the stored views and then tells the callback; views are null
        // until the first openDate.
        popupWindow!!.setOnDismissListener {
            vCamWindowBg?.visibility = View.GONE
            vCurViewTop?.setDrawableRight(R.mipmap.cam_down_icon)
            vCurViewTop?.isSelected = false
            selectMonthCallBack?.onDismissListener()
        }
        val cal: java.util.Calendar = java.util.Calendar.getInstance()
        val curYear = cal.get(java.util.Calendar.YEAR)
        // java.util.Calendar.MONTH is 0-based, which matches what getCalendarViewDate expects, so
        // the header starts at the current month.
        val curMonth = cal.get(java.util.Calendar.MONTH)
        tvCurEventDate.text = getCalendarViewDate(curYear, curMonth)
    }


    fun openDate(v: View?, camViewBg: View?, vCurViewTop: View?) {
        vCamWindowBg = camViewBg
        // The views are stored before the showing check, so a repeat call while open still
        // redirects what the next dismissal resets.
        this.vCurViewTop = vCurViewTop
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        val offset = IntArray(2)
        v!!.getLocationOnScreen(offset)
        popupWindow!!.showAsDropDown(v)
        popupWindow!!.showAtLocation(v, Gravity.NO_GRAVITY, offset[0] + v.width, offset[1])
        vCamWindowBg?.visibility = View.VISIBLE
        vCurViewTop?.setDrawableRight(R.mipmap.cam_up_icon)
        vCurViewTop?.isSelected = true
        selectMonthCallBack?.onShowListener()
        // Run on each open, after the show callback.
        vCalendarView.updateMonthPager()
    }

    /**
     * month is 1 to 12, as the Today handler passes it.
     */
    fun goToCurDay(year: Int, month: Int, day: Int) {
        vCalendarView.scrollToCalendar(
                year,
                month, day
            )
    }

    fun setMarkDate(camMarkInfo: CamDateMarkInfo) {
        // A fresh map each call, so the calendar's marks are replaced by this month's days alone;
        // days that give the same key overwrite one another.
        val schemeDateCacheMap: MutableMap<String, Calendar> = HashMap()
        camMarkInfo.dayList.forEach {
            schemeDateCacheMap[getSchemeCalendar(
                camMarkInfo.year,
                camMarkInfo.month,
                it.toInt(),
                0xffffff,
                ""
            ).toString()] =
                getSchemeCalendar(camMarkInfo.year, camMarkInfo.month, it.toInt(), 0xffffff, "")
        }
        vCalendarView.setSchemeDate(schemeDateCacheMap)
    }

    /**
     * Unlike setMarkDate, this map is kept across calls, so each setAllMarkDate adds its month's
     * days to all earlier ones and the calendar gets the combined set.
     */
    val allMarkDataMap: MutableMap<String, Calendar> = HashMap()

    fun setAllMarkDate(camMarkInfo: CamDateMarkInfo) {
        camMarkInfo.dayList.forEach {
            allMarkDataMap[getSchemeCalendar(
                camMarkInfo.year,
                camMarkInfo.month,
                it.toInt(),
                0xffffff,
                ""
            ).toString()] =
                getSchemeCalendar(camMarkInfo.year, camMarkInfo.month, it.toInt(), 0xffffff, "")
        }
        vCalendarView.setSchemeDate(allMarkDataMap)
    }

    fun closeDate() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            // The year selector is closed only when the popup was showing.
            vCalendarView.closeYearSelectLayout()
        }
    }

    fun setBackgroundAlpha(alpha: Float) {
        val params =
            (mContext as Activity).window.attributes
        params.alpha = alpha
        (mContext as Activity).window.attributes = params
    }

    fun setRefreshListener(listener: () -> Unit) {
        // The refresh icon becomes visible only once a listener is set.
        ivRefresh.visibility = View.VISIBLE
        ivRefresh.clickWithTrigger {
            listener()
        }
    }

    fun setToadyLyVisible(visible: Boolean) {
        tvToday.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private var curSelectCalendar: Calendar? = null

    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        Logger.d(
            "onCalendarSelect",
            "calendar=" + calendar + "isClick=" + isClick + "todayClicked:" + todayClicked
        )
        // Selections made by code, such as scrolling to a month, arrive with isClick false and are
        // dropped unless the Today handler is running.
        if (isClick || todayClicked) {
            curSelectCalendar = calendar
            selectMonthCallBack?.onDateSelect(calendar)
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar) {

    }

    override fun onYearChange(year: Int) {

    }

    private fun getSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        text: String
    ): Calendar {
        // Each marked day gets the color and text passed in; both callers pass 0xffffff and an
        // empty text.
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }

    interface SelectMonthCallBack {
        /**
         * The show and dismiss methods have empty bodies, so implementers must supply only
         * onDateSelect and onMonthChange.
         */
        fun onDismissListener() {

        }

        fun onShowListener() {
        }

        fun onDateSelect(calendar: Calendar)
        /**
         * month is 1 to 12, as the calendar's month-change listener supplies it.
         */
        fun onMonthChange(year: Int, month: Int)
    }
}
