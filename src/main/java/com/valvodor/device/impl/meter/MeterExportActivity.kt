/*
 * Base activity for meter screens where the user picks an export start and end date-time and then
 * shares the exported CSV. Subclasses hold the values and expose them through the abstract text
 * and date-time accessors. Each picker is a lazily built bottom sheet whose wheels are reseeded
 * from those accessors every time it is shown. Confirming writes a "year-month-day hour:minute"
 * string back through setDateTime, and cancelling restores the wheels to the stored or current
 * value.
 */
package com.valvodor.device.impl.meter

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.widget.wheelpicker.WheelPicker
import com.valvodor.common.widget.wheelpicker.widgets.WheelDayPicker
import com.valvodor.common.widget.wheelpicker.widgets.WheelMonthPicker
import com.valvodor.common.widget.wheelpicker.widgets.WheelYearPicker
import com.valvodor.device.databinding.DialogMeterTimePickerBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity

abstract class MeterExportActivity<T : ViewBinding>: DeviceOperateActivity<T>() {

    /**
     * Type tags passed to the subclass accessors: 0 selects the start value and 1 the end value.
     */
    protected var typeStart: Int = 0
    protected val typeEnd: Int = 1 
    /**
     * Built on first access rather than during construction, because createPicker reads
     * getDateTime for both types, so the subclass must already have date data by then.
     */
    protected val exportStartPicker by lazy { createPicker(typeStart) }
    protected val exportEndPicker by lazy { createPicker(typeEnd) }

    override fun setup() {
        super.setup()
        // Without a device the screen cannot operate, so it shows an error and closes.
        if (device == null) {
            showMessage(getString(cn.valvodor.milebex.R.string.error_try_again))
            finish()
        }
    }

    abstract fun updateExportStartText(text: String)
    abstract fun updateExportEndText(text: String)
    abstract fun getExportStartText(): String
    abstract fun getExportEndText(): String
    abstract fun updateCurrentDateTime()
    /**
     * Index order used by the pickers: [0] year, [1] month, [2] day, [3] hour wheel position, [4]
     * minute wheel position; the last two are positions, not values.
     */
    abstract fun getCurrentDateTime(): Array<String>
    abstract fun getDateTime(type: Int): Array<String>
    abstract fun setDateTime(type: Int, date: String)

    /**
     * Only RadioButton children are touched: the one whose id matches is shown bold in color c1,
     * all others plain in cc4.
     */
    fun updateRadioButton(radioGroup: RadioGroup, checkedId: Int){
        for (i in 0 until radioGroup.childCount) {
            val view = radioGroup.getChildAt(i)
            if (view is RadioButton) {
                val radioButton: RadioButton = view
                if (radioButton.id == checkedId){
                    radioButton.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.c1))
                    radioButton.setTypeface(Typeface.DEFAULT_BOLD)
                }else{
                    radioButton.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
                    radioButton.setTypeface(Typeface.DEFAULT)
                }
            }
        }
    }
    /**
     * The read-grant flag lets the app chosen in the system chooser open the content URI.
     */
    fun exportData(uri: Uri) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "text/csv"
        startActivity(Intent.createChooser(intent, getString(com.tuya.ota.R.string.select_more)))
    }

    private fun createPicker(type: Int): QMUIBottomSheet {
        val sheet = QMUIBottomSheet(this)
        val picker = DialogMeterTimePickerBinding.inflate(LayoutInflater.from(this@MeterExportActivity))
        sheet.addContentView(picker.root)
        val yearWheelView = picker.wheelYear
        val monthWheelView = picker.wheelMonth
        val dayWheelView = picker.wheelDay
        val hourWheelView = picker.wheelHour
        val minuteWheelView = picker.wheelMinute

        // The year wheel spans the stored start year to the stored end year, for example 2021 to
        // 2023; a non-numeric first element makes toInt throw.
        val endYear = getDateTime(typeEnd)[0].toInt()
        val startYear = getDateTime(typeStart)[0].toInt()
        yearWheelView.setYearFrame(startYear, endYear)
        // Keeps the day wheel in step with the chosen year and month whenever either wheel
        // changes.
        yearWheelView.setOnItemSelectedListener { _, _, _ ->
            dayWheelView.setYearAndMonth(yearWheelView.currentYear, monthWheelView.currentMonth)
        }
        monthWheelView.setOnItemSelectedListener { _, _, _ ->
            dayWheelView.setYearAndMonth(yearWheelView.currentYear, monthWheelView.currentMonth)
        }

        val pickerTitle = if (type == typeStart) com.qihoo.sweeper_map.R.string.start_time else com.qihoo.sweeper_map.R.string.end_time
        picker.pickerTitle.setText(pickerTitle)

        picker.meterPlusCancel.setOnClickListener {
            updateCurrentPickerSelection(type, yearWheelView, monthWheelView, dayWheelView, hourWheelView, minuteWheelView)
            sheet.dismiss()
        }
        picker.meterPlusOk.setOnClickListener {
            // Year, month and day come from the wheels as plain ints with no padding, while hour
            // and minute are taken from each wheel's data at its selected position, giving for
            // example "2023-3-7 " followed by those two entries.
            val date = "${yearWheelView.currentYear}-${monthWheelView.currentMonth}-${dayWheelView.currentDay} " +
                    "${hourWheelView.data[hourWheelView.currentItemPosition]}:" +
                    "${minuteWheelView.data[minuteWheelView.currentItemPosition]}"
            if (type == typeStart) {
                setDateTime(typeStart, date)
            } else {
                setDateTime(type, date)
            }
            sheet.dismiss()
        }

        // Reseeding on every show makes a reopened sheet reflect the latest saved value, not the
        // previous wheel positions.
        sheet.setOnShowListener {
            updateCurrentPickerSelection(type, yearWheelView, monthWheelView, dayWheelView, hourWheelView, minuteWheelView)
        }

        return sheet
    }

    private fun updateCurrentPickerSelection(type: Int, yearWheelView: WheelYearPicker, monthWheelView: WheelMonthPicker, dayWheelView: WheelDayPicker, hourWheelView: WheelPicker, minuteWheelView: WheelPicker) {
        val exportText = if (type == typeStart) getExportStartText() else getExportEndText()

        // An empty text means no value has been chosen yet, so the current time is refreshed and
        // used; otherwise the stored date-time for this type is shown. Hour and minute positions
        // are set without animation.
        if (exportText.isEmpty()) {
            updateCurrentDateTime()
            val currentDateTime = getCurrentDateTime()
            yearWheelView.setSelectedYear(currentDateTime[0].toInt())
            monthWheelView.setSelectedMonth(currentDateTime[1].toInt())
            dayWheelView.setSelectedDay(currentDateTime[2].toInt())
            hourWheelView.setSelectedItemPosition(currentDateTime[3].toInt(), false)
            minuteWheelView.setSelectedItemPosition(currentDateTime[4].toInt(), false)
        } else {
            val dateTime = getDateTime(type)
            yearWheelView.setSelectedYear(dateTime[0].toInt())
            monthWheelView.setSelectedMonth(dateTime[1].toInt())
            dayWheelView.setSelectedDay(dateTime[2].toInt())
            hourWheelView.setSelectedItemPosition(dateTime[3].toInt(), false)
            minuteWheelView.setSelectedItemPosition(dateTime[4].toInt(), false)
        }
    }
}
