/*
 * Provides a screen for editing a start and an end moment, and leaves the kind of period and what
 * to do with the result to subclasses through getType and onSave. Two Calendar fields hold the
 * chosen moments. The date and time pickers write the picked fields straight into them and then
 * refresh the matching labels. Saving checks the span against type-specific limits before handing
 * over epoch milliseconds.
 */
package com.valvodor.device.impl.keypad.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import cn.valvodor.milebex.R
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.ActivityKeypadEditValidPeriodBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

abstract class KeypadBaseEditTimeActivity :
    KeypadOperateActivity<ActivityKeypadEditValidPeriodBinding>() {

    /**
     * Selects the hint and the validation: "timeLimit" and "disposable" get a visible hint and
     * range checks, and any other value gets neither.
     */
    abstract fun getType(): String

    /**
     * Both calendars start at the moment the activity is created, so start equals end until the
     * user picks. That fails the one-hour minimum of either checked type on save.
     */
    protected val startCalendar: Calendar = Calendar.getInstance()

    protected val endCalendar: Calendar = Calendar.getInstance()

    /**
     * Called only after validation passes, with start and end as epoch milliseconds.
     */
    abstract fun onSave(startTime: Long, endTime: Long)

    override fun onInit() {
        super.onInit()

        binding.btnSave.onClick { onSaveClick() }
        binding.tvStartDate.onClick { onStartDatePick() }
        binding.tvStartTime.onClick { onStartTimePick() }
        binding.tvEndDate.onClick { onEndDataPick() }
        binding.tvEndTime.onClick { onEndTimePick() }
        // Labels are filled once here from the initial calendars; after that, the pick callbacks
        // refresh them.
        setupStartDate()
        setupEndDate()

        binding.run {
            when (getType()) {
                "timeLimit" -> {
                    tvTimeRange.setText(R.string.kpad_time_range_001)
                    tvTimeRange.visibility = View.VISIBLE
                }

                "disposable" -> {
                    tvTimeRange.setText(R.string.kpad_time_range_002)
                    tvTimeRange.visibility = View.VISIBLE
                }

                else -> {
                    tvTimeRange.visibility = View.GONE
                }
            }
        }
    }

    private fun onEndTimePick() {
        val maxDate = Calendar.getInstance()
        // Only the year is replaced, so the bound keeps today's month, day and time within that
        // year.
        maxDate.set(Calendar.YEAR, 2077)

        showTimePicker(
            endCalendar,
            startCalendar.timeInMillis,
            maxDate.timeInMillis
        ) {
            this.setupEndDate()
        }
    }

    private fun onEndDataPick() {
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, 2077)

        // The lower bound is the current start, so the end date cannot be picked before the start
        // date.
        showDatePicker(
            endCalendar,
            startCalendar.timeInMillis,
            maxDate.timeInMillis
        ) {
            this.setupEndDate()
        }
    }

    private fun onStartTimePick() {
        showTimePicker(
            startCalendar,
            System.currentTimeMillis(),
            endCalendar.timeInMillis
        ) {
            this.setupStartDate()
        }
    }

    private fun onStartDatePick() {
        showDatePicker(
            startCalendar,
            System.currentTimeMillis(),
            startCalendar.timeInMillis + 5L * 365 * 24 * 3600000
        ) {
            this.setupStartDate()
        }
    }

    private fun setupStartDate() {
        val date = startCalendar.time
        binding.tvStartDate.text = formatDate(date)
        binding.tvStartTime.text = formatTime(date)
    }

    private fun setupEndDate() {
        val date = endCalendar.time
        binding.tvEndDate.text = formatDate(date)
        binding.tvEndTime.text = formatTime(date)
    }

    private fun formatDate(time: Date): String {
        return SimpleDateFormat("yyyy-MM-dd").format(time)
    }

    private fun formatTime(time: Date): String {
        // Follows the device's 12/24-hour setting; the 12-hour pattern puts the AM/PM marker
        // before the time.
        val pattern = if (is24TimeMode()) "HH:mm" else "a hh:mm"
        return SimpleDateFormat(pattern).format(time)
    }

    private fun showDatePicker(
        calendar: Calendar,
        minDate: Long,
        maxDate: Long,
        onConfirm: () -> Unit
    ) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        // The listener writes year, month and day into the passed calendar and keeps its hour and
        // minute, so the caller's Calendar is updated in place.
        val dialog = DatePickerDialog(this, { _, y, m, d ->
            calendar[Calendar.YEAR] = y
            calendar[Calendar.MONTH] = m
            calendar[Calendar.DATE] = d
            onConfirm.invoke()
        }, year, month, day)
        // Bounds are applied only when they form a valid range. For example, if the end was left
        // before now, the start date picker opens with no limits.
        if (maxDate > minDate) {
            dialog.datePicker.minDate = minDate
            dialog.datePicker.maxDate = maxDate
        }
        dialog.show()
    }

    private fun showTimePicker(
        calendar: Calendar,
        minDate: Long,
        maxDate: Long,
        onConfirm: () -> Unit
    ) {
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val is24 = is24TimeMode()
        val dialog =
            TimePickerDialog(this, { _, h, m ->
                calendar[Calendar.HOUR_OF_DAY] = h
                calendar[Calendar.MINUTE] = m
                onConfirm.invoke()
            }, hour, minute, is24)
        dialog.show()
    }

    private fun onSaveClick() {
        val start = startCalendar.time.time
        val end = endCalendar.time.time

        // For "timeLimit", the end must lie from one hour to five calendar years after the start.
        // For example, start 10:00 and end 10:30 fails the first check and shows the range hint.
        if (getType() == "timeLimit") {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = start
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            if (end < calendar.timeInMillis) {
                TipUtil.showToast(this, R.string.kpad_time_range_001)
                return
            }
            calendar.timeInMillis = start
            calendar.add(Calendar.YEAR, 5)
            if (end > calendar.timeInMillis) {
                TipUtil.showToast(this, R.string.kpad_time_range_001)
                return
            }
        } else if (getType() == "disposable") {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = start
            calendar.add(Calendar.HOUR_OF_DAY, 1)
            if (end < calendar.timeInMillis) {
                TipUtil.showToast(this, R.string.kpad_time_range_002)
                return
            }
            calendar.timeInMillis = start
            calendar.add(Calendar.HOUR_OF_DAY, 24)
            if (end > calendar.timeInMillis) {
                TipUtil.showToast(this, R.string.kpad_time_range_002)
                return
            }
        }

        // Any other type reaches here with no range check.
        onSave(start, end)
    }

    private fun is24TimeMode(): Boolean {
        return DateFormat.is24HourFormat(this)
    }
}
