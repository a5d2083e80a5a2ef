/*
 * Base screen for creating or editing one schedule entry, with a top bar, hour, minute and AM/PM
 * pickers, a once/repeat choice and a row of seven day toggles. When setup runs, it first calls
 * initParams, which reads the entry and the existing list and turns the stored timestamp and
 * repeat flags into a local hour, minute and day flags. The picker and toggle init steps that
 * follow read those values. On save, the picked time and days are converted back through
 * ScheduleUtils and written into schedule before the subclass's saveAction runs. The device type
 * decides whether conversions use UTC and in which order the day toggles are mapped.
 */
package com.valvodor.device.impl.common.schedule

import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.wheeldialog.IWheel
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityBaseScheduleEditBinding
import com.valvodor.device.impl.common.schedule.dto.ScheduleItem
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import java.util.Calendar
import java.util.Locale

/**
 * T is the subclass's own view binding: actionLayoutBinding creates it and it is added into
 * flContent below the shared pickers.
 */
abstract class BaseScheduleEditActivity<T : ViewBinding> :
    DeviceOperateActivity<ActivityBaseScheduleEditBinding>() {

    /**
     * The entry being edited, taken from the "scheduleItem" extra or newly created; onSaveClick
     * overwrites its timeStamp, repeat and repeatMode before saveAction runs.
     */
    protected lateinit var schedule: ScheduleItem
    lateinit var actionBinding: T
        protected set

    /**
     * 传递过来的已设置的定时
     * */
    protected lateinit var scheduleList: MutableList<ScheduleItem>
    /**
     * Set to true in initParams when scheduleIndex is above 0 or the passed list is empty.
     */
    protected var createMode: Boolean = false

    /**
     * Local hour (0 to 23) and minute derived from schedule.timeStamp; only read while the pickers
     * are initialised.
     */
    private var scheduleHours: Int = 0
    private var scheduleMinutes: Int = 0
    /**
     * Local day flags indexed in the same order as the toggle list built in initRadioGroup's
     * caller, so index i matches tbList[i].
     */
    private lateinit var repeatDays: BooleanArray

    /**
     * Taken from the "scheduleNum" extra, 0 when absent.
     */
    protected var scheduleNum: Int = 0

    override fun binding(): ActivityBaseScheduleEditBinding =
        ActivityBaseScheduleEditBinding.inflate(layoutInflater)

    /**
     * Order matters: initParams must fill schedule and the local time fields before the picker and
     * repeat steps read them.
     */
    override fun setup() {
        super.setup()
        initParams()
        val topbar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(topBarTitleRes())
            visibility = View.VISIBLE
            // The title is capped at 60% of the screen width, so 648 px on a 1080 px wide screen,
            // and ellipsized after that.
            maxWidth = (getScreenWidth(context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
        }
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(context, 40), dp2px(context, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(dp2px(context, 8), dp2px(context, 8), dp2px(context, 8), dp2px(context, 8))
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // The right-hand text is created empty, hidden and with a do-nothing click, so the top bar
        // and QMUITopBarWrapper still receive a right view.
        val rightText = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { }
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Any exception from colouring the bar or the status bar is printed and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        binding.btnSave.clickWithTrigger { onSaveClick() }
        initChildBinding()
        initHourPicker()
        initMinutePicker()
        initTimeMode()
        initRepeatLayout()
    }

    private fun initParams() {
        // With no "scheduleItem" extra, a default ScheduleItem is edited instead.
        schedule = (intent.getSerializableExtra("scheduleItem") as ScheduleItem?)
            ?: ScheduleItem()
        scheduleNum = intent.getIntExtra("scheduleNum", 0)
        // The list is read from ARouterUtil's in-memory store, not the intent; an empty list is
        // used when nothing was stored.
        scheduleList = ARouterUtil.retrieveMemData("scheduleList") as MutableList<ScheduleItem>?
            ?: ArrayList()

        var index = intent.getIntExtra("scheduleIndex", -1)
        // Index 0 does not trigger create mode unless the list is empty. With no index extra and
        // an empty list, the new entry gets index -1.
        if (index > 0 || scheduleList.isEmpty()) {
            createMode = true
            schedule.index = index
            // 默认时间为当前时间
            val calendar = Calendar.getInstance()
            // Seconds since local midnight, e.g. 14:30 gives 14*3600 + 30*60 = 52200.
            val localTime =
                calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
            schedule.timeStamp = ScheduleUtils.localToUtc(localTime.toLong(), useUtcTime())
        }

        // The stored timestamp is converted back to local seconds before being split, so a new
        // entry shows the current local time.
        val localHour = ScheduleUtils.utcToLocal(schedule.timeStamp, useUtcTime())
        scheduleHours = ScheduleUtils.getHours(localHour)
        scheduleMinutes = ScheduleUtils.getMinutes(localHour)
        // Repeat flags are converted together with the stored timestamp and the same UTC flag as
        // the time.
        repeatDays = ScheduleUtils.utcToLocalRepeats(schedule.repeat.toBooleanArray(), schedule.timeStamp, useUtcTime())
    }

    private fun initChildBinding() {
        actionBinding = actionLayoutBinding()
        binding.flContent.addView(actionBinding.root)
    }

    private fun initHourPicker() {
        // Keeps the picker's child views from taking focus.
        binding.pickerHour.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        if (is24TimeMode()) {
            binding.pickerHour.minValue = 0
            binding.pickerHour.maxValue = 23
        } else {
            binding.pickerHour.minValue = 1
            binding.pickerHour.maxValue = 12
        }
        // In 24-hour mode hours are zero-padded ("07"); in 12-hour mode they are not ("7").
        val formatStr = if (is24TimeMode()) "%02d" else "%d"
        binding.pickerHour.setFormatter { String.format(Locale.getDefault(), formatStr, it) }

        // In 12-hour mode the 0 to 23 hour is mapped onto the 1 to 12 range; morning or afternoon
        // is carried by pickerTimeMode instead.
        val hour = if (!is24TimeMode()) {
            ScheduleUtils.mode24To12Hour(scheduleHours)
        } else scheduleHours
        binding.pickerHour.value = hour
    }

    private fun initMinutePicker() {
        binding.pickerMinutes.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.pickerMinutes.minValue = 0
        binding.pickerMinutes.maxValue = 59
        binding.pickerMinutes.setFormatter {
            "%02d".format(Locale.getDefault(), it)
        }
        binding.pickerMinutes.value = scheduleMinutes
    }

    private fun initTimeMode() {
        // The AM/PM items are always set, but the wheel is hidden in 24-hour mode and its index is
        // then ignored.
        binding.pickerTimeMode.visibility = if (is24TimeMode()) View.GONE else View.VISIBLE
        binding.pickerTimeMode.setItems(
            arrayOf<IWheel>(
                WheelItem(getString(R.string.timer_am)),
                WheelItem(getString(R.string.timer_pm))
            )
        )
        if (!is24TimeMode()) {
            // Index 0 is AM and 1 is PM, so hours 12 to 23 select PM.
            binding.pickerTimeMode.selectedIndex = if (scheduleHours >= 12) 1 else 0
        }

        // 中文&日文时调转AM、PM位置
        if (LocaleUtil.isZhJaLang() && binding.pickerTimeMode.visibility == View.VISIBLE) {
            // The wheel is removed and re-added at child index 0, which places it first in
            // pickerLy.
            val pickerTimeMode = binding.pickerTimeMode
            binding.pickerLy.apply {
                removeView(binding.pickerTimeMode)
                addView(pickerTimeMode, 0)
            }
        }
    }

    private fun initRepeatLayout() {
        val tbList: List<ToggleButton>
        val repeatDaysDesc: Array<String>
        // WoHumi maps day0 to day6 in order with its own labels; other devices start at day1 and
        // put day0 last. getRepeatDays reads them back in the same orders, so stored indices stay
        // aligned. Both label arrays need at least seven entries.
        if (device!!.devType == DeviceType.WoHumi.code) {
            tbList = arrayOf(
                binding.repeatLayout.day0, binding.repeatLayout.day1,
                binding.repeatLayout.day2, binding.repeatLayout.day3,
                binding.repeatLayout.day4, binding.repeatLayout.day5,
                binding.repeatLayout.day6
            ).toList()
            repeatDaysDesc = resources.getStringArray(R.array.repeatDayTypeHumi)
        } else {
            tbList = arrayOf(
                binding.repeatLayout.day1, binding.repeatLayout.day2,
                binding.repeatLayout.day3, binding.repeatLayout.day4,
                binding.repeatLayout.day5, binding.repeatLayout.day6,
                binding.repeatLayout.day0
            ).toList()
            repeatDaysDesc = resources.getStringArray(R.array.repeatType)
        }
        for (i in tbList.indices) {
            tbList[i].textOn = repeatDaysDesc[i]
            tbList[i].textOff = repeatDaysDesc[i]
            tbList[i].isChecked = repeatDays[i]
            // Every toggle change calls onDayChoose, including changes made in code by the radio
            // listener.
            tbList[i].setOnCheckedChangeListener { _, _ -> onDayChoose() }
        }

        initRadioGroup(tbList)
    }

    private fun initRadioGroup(tbList: List<ToggleButton>){
        // Choosing once hides the day row and unchecks all toggles. Choosing repeat shows the row
        // and checks all seven toggles when the current selection is described by the
        // text_only_onces string.
        binding.scheduleType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.onlyOnce) {
                binding.repeatLayout.root.visibility = View.GONE
                tbList.forEach {
                    it.isChecked = false
                }
            } else {
                binding.repeatLayout.root.visibility = View.VISIBLE

                if (getRepeatDayDesc(getRepeatDays().toBooleanArray()) == getString(R.string.text_only_onces)) {
                    tbList.forEach {
                        it.isChecked = true
                    }
                }
            }
        }

        // The initial choice is made after the listener is registered, so the listener also
        // applies the row visibility for the starting state.
        if (repeatDays.contains(true)) {
            binding.scheduleType.check(R.id.repeat)
        } else {
            binding.scheduleType.check(R.id.onlyOnce)
        }
    }

    private fun onDayChoose() {
        // Unchecking the last selected day switches back to once, which hides the row.
        if (!getRepeatDays().contains(true)) {
            binding.scheduleType.check(R.id.onlyOnce)
        }
    }

    private fun is24TimeMode(): Boolean = DateFormat.is24HourFormat(this)

    // WoHand这款设备使用的是非UTC时间
    private fun useUtcTime(): Boolean = device!!.devType != DeviceType.WoHand.code

    /**
     * Returns seconds since local midnight from the pickers, e.g. 19:05 in 24-hour mode gives
     * 19*3600 + 5*60 = 68700. In 12-hour mode the hour is first combined with the PM selection.
     */
    private fun getPickerTime(): Long {
        val hour = binding.pickerHour.value
        val realHour = if (!is24TimeMode()) {
            ScheduleUtils.mode12To24Hour(hour, binding.pickerTimeMode.selectedIndex == 1)
        } else hour

        return (realHour * 3600 + binding.pickerMinutes.value * 60).toLong()
    }

    abstract fun actionLayoutBinding(): T

    abstract fun saveAction()

    open fun topBarTitleRes(): Int = R.string.text_schedule

    /**
     * Repeats are converted using the unconverted local time, matching how initParams converted
     * them with the stored time. repeatMode becomes 0 if any converted flag is true and stays 1
     * otherwise. The fields are written before saveAction so the subclass sees the final values.
     */
    private fun onSaveClick() {
        val localTime = getPickerTime()
        schedule.timeStamp = ScheduleUtils.localToUtc(localTime, useUtcTime())
        val localRepeats = getRepeatDays().toBooleanArray()
        schedule.repeat = ScheduleUtils.localToUtcRepeats(localRepeats, localTime, useUtcTime()).toList()
        schedule.repeatMode = 1
        schedule.repeat.forEach {
            if (it) {
                schedule.repeatMode = 0
            }
        }
        saveAction()
    }

    private fun getRepeatDays(): List<Boolean> {
        return if (device!!.devType == DeviceType.WoHumi.code) {
            listOf(
                binding.repeatLayout.day0.isChecked, binding.repeatLayout.day1.isChecked,
                binding.repeatLayout.day2.isChecked, binding.repeatLayout.day3.isChecked,
                binding.repeatLayout.day4.isChecked, binding.repeatLayout.day5.isChecked,
                binding.repeatLayout.day6.isChecked
            )
        } else {
            listOf(
                binding.repeatLayout.day1.isChecked, binding.repeatLayout.day2.isChecked,
                binding.repeatLayout.day3.isChecked, binding.repeatLayout.day4.isChecked,
                binding.repeatLayout.day5.isChecked, binding.repeatLayout.day6.isChecked,
                binding.repeatLayout.day0.isChecked
            )
        }
    }

    private fun getRepeatDayDesc(repeats: BooleanArray): String {
        return ScheduleUtils.getRepeatDayDesc(repeats, device!!, this)
    }

    override fun onBackPressed() {
        // Back presses are ignored while the loading window is showing.
        if (loadingWindow?.isShowing() == true) {
            return
        }
        super.onBackPressed()
    }
}
