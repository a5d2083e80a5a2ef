/*
 * Lets the user pick a time of day, exchanged with callers as seconds since midnight. show()
 * splits the seconds across the hour and minute wheels, using a 1–12 hour plus an AM/PM wheel on a
 * 12-hour clock, and stores the callback. Confirming rebuilds the seconds from the wheels and
 * hands them back. Wheel ranges and AM/PM visibility are fixed from the clock setting at
 * construction, while show and confirm read that setting again on each call.
 */
package com.valvodor.device.scene.ui.dialog

import android.app.Activity
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import androidx.core.view.isVisible
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.widget.dialog.BottomDialog
import com.valvodor.common.widget.wheeldialog.IWheel
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.device.databinding.DialogScenesTimePickBinding
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.tuya.ota.R
import java.util.Locale

class ScenesTimePickDialog(activity: Activity) :
    BottomDialog<DialogScenesTimePickBinding>(activity) {

    private var onConfirm: ((Int) -> Unit)? = null

    init {
        val is24Math = DateFormat.is24HourFormat(activity)
        // 24-hour mode uses hours 0–23 padded to two digits; 12-hour mode uses 1–12 without
        // padding.
        val formatStr = if (is24Math) {
            binding.pickerHour.minValue = 0
            binding.pickerHour.maxValue = 23
            "%02d"
        } else {
            binding.pickerHour.minValue = 1
            binding.pickerHour.maxValue = 12
            "%d"
        }
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // value changes only by scrolling.
        binding.pickerHour.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        binding.pickerHour.setFormatter { String.format(Locale.getDefault(), formatStr, it) }

        binding.pickerMinutes.minValue = 0
        binding.pickerMinutes.maxValue = 59
        binding.pickerMinutes.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        binding.pickerMinutes.setFormatter { String.format(Locale.getDefault(), "%02d", it) }


        // Wheel index 0 is AM and index 1 is PM; both the confirm handler and show rely on this
        // order.
        binding.pickerTimeMode.visibility = if (is24Math) View.GONE else View.VISIBLE
        binding.pickerTimeMode.setItems(
            arrayOf<IWheel>(
                WheelItem(activity.getString(R.string.timer_am)),
                WheelItem(activity.getString(R.string.timer_pm))
            )
        )

        if (LocaleUtil.isZhJaLang() && binding.pickerTimeMode.isVisible) {
            //手机语言为中文或者日文，则时期时段在小时的前面
            binding.pickerLy.removeView(binding.pickerTimeMode)
            binding.pickerLy.addView(binding.pickerTimeMode, 0)
        }

        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            var hour = binding.pickerHour.value
            if (!is24HourMode()) {
                val isPm = binding.pickerTimeMode.selectedIndex == 1
                hour = ScheduleUtils.mode12To24Hour(hour, isPm)
            }
            val minutes = binding.pickerMinutes.value
            // For example, hour 14 and minute 30 give ((14 × 60) + 30) × 60 = 52200 seconds.
            val currTime = ((hour * 60) + minutes) * 60
            onConfirm?.invoke(currTime)
            dismiss()
        }
    }

    /**
     * @param title
     * @param currTime  秒
     * @param onConfirm
     */
    fun show(title: String, currTime: Int, onConfirm: (Int) -> Unit) {
        binding.tvTitle.text = title
        // For 52200 seconds, hour is 14 and min is (52200 − 50400) / 60 = 30; any leftover seconds
        // under a minute are dropped.
        val hour = currTime / 3600
        val min: Int = (currTime - hour * 60 * 60) / 60
        if (!is24HourMode()) {
            // Hours 12 to 23 select PM.
            binding.pickerTimeMode.selectedIndex = if (hour >= 12) 1 else 0
            binding.pickerHour.setValue(ScheduleUtils.mode24To12Hour(hour))
        } else {
            binding.pickerHour.setValue(hour)
        }
        binding.pickerMinutes.setValue(min)
        // Replaces any earlier callback.
        this.onConfirm = onConfirm
        show()
    }

    private fun is24HourMode(): Boolean {
        return DateFormat.is24HourFormat(activity)
    }
}
