/*
 * Lets the user edit the daily active window and weekday repeat set of a BlindTiltLightActionInfo
 * passed in the intent, then returns it as the activity result. setup builds the top bar, then
 * must call initData before initView, because initData loads action and converts its stored start
 * into local seconds of day, which initView and updateTimeView read. startTimes, endTimes and
 * timeLength are shared state in seconds within 0..maxTime. The pickers, all-day switch and day
 * toggles change this state and updateTimeView redraws it; save converts it back and finishes with
 * RESULT_OK.
 */
package com.valvodor.device.impl.blindtilt.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainLightPeriodEditBinding
import com.valvodor.device.impl.blindtilt.data.BlindTiltLightActionInfo
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.BlindTilt.lightPeriod)
class BlindTiltLightSensitivePeriodActivity : BaseActivity<ActivityCurtainLightPeriodEditBinding>() {

    private lateinit var action: BlindTiltLightActionInfo
    /**
     * Seconds in a day (86400); every time of day in this class wraps modulo this value.
     */
    val maxTime = 24 * 60 * 60
    var startTimes: Int = 0
    var endTimes: Int = 0
    var timeLength: Int = 0

    override fun setup() {
        // Title bar: centered title, back button on the left, hidden text on the right
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.valid_period_title)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // A failing color lookup is only logged, so the screen still opens with the default bar
        // colors.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // The wrapper turns the hidden right text into a confirm image, and tapping it runs save.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
            .replaceRightText2Image(this, R.mipmap.menu_confirm_icon) {
                save()
            }
        // initView reads action and the converted times, so initData has to run first.
        initData()
        initView()
    }


    private fun initData() {
        // The caller must supply this extra; if it is missing, the !! throws and the activity
        // fails to start.
        action = intent.getParcelableExtra("blindTiltLightAction")!!
        // Adding maxTime before the modulo keeps the result non-negative. For example, startTime
        // 3600 with an offset of -7200 gives (3600 - 7200 + 86400) % 86400 = 82800, which is
        // 23:00.
        startTimes = (action.startTime + SceneDataUtils.getTimeZoneOffSecond() + maxTime) % maxTime

        timeLength = action.timeLength
        // The end wraps past midnight. For example, a start of 79200 (22:00) plus a length of
        // 28800 gives 21600 (06:00).
        endTimes = (startTimes + timeLength + maxTime) % maxTime

        val repeatType = this.resources.getStringArray(R.array.repeatType)
        val tabList = getTabList()
        val timeList =
            SceneDataUtils.getRepeatFromUtc0(action.repeatList, action.startTime.toLong())
        for (index in tabList.indices) {
            tabList[index].textOn = repeatType[index]
            tabList[index].textOff = repeatType[index]
            tabList[index].isChecked = timeList[index]
            // getTabCheckedList reads the state after the toggle. Unchecking the last checked day
            // therefore counts 0, and the toggle is re-checked with an alert. Re-checking fires
            // this listener again with isChecked true, which does nothing more.
            tabList[index].setOnCheckedChangeListener { buttonView, isChecked ->
                val checkedSize = getTabCheckedList().filter { it }.size
                if (checkedSize == 0 && !isChecked) {
                    buttonView.isChecked = true
                    TipUtil.showConfirmDialog(
                        this,
                        this.getString(R.string.text_choose_at_lease_one_day),
                        this.getString(R.string.title_alert)
                    ) {
                    }
                }
            }
        }
    }

    private fun initView() {
        // A length of 0, or of a full day or more, is shown as all day: the window becomes
        // 0..86400 and both pickers are disabled.
        if (action.timeLength >= maxTime || action.timeLength == 0) {
            startTimes = 0
            endTimes = maxTime
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(true)
            binding.startTimerSettingView.isEnabled = false
            binding.endTimerSettingView.isEnabled = false
        } else {
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(false)
            binding.startTimerSettingView.isEnabled = true
            binding.endTimerSettingView.isEnabled = true
        }
        updateTimeView()

        // Turning all day off sets the end to 86340 (23:59) and keeps startTimes. From a start of
        // 0 this gives 00:00–23:59, which is shorter than maxTime, so updateTimeView shows it as a
        // normal range.
        binding.allDayCheckItemView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                startTimes = 0
                endTimes = maxTime
            } else {
                endTimes = maxTime - 60
            }
            binding.startTimerSettingView.isEnabled = !isChecked
            binding.endTimerSettingView.isEnabled = !isChecked
            updateTimeView()
        }
        binding.startTimerSettingView.setOnClickListener {
            // A null result means cancel, so the current value is kept.
            showBottom(startTimes) { time ->
                if (time != null) {
                    startTimes = time
                    updateTimeView()
                }
            }
        }
        binding.endTimerSettingView.setOnClickListener {
            showBottom(endTimes) { time ->
                if (time != null) {
                    endTimes = time
                    updateTimeView()
                }
            }
        }
    }

    private fun showBottom(times: Int, callBack: (time: Int?) -> Unit) {
        val timePickerView = BottomSheetDialog(this)
        val bottomView = layoutInflater.inflate(R.layout.dialog_union_timer_setting_bottom_sheet, null)

        val hourPickerView = bottomView.findViewById<NumberPicker>(R.id.hour_select_number_picker)
        val minutePickerView = bottomView.findViewById<NumberPicker>(R.id.minute_select_number_picker)
        //时
        hourPickerView.minValue = 0
        hourPickerView.maxValue = 23
        hourPickerView.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Any leftover seconds below a whole minute are dropped when splitting into hours and
        // minutes.
        val hour = times / 60 / 60
        val minute = (times - hour * 60 * 60) / 60
        hourPickerView.value = hour


        minutePickerView.minValue = 0
        minutePickerView.maxValue = 59
        minutePickerView.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        minutePickerView.value = minute
        bottomView.findViewById<TextView>(R.id.confirm_btn).setOnClickListener {
            timePickerView.dismiss()
            // The picker gives whole minutes, returned as seconds. For example, 7 h 30 m is 450
            // minutes, or 27000 seconds.
            val totalTime = hourPickerView.value * 60 + minutePickerView.value
            callBack(totalTime * 60)
        }

        bottomView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            timePickerView.dismiss()
            callBack(null)
        }
        timePickerView.setContentView(bottomView)
        timePickerView.show()
    }

    fun updateTimeView() {
        // Equal start and end, or a span of a full day (0 to 86400), is treated as all day: the
        // time labels are blank and the switch is on. Any other pair shows as a range with the
        // switch off.
        if (startTimes != endTimes && ((endTimes - startTimes) < maxTime)) {
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(false)
            val hourStart = startTimes / 60 / 60
            val minuteStart = (startTimes - hourStart * 60 * 60) / 60
            val hourEnd = endTimes / 60 / 60
            val minuteEnd = (endTimes - hourEnd * 60 * 60) / 60
            binding.startTimerSettingView.setEndText(String.format("%02d:%02d", hourStart, minuteStart))

            // When start > end the window crosses midnight. For example, start 79200 and end 21600
            // shows 22:00 with a next-day prefix on 06:00.
            if (startTimes < endTimes) {
                binding.endTimerSettingView.setEndText(String.format("%02d:%02d", hourEnd, minuteEnd))
            } else {
                val startTimerString = resources.getString(R.string.union_time_second_day)
                binding.endTimerSettingView.setEndText(startTimerString + String.format(
                    "%02d:%02d",
                    hourEnd,
                    minuteEnd
                )
                )
            }

        } else {
            binding.startTimerSettingView.setEndText("")
            binding.endTimerSettingView.setEndText("")
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(true)
        }
    }


    private fun save() {
        // The checked days are converted using the local startTimes, which is the reverse of the
        // mapping used in initData.
        val repeatList =
            SceneDataUtils.getRepeatFromCurrentRegion(
                getTabCheckedList().toBooleanArray()
                , startTimes.toLong()
            ).toList()
        action.repeatList = repeatList.toBooleanArray()
        // The length wraps across midnight. For example, start 79200 and end 21600 give 21600 -
        // 79200 + 86400 = 28800. Equal times give 0, which initView later shows as all day. The
        // all-day pair 0..86400 gives 86400.
        action.timeLength = if (endTimes < startTimes) endTimes - startTimes + maxTime else endTimes - startTimes
        // Subtracts the same offset that initData added. For example, 82800 with an offset of
        // -7200 gives (82800 + 7200 + 86400) % 86400 = 3600.
        action.startTime = (startTimes - SceneDataUtils.getTimeZoneOffSecond() + maxTime) % maxTime

        val intent = Intent()
        intent.putExtra("blindTiltLightAction", action)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Lists the tabs in the order day1 to day6, then day0. This order must match the repeatType
     * strings and the repeat flag arrays, which are indexed the same way.
     */
    private fun getTabList(): List<ToggleButton> {
        return listOf<ToggleButton>(
            binding.repeatLayout.day1,
            binding.repeatLayout.day2,
            binding.repeatLayout.day3,
            binding.repeatLayout.day4,
            binding.repeatLayout.day5,
            binding.repeatLayout.day6,
            binding.repeatLayout.day0,
        )
    }

    /**
     * Returns a snapshot of each tab's checked state, in getTabList order.
     */
    private fun getTabCheckedList(): List<Boolean> {
        return getTabList().map { it.isChecked }

    }
}
