/*
 * Shows a screen that creates or edits a scheduled cruise timer for a pan-tilt camera. setup
 * parses an optional Timer from the intent and uses it, or the current local time, to seed the
 * hour, minute and repeat-day state. The init methods turn that state into pickers, day toggles
 * and the cruise dp key, in that order. On save, the screen builds a timer whose action sets that
 * dp to 10 at the picked time on the selected days. It then adds a new timer or updates the
 * existing one, and finishes with RESULT_OK on success.
 */
package com.valvodor.device.impl.camera.pantilt

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivityCruiseEditBinding
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.tuya.smart.android.device.builder.TuyaTimerBuilder
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.api.ITuyaCommonTimer
import com.tuya.smart.sdk.bean.Timer

import java.util.Calendar
import java.util.Locale
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.devicePanTiltCruiseEdit)
class CruiseEditActivity : TuyaCameraBaseActivity<ActivityCruiseEditBinding>() {
    override fun needGetHomeDetail() = false

    private var timer: Timer? = null

    override var TAG: String = this::class.java.simpleName

    override fun setup() {
        super.setup()
        // The "timer" extra is a JSON-serialized Timer; when it is absent, timer stays null and
        // saving creates a new timer instead of updating one.
        intent.getStringExtra("timer")?.let {
            timer = JSONObject.parseObject(it, Timer::class.java)
        }
        // Builds the top bar by hand: a bold, single-line title capped at 60% of screen width, a
        // 40dp back button, and a right text view that is empty and hidden.
        val layoutTopbar: QMUITopBarLayout = binding.layoutTopbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(cn.valvodor.milebex.R.string.pan_tilt_cruise_time)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        layoutTopbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        layoutTopbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, cn.valvodor.milebex.R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        layoutTopbar.addRightView(rightText, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // Any exception while coloring the bar or status bar is only printed, so setup still
        // continues with the pickers.
        try {
            layoutTopbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, layoutTopbar)

        binding.rlSaveCruise.setOnClickListener {
            // The action payload has the shape {"time": "HH:mm", "dps": {<cruise dp key>: 10}},
            // for example time "08:30" with key "232". curCruiseTime is read at click time, after
            // initCruiseTime has run.
            val dps = hashMapOf(
                "time" to getTime(),
                "dps" to hashMapOf(
                    curCruiseTime to 10
                )
            )
            // loops is computed at click time from the day views' current selection, not from the
            // seeded repeatDays array.
            val builder = TuyaTimerBuilder.Builder()
                .taskName("timer_task_name")
                .devId(cameraId)
                .loops(loops) //重复周期
                .status(1)
                .actions(JSONObject.toJSONString(dps))
                .appPush(false)
                .deviceType(TimerDeviceTypeEnum.DEVICE)
            // A null timer means create mode. Both branches show the SDK error message and keep
            // the screen open on failure, and only close it after a successful call.
            if (timer == null) {
                iTuyaCommonTimer.addTimer(
                    TuyaTimerBuilder(builder),
                    object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            showMessage(error)
                        }

                        override fun onSuccess() {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    },
                )
            } else {
                // The existing timer's id is converted to Long so updateTimer replaces that timer
                // rather than adding a second one.
                builder.timerId(timer!!.timerId.toLong())
                iTuyaCommonTimer.updateTimer(
                    TuyaTimerBuilder(builder),
                    object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            showMessage(error)
                        }

                        override fun onSuccess() {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                )
            }
        }

        // Edit mode: the character at position i of loops selects day i when it is "1". A time
        // such as "08:30" splits into hour 8 and minute 30.
        timer?.also {
            it.loops.forEachIndexed { index, c ->
                repeatDays[index] = c.toString() == "1"
            }
            mHour = it.time.split(":")[0].toInt()
            mMinute = it.time.split(":")[1].toInt()
        } ?: (System.currentTimeMillis() / 1000 + SceneDataUtils.getTimeZoneOffSecond()).also {
            val time = ((it + maxTime) % maxTime)
            mHour = (time / 3600).toInt()
            mMinute = ((time - mHour * 3600) / 60).toInt()
        }
        // Order matters here: the pickers and repeat days read mHour, mMinute and repeatDays
        // seeded just above, and initTimeMode picks AM or PM from mHour.
        initTimePicker()
        initRepeatDays()
        initTimeMode()
        initCruiseTime()
    }

    /**
     * In 24-hour mode the hour range is 0..23 and zero-padded. In 12-hour mode it is 1..12,
     * unpadded, and the stored hour is converted through ScheduleUtils.mode24To12Hour.
     */
    private fun initTimePicker() {
        if (is24TimeMode()) {
            binding.pickerHour.minValue = 0
            binding.pickerHour.maxValue = MAX_24_HOUR
        } else {
            binding.pickerHour.minValue = 1
            binding.pickerHour.maxValue = MAX_12_HOUR
        }
        val format = if (is24TimeMode()) "%02d" else "%d"
        if (!is24TimeMode()) {
            binding.pickerHour.value =
                ScheduleUtils.mode24To12Hour(mHour)
        } else {
            binding.pickerHour.value = mHour
        }

        binding.pickerHour.apply {
            // Blocking descendant focus keeps the picker's child views from taking focus when it
            // is tapped.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setFormatter { value -> String.format(Locale.getDefault(), format, value) }
        }

        binding.pickerMinutes.apply {
            maxValue = MAX_MINUTE
            minValue = 0
            value = mMinute
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setFormatter { value -> String.format(Locale.getDefault(), "%02d", value) }
        }
    }

    /**
     * The AM/PM wheel is visible only in 12-hour mode, where index 0 is AM for hours below 12 and
     * index 1 is PM otherwise.
     */
    private fun initTimeMode() {
        binding.pickerTimeMode.visibility = if (is24TimeMode()) View.GONE else View.VISIBLE
        binding.pickerTimeMode.setItems(
            arrayOf(
                WheelItem(getString(com.tuya.ota.R.string.timer_am)),
                WheelItem(getString(com.tuya.ota.R.string.timer_pm))
            )
        )
        if (!is24TimeMode()) binding.pickerTimeMode.selectedIndex = if (mHour < 12) 0 else 1
        // For Chinese or Japanese locales, the AM/PM wheel is moved to index 0 of pickerLy so it
        // sits before the hour wheel.
        if (LocaleUtil.isZhJaLang() && binding.pickerTimeMode.visibility == View.VISIBLE) {
            binding.pickerLy.run {
                removeView(binding.pickerTimeMode)
                addView(binding.pickerTimeMode, 0)
            }
        }
    }

    private fun is24TimeMode(): Boolean {
        return DateFormat.is24HourFormat(this)
    }

    /**
     * The local repeatDays holds day labels and shadows the field, so the seeded booleans are
     * reached through this.repeatDays.
     */
    private fun initRepeatDays() {
        val repeatDays = resources.getStringArray(cn.valvodor.milebex.R.array.repeatType)
        for (index in 0 until WEEK_DAY_COUNT) {
            val view = binding.repeatLayout.getChildAt(index) as TextView
            // the first day view shows the last entry of the array
            view.text =
                repeatDays[(index + FROM_WEEK_DAY) % WEEK_DAY_COUNT]
            view.setOnClickListener {
                it.isSelected = !it.isSelected
            }
            view.isSelected = this.repeatDays[index]
            mDayViews.add(view)
        }
        // The day row opens in repeat mode only if at least one day was seeded as selected.
        val showRepeat = this.repeatDays.any { it }
        setupRepeatLayout(showRepeat)
        // "Only once" clears every day toggle and "Repeat" selects all seven, so switching modes
        // resets the selection.
        binding.btnOnlyOnce.setOnClickListener {
            setupRepeatLayout(false)
            mDayViews.forEach { it.isSelected = false }
        }
        binding.btnRepeat.setOnClickListener {
            setupRepeatLayout(true)
            mDayViews.forEach { it.isSelected = true }
        }
    }

    /**
     * Marks exactly one of the two mode buttons as selected and bold, and shows the day row only
     * in repeat mode.
     */
    private fun setupRepeatLayout(needShowRepeatDays: Boolean) {
        binding.btnOnlyOnce.isSelected = !needShowRepeatDays
        binding.tvOnlyOnce.typeface =
            if (!needShowRepeatDays) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.btnRepeat.isSelected = needShowRepeatDays
        binding.tvRepeat.typeface =
            if (needShowRepeatDays) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.repeatLayout.isVisible = needShowRepeatDays
    }

    /**
     * Returns the picked time as a 24-hour "HH:mm" string. In 12-hour mode, a picked 12 is stored
     * as Calendar.HOUR 0, so 12 AM becomes 00 and 12 PM becomes 12. For example, 3 with PM gives
     * HOUR_OF_DAY 15, so the result is "15:05" for minute 5.
     */
    private fun getTime(): String {
        val hour = binding.pickerHour.value
        val minute = binding.pickerMinutes.value
        val timeMode = binding.pickerTimeMode.selectedIndex
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.AM_PM, timeMode)
        calendar.set(Calendar.HOUR, if (hour == MAX_12_HOUR && !is24TimeMode()) 0 else hour)
        calendar.set(Calendar.MINUTE, minute)
        return String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), minute)
    }

    /**
     * Builds one character per day view, in view order: "1" if selected and "0" if not. For
     * example, the first and last days selected gives "1000001".
     */
    private val loops: String
        get() {
            val loops = StringBuilder()
            mDayViews.forEach {
                loops.append(if (it.isSelected) "1" else "0")
            }
            return loops.toString()
        }

    /**
     * Shared SDK timer client used for both addTimer and updateTimer.
     */
    private val iTuyaCommonTimer: ITuyaCommonTimer = TuyaHomeSdk.getTimerInstance()
    /**
     * Seeded from the edited timer's loops and read once by initRepeatDays; after that, the day
     * selection lives in the views' isSelected state.
     */
    private val repeatDays = BooleanArray(7)
    private val mDayViews = arrayListOf<TextView>(); //星期几的View引用
    private var mHour = 0
    private var mMinute = 0
    /**
     * Seconds per day, used to wrap the current local time into a time of day.
     */
    private val maxTime = 86400
    /**
     * The dp key written by the saved action; it stays "232" unless initCruiseTime switches it to
     * "243".
     */
    private var curCruiseTime = "232"//默认232

    /**
     * Looks up the device by cameraId, first through DeviceUtil and then through DeviceRepo. Only
     * WoPanTiltCam3MP devices can switch keys: they use "243" when their dps contain it or contain
     * neither key. "232" is kept only when 232 is present without 243.
     */
    private fun initCruiseTime() {
        val device: IDevice? = DeviceUtil.getDevice(cameraId) ?: DeviceRepo.loadOnePhysicalDevice(cameraId)
        if (device?.devType == DeviceType.WoPanTiltCam3MP.code) {
            TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)?.also {
                if (it.dps.containsKey("243")) {
                    curCruiseTime = "243"
                }
                if (!it.dps.containsKey("232") && !it.dps.containsKey("243")) {
                    curCruiseTime = "243"
                }
            }
            Logger.d(TAG, "2k巡航计划dp点=$curCruiseTime")
        }


    }

    /**
     * FROM_WEEK_DAY is the label rotation offset used by initRepeatDays. MAX_24_HOUR and
     * MAX_MINUTE are inclusive picker maxima, and MAX_12_HOUR is also the 12-hour value mapped to
     * Calendar.HOUR 0.
     */
    companion object {
        const val WEEK_DAY_COUNT = 7
        const val FROM_WEEK_DAY = 6
        const val MAX_12_HOUR = 12
        const val MAX_24_HOUR = 23
        const val MAX_MINUTE = 59
    }

}
