/*
 * Edits a scene's repeat days and daily time window on a screen styled as a bottom sheet.
 * initParams reads the scene from ARouterUtil memory data and shifts its UTC start time and repeat
 * days into local time. The day views and time buttons then edit startTimes, endTimes and the day
 * selection, and updateTimeView redraws after each change. On confirm, onSave converts back to
 * UTC, writes the scene to the same "scene" key and returns RESULT_OK. Times are seconds of the
 * day, and the scene's endTime field holds a duration rather than a clock time.
 */
package com.valvodor.device.scene.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.DialogScenesValidPeriodBinding
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.ui.dialog.ScenesTimePickDialog
import com.valvodor.device.scene.utlis.SceneDataUtils

/**
 * Opened through its route and expects a Scene stored under "scene" beforehand, since initParams
 * fails with a null assertion otherwise.
 */
@Route(path = RoutePath.sceneTimerSetting)
class SceneTimerSettingActivity : BaseActivity<DialogScenesValidPeriodBinding>() {

    /**
     * Seconds in one day, the modulus for all time-of-day arithmetic here.
     */
    private val maxTime = 24 * 60 * 60
    private lateinit var scene: Scene
    /**
     * One flag per day, in the same order as scene.repeatDay and the seven children of
     * repeatLayout.
     */
    private var repeatDays = BooleanArray(7)
    internal var startTimes = 0
    internal var endTimes = 0
    /**
     * Window duration in seconds. fromLocalTime never leaves it at 0 and stores a full day as
     * maxTime.
     */
    private var timeLength = 0
    /**
     * Captured once at construction and used when converting back in fromLocalTime.
     */
    private val timeZoneOffSecond = SceneDataUtils.getTimeZoneOffSecond()
    private val mDayViews = ArrayList<TextView>(7)
    override fun onSetupSystemBar() {
        setupSystemBar(
            com.tuya.ota.R.color.transparent,
            isLightStatusBar = false,
            fitsSystemWindows = false,
            navigationBarColor = R.color.background,
            isLightNavigationBar = true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears the window's own transition so only the mask and content slide animation is seen.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {}
    }

    /**
     * Plays the slide-out animation and finishes only when it ends. The cancel button and a
     * successful save both go through here.
     */
    override fun onBackPressed() {
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) {
            finish()
        }
    }

    override fun setup() {
        initParams()
        initView()
        initListener()
    }

    private fun initListener() {
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnConfirm.setOnClickListener {
            onSave()
        }
    }


    private fun initParams() {
        scene = ARouterUtil.retrieveMemData("scene")!! as Scene
        for (i in 0 until 7) {
            repeatDays[i] = scene.repeatDay[i]!!
        }
        startTimes = scene.startTime.toInt()
        timeLength = scene.endTime.toInt()
        // Stored values are UTC-based; convert them to the local time zone
        repeatDays = SceneDataUtils.getRepeatFromUtc0(repeatDays, startTimes.toLong())
        startTimes += SceneDataUtils.getTimeZoneOffSecond()
        // Adding maxTime keeps sums in range. For example, UTC 82800 (23:00) with offset 28800
        // gives 111600, which wraps to 25200 (07:00).
        startTimes = (startTimes + maxTime) % maxTime
        // A stored length of 86400 makes endTimes equal startTimes, which updateTimeView shows as
        // all day.
        endTimes = (startTimes + timeLength + maxTime) % maxTime
    }

    private fun onSave() {
        var checkDays = 0
        for (i in mDayViews.indices) {
            repeatDays[i] = mDayViews[i].isSelected
            if (repeatDays[i])
                checkDays++
        }
        // Saving is refused until at least one day is picked, and nothing is written to the scene.
        if (checkDays < 1) {
            TipUtil.showToast(this, R.string.text_choose_at_lease_one_day)
            return
        }
        // Must follow reading the day views, since it converts the repeatDays just collected.
        fromLocalTime()
        for (i in 0 until 7) {
            scene.repeatDay[i] = repeatDays[i]
        }
        scene.startTime = startTimes.toLong()
        scene.endTime = timeLength.toLong()
        ARouterUtil.putMemData("scene", scene)
        this.setResult(RESULT_OK)
        onBackPressed()
    }

    private fun fromLocalTime() {
        // Wraps across midnight. A start of 79200 (22:00) and an end of 21600 (06:00) give -57600,
        // which becomes 28800 (eight hours). Equal times, or all day from 0 to 86400, give 0,
        // which is then stored as a full day.
        timeLength = endTimes - startTimes
        timeLength = (timeLength + maxTime) % maxTime
        if (timeLength == 0) {
            timeLength = maxTime
        }
        // Converted while startTimes is still local, before the offset is removed.
        repeatDays = SceneDataUtils.getRepeatFromCurrentRegion(repeatDays, startTimes.toLong())
        startTimes -= timeZoneOffSecond
        startTimes = (startTimes + maxTime) % maxTime
    }

    fun initView() {
        // Posted so the content layout has its params. The top margin keeps the sheet below the
        // transparent status bar, because system windows are not fitted.
        binding.root.post {
            val params: FrameLayout.LayoutParams =
                binding.contentLayout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = this.getStatusBarHeight()
            binding.contentLayout.layoutParams = params
        }
        initRepeatDays()
        initTimeView()
    }

    private fun initTimeView() {
        updateTimeView()
        binding.btnAllDay.setOnClickListener {
            startTimes = 0
            endTimes = maxTime
            updateTimeView()
        }
        binding.btnCustom.setOnClickListener {
            startTimes = 0
            // 86340 (23:59) differs from startTimes, so the custom time rows appear instead of all
            // day.
            endTimes = maxTime - 60
            updateTimeView()
        }
        val pickStartTime: (View) -> Unit = { _ ->
            val DialogTitle = this@SceneTimerSettingActivity.getString(com.qihoo.sweeper_map.R.string.start_time)
            showTimePicker(DialogTitle, startTimes) { i: Int ->
                startTimes = i
                updateTimeView()
            }
        }
        binding.tvStartLabel.setOnClickListener(pickStartTime)
        binding.tvStartTime.setOnClickListener(pickStartTime)
        val pickEndTime: (View) -> Unit = { _ ->
            val dialogTitle = this@SceneTimerSettingActivity.getString(com.qihoo.sweeper_map.R.string.end_time)
            showTimePicker(dialogTitle, endTimes) { i: Int ->
                endTimes = i
                updateTimeView()
            }
        }
        binding.tvEndLabel.setOnClickListener(pickEndTime)
        binding.tvEndTime.setOnClickListener(pickEndTime)
    }

    private fun initRepeatDays() {
        val repeatTypes = this.resources.getStringArray(R.array.repeatType)
        for (i in 0 until 7) {
            val view = binding.repeatLayout.getChildAt(i) as TextView
            // The label index is shifted by six, so day 0 shows the last entry of repeatType and
            // day i shows entry i-1.
            view.setText(repeatTypes[(i + 6) % 7])
            // Only toggles the view. repeatDays is read back from the views in onSave.
            view.setOnClickListener { v -> v.setSelected(!v.isSelected) }
            mDayViews.add(view)
            view.setSelected(repeatDays[i])
        }
    }

    fun updateTimeView() {
        // All day when the span is empty or a full day, as set by btnAllDay or by a stored length
        // of maxTime.
        if (startTimes == endTimes || (endTimes - startTimes >= maxTime)) {
            binding.btnAllDay.isSelected = true
            binding.tvAllDay.typeface = Typeface.DEFAULT_BOLD
            binding.btnCustom.isSelected = false
            binding.tvCustom.typeface = Typeface.DEFAULT
            binding.timeLayout.visibility = View.GONE
        } else {
            binding.btnAllDay.isSelected = false
            binding.tvAllDay.typeface = Typeface.DEFAULT
            binding.btnCustom.isSelected = true
            binding.tvCustom.typeface = Typeface.DEFAULT_BOLD
            binding.timeLayout.visibility = View.VISIBLE
            var startHour = startTimes / 3600
            var startMinute = (startTimes - startHour * 3600) / 60
            var endHour = endTimes / 3600
            var endMinute = (endTimes - endHour * 3600) / 60
            binding.tvStartTime.text = ScheduleUtils.timeFormat(startHour, startMinute, this)
            // Start and end differ here, so an end before the start means the window ends the next
            // day and gets the suffix.
            val unionString: String = if (startTimes < endTimes) {
                ""
            } else {
                this.getString(R.string.union_time_second_day)
            }
            binding.tvEndTime.text =
                ScheduleUtils.timeFormat(endHour, endMinute, this) + unionString
        }
    }

    /**
     * Opens the picker with the current value in seconds of the day. callBack receives the picked
     * value, which the callers store before redrawing.
     */
    private fun showTimePicker(tittle: String, startTime: Int, callBack: (Int) -> Unit) {
        ScenesTimePickDialog(this)
                .show(tittle, startTime, callBack)
    }
}
