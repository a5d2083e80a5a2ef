/*
 * Lets the user edit a motion-sensor schedule: which of seven days it repeats on, a start and end
 * time, or an all-day flag. setup reads a MotionSceneItemData from the in-memory key
 * "motionCurData", converts its UTC seconds-since-midnight and day flags to local time, and
 * initView binds them to the day toggles, the all-day check item and two time rows. Each time row
 * opens a bottom-sheet hour/minute picker whose StartTimerSelectCallBack or EndTimerSelectCallBack
 * writes startTimes or endTimes and calls updateTimeView. The top-bar save action converts back to
 * UTC, fills the edited copy, stores it under the same key and finishes with RESULT_OK.
 * startTimes, endTimes, timeLength and repeatDays are shared mutable fields, so the order of the
 * conversions matters.
 */
package com.valvodor.device.impl.motionsensor.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.ui.CheckSettingItemView
import com.valvodor.common.ui.TextViewSettingItemView
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityMotionTimerSettingBinding
import com.valvodor.device.impl.motionsensor.bean.MotionSceneItemData

@Route(path = RoutePath.deviceMotionSensorTimerSetting)
class MotionSensorTimerSettingActivity : BaseActivity<ActivityMotionTimerSettingBinding>() {

    /**
     * 修改了的数据
     */
    private var curMotionSceneData: MotionSceneItemData = MotionSceneItemData()
    /**
     * Seconds in a day (86400); every time field here counts seconds since midnight and is wrapped
     * modulo this value.
     */
    val maxTime = 24 * 3600

    override fun binding(): ActivityMotionTimerSettingBinding =
        ActivityMotionTimerSettingBinding.inflate(layoutInflater)

    /**
     * The order is needed: the toggles must be in mDays before the save action reads them,
     * timeZoneOffSecond must be set before fromLocalTime runs on save, and toLocalTime must finish
     * before initView reads repeatDays, startTimes and endTimes.
     */
    override fun setup() {
        // Toggle i pairs with repeatDays[i] and repeatDate[i], so the order day0 to day6 fixes
        // which day each flag means.
        mDays.let {
            it.add(binding.repeatLayout.day0)
            it.add(binding.repeatLayout.day1)
            it.add(binding.repeatLayout.day2)
            it.add(binding.repeatLayout.day3)
            it.add(binding.repeatLayout.day4)
            it.add(binding.repeatLayout.day5)
            it.add(binding.repeatLayout.day6)
        }
        // 标题栏
        val activity: Activity = this
        val topBar: QMUITopBarLayout = binding.topBar
        val title: String? = getString(R.string.valid_period_title)
        val titleView = TextView(activity)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resIdToDimens(R.dimen.sp_16))
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        topBar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener(BackClickListener(activity))
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener(RightTextClickListener())
        topBar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Failures while tinting the top bar or the status bar are only printed, so setup carries
        // on.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        // Save action: validates the day toggles, converts the edited local times to UTC, writes
        // everything into curMotionSceneData and hands it back through the shared memory key.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topBar).replaceRightImage2Text(this, R.string.save_text) {
            var selectedNum = 0
            for (i in mDays!!.indices) {
                repeatDays!![i] = mDays!![i]!!.isChecked
                if (repeatDays!![i]) {
                    selectedNum++
                }
            }
            // Saving with no day selected is refused with a toast and the screen stays open.
            if (selectedNum < 1) {
                TipUtil.showToast(this@MotionSensorTimerSettingActivity, R.string.text_choose_at_lease_one_day)
                return@replaceRightImage2Text
            }
            // Must run before the hour/minute split below so the saved fields are UTC; it also
            // sets timeLength, which holdHourTimes reads.
            fromLocalTime() //本地转utc
            // 设置全天
            if (binding.csAllDayCheckItemView.isChecked) {
                curMotionSceneData?.repeatDay = 1
            } else {
                curMotionSceneData?.repeatDay = 0
            }

            val repeatts = intArrayOf(0, 0, 0, 0, 0, 0, 0)
            for (i in repeatDays!!.indices) {
                if (repeatDays!![i]) {
                    repeatts[i] = 1
                } else {
                    repeatts[i] = 0
                }
            }
            curMotionSceneData?.repeatDate = repeatts
            // Example: startTimes 30600 gives startHour 8 and startMinute (30600 - 28800) / 60 =
            // 30.
            val startHour = startTimes / 3600
            curMotionSceneData?.startHour = startHour
            val startMinute = (startTimes - startHour * 3600) / 60
            curMotionSceneData?.startMinute = startMinute
            val endHour = endTimes / 3600
            curMotionSceneData?.endHour = endHour
            val endMinute = (endTimes - endHour * 3600) / 60
            curMotionSceneData?.endMinute = endMinute
            curMotionSceneData?.startTimes = startTimes
            curMotionSceneData?.endTimes = endTimes
            // Integer division drops partial hours: a timeLength of 5400 seconds stores 1.
            curMotionSceneData?.holdHourTimes = timeLength / 3600
            // Written under the same key setup reads from, so the caller finds the edited copy
            // there after RESULT_OK.
            ARouterUtil.putMemData("motionCurData", curMotionSceneData)
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Captured once; fromLocalTime subtracts this value, while toLocalTime asks DateUtils
        // again.
        timeZoneOffSecond = DateUtils.getTimeZoneOffSecond()
        // The retrieved object is cloned and edits go to the clone; without stored data a default
        // MotionSceneItemData is used.
        val data = ARouterUtil.retrieveMemData("motionCurData") as MotionSceneItemData?
        if (data != null) {
            curMotionSceneData = data.clone()
        }
        if (curMotionSceneData == null) {
            curMotionSceneData = MotionSceneItemData()
        }
        // A repeatDate entry of 1 marks the day on and any other value off; repeatDays has seven
        // slots, so repeatDate may hold at most seven entries.
        val repeatds = curMotionSceneData!!.repeatDate
        for (i in repeatds.indices) {
            if (repeatds[i] == 1) {
                repeatDays!![i] = true
            } else {
                repeatDays!![i] = false
            }
        }
        // When both second fields are zero the times come from the hour and minute fields; startH
        // and endH count minutes since midnight. Example: 22:00 to 06:00 gives 1320 and 360, so
        // timeLength is -960 * 60 = -57600, which toLocalTime wraps back to an end of 06:00.
        if (curMotionSceneData!!.startTimes == 0 && curMotionSceneData!!.endTimes == 0) {
            val startH: Int = curMotionSceneData!!.startHour * 60 + (curMotionSceneData!!.startMinute)
            val endH: Int = curMotionSceneData!!.endHour * 60 + (curMotionSceneData!!.endMinute)
            startTimes = startH * 60
            val durHour: Int = endH - startH
            timeLength = durHour * 60
        } else {
            startTimes = curMotionSceneData!!.startTimes
            // Wraps across midnight: start 79200 (22:00) and end 21600 (06:00) give (21600 - 79200
            // + 86400) % 86400 = 28800, eight hours.
            timeLength = (curMotionSceneData!!.endTimes - curMotionSceneData!!.startTimes + maxTime) % maxTime
        }
        toLocalTime()  // utc转本地
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Day toggles in display order, filled at the start of setup.
     */
    var mDays: MutableList<ToggleButton> = ArrayList()
    /**
     * Day flags: UTC-based when read in setup, local after toLocalTime while editing, UTC again
     * after fromLocalTime on save.
     */
    var repeatDays: BooleanArray = BooleanArray(7)

    //开始时间
    var startTimes: Int = 0

    //结束时间
    var endTimes: Int = 0

    //持续时间
    var timeLength: Int = 0

    //时间区域偏移量
    var timeZoneOffSecond: Int = 0


    /**
     * 转换为本地时间
     */
    fun toLocalTime() {
        if (repeatDays == null) {
            repeatDays = BooleanArray(7)
            for (i in 0..6) {
                repeatDays!![i] = true
            }
        }
        // The day flags are shifted using the UTC start, so this must come before startTimes is
        // converted.
        repeatDays = DateUtils.getRepeatFromUtc0(repeatDays, startTimes)
        // Adding maxTime keeps the sum positive for negative offsets: start 3600 with offset
        // -18000 gives (3600 - 18000 + 86400) % 86400 = 72000, 20:00 local.
        startTimes = ((startTimes) + DateUtils.getTimeZoneOffSecond() + maxTime) % maxTime
        // The end is rebuilt from the local start plus the duration, so a negative or next-day
        // duration still lands inside one day.
        endTimes = ((startTimes) + (timeLength) + maxTime) % maxTime
    }

    /**
     * 转换为UTC时间
     */
    fun fromLocalTime() {
        // Equal start and end count as a full day: start 0 and end 86400 give 0, which becomes
        // maxTime.
        timeLength = (endTimes - startTimes + maxTime) % maxTime
        if (timeLength == 0) {
            timeLength = maxTime
        }
        // Uses the local start, so it has to run before startTimes is shifted to UTC.
        repeatDays = DateUtils.getRepeatFromCurrentRegion(repeatDays, startTimes)
        // Example: local 08:00 (28800) with an offset of 28800 becomes 0, midnight UTC.
        startTimes = (startTimes - timeZoneOffSecond + maxTime) % maxTime
        endTimes = (endTimes - timeZoneOffSecond + maxTime) % maxTime
    }

    /**
     * 初始化默认选择的日期
     */
    fun initView() {
        // sensorRepeatType must hold at least seven labels; label i is shown on toggle i whether
        // it is on or off.
        val stringType = resources.getStringArray(R.array.sensorRepeatType)
        for (i in mDays.indices) {
            mDays[i]?.textOn = stringType[(i + 7) % 7]
            mDays[i]?.textOff = stringType[(i + 7) % 7]
            mDays[i]?.isChecked = repeatDays!![i]
        }
        // An all-day record replaces the loaded times with 0 to maxTime and disables both time
        // rows.
        if ( (curMotionSceneData?.repeatDay ?: 0) == 1) {
            startTimes = 0
            endTimes = maxTime
            binding.csAllDayCheckItemView.setBtCheck(true)
            binding.tsStartTimerSettingView.setEnabled(false)
            binding.tsEndTimerSettingView.setEnabled(false)
        } else {
            binding.csAllDayCheckItemView.setBtCheck(false)
            binding.tsStartTimerSettingView.setEnabled(true)
            binding.tsEndTimerSettingView.setEnabled(true)
        }
        binding.csAllDayCheckItemView.setOnSettingItemListener(object : CheckSettingItemView.SettingItemClickListener {
            // Turning all-day off keeps the start and sets the end to 86340 (23:59), so the rows
            // show a real range again; turning it on forces 0 to maxTime.
            override fun onButtonStateCheck(buttonView: CompoundButton, status: Boolean) {
                //全天 开始时间为0，结束时间为maxTime
                if (status) {
                    startTimes = 0
                    endTimes = maxTime
                } else {
                    endTimes = maxTime - 60
                }
                binding.tsStartTimerSettingView.setEnabled(!status)
                binding.tsEndTimerSettingView.setEnabled(!status)
                updateTimeView()
            }

            override fun onClick(view: View) {}
        })
        binding.tsStartTimerSettingView.setOnSettingItemListener(object : TextViewSettingItemView.SettingItemClickListener {
            override fun onClick(view: View) {
                // Each picker opens on the current value, and its callback writes the result back
                // into the matching field.
                showBottom(startTimes, StartTimerSelectCallBack(this@MotionSensorTimerSettingActivity))
            }
        })
        binding.tsEndTimerSettingView.setOnSettingItemListener(object : TextViewSettingItemView.SettingItemClickListener {
            override fun onClick(view: View) {
                showBottom(endTimes, EndTimerSelectCallBack(this@MotionSensorTimerSettingActivity))
            }
        })
        initTimeView()
    }

    fun initTimeView() {
        // Decides from the loaded repeatDay flag, whereas updateTimeView decides from the times
        // themselves.
        if ((curMotionSceneData?.repeatDay ?: 0) == 1) {
            //全天
            binding.tsStartTimerSettingView.setmRightTextView("")
            binding.tsEndTimerSettingView.setmRightTextView("")
            binding.csAllDayCheckItemView.setBtCheck(true)
        } else {
            binding.csAllDayCheckItemView.setBtCheckNoEvent(false)
            val startHour = startTimes / 3600
            val startMinute = (startTimes - startHour * 3600) / 60
            val endHour = endTimes / 3600
            val endMinute = (endTimes - endHour * 3600) / 60
            binding.tsStartTimerSettingView.setmRightTextView(java.lang.String.format("%02d:%02d", startHour, startMinute))
            // An end at or before the start means the range runs into the next day, so 22:00 to
            // 06:00 shows the next-day label followed by 06:00.
            if (startTimes < endTimes) {
                binding.tsEndTimerSettingView.setmRightTextView(java.lang.String.format("%02d:%02d", endHour, endMinute))
            } else {
                val nextDayAlarm: String = resources.getString(R.string.union_time_second_day)
                binding.tsEndTimerSettingView.setmRightTextView(nextDayAlarm + java.lang.String.format("%02d:%02d", endHour, endMinute))
            }
        }
    }

    fun updateTimeView() {
        // Equal times, or a whole-day span such as 0 to 86400, are shown as all-day with blank
        // rows; 22:00 to 06:00 passes because the difference is negative.
        if (startTimes != endTimes && ((endTimes - startTimes < maxTime))) {
            binding.csAllDayCheckItemView.setBtCheckNoEvent(false)
            val startHour = startTimes / 3600
            val startMinute = (startTimes - startHour * 3600) / 60
            val endHour = endTimes / 3600
            val endMinute = (endTimes - endHour * 3600) / 60
            binding.tsStartTimerSettingView.setmRightTextView(java.lang.String.format("%02d:%02d", startHour, startMinute))
            if (startTimes < endTimes) {
                binding.tsEndTimerSettingView.setmRightTextView(java.lang.String.format("%02d:%02d", endHour, endMinute))
            } else {
                val nextDayAlarm: String = resources.getString(R.string.union_time_second_day)
                binding.tsEndTimerSettingView.setmRightTextView(nextDayAlarm + java.lang.String.format("%02d:%02d", endHour, endMinute))
            }
        } else {
            binding.tsStartTimerSettingView.setmRightTextView("")
            binding.tsEndTimerSettingView.setmRightTextView("")
            binding.csAllDayCheckItemView.setBtCheck(true)
        }
    }


    /**
     * 普通时间选择
     */
    fun showBottom(times: Int, callBack: OnTimerSelectCallBack) {
        // Builds a new bottom sheet on each call; the picked time is passed to callBack in
        // seconds.
        val mBottomSheet = BottomSheetDialog(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_union_timer_setting_bottom_sheet, null)
        val hourPicker = dialogView.findViewById<NumberPicker>(R.id.hour_select_number_picker)
        val minutePicker = dialogView.findViewById<NumberPicker>(R.id.minute_select_number_picker)
        hourPicker.minValue = 0
        hourPicker.maxValue = 23
        // Blocking descendant focus stops the picker's inner text field from taking focus.
        hourPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Seconds below a minute are dropped: 30659 opens at 8:30.
        val hour = times / 3600
        val minute = (times - hour * 3600) / 60
        hourPicker.value = hour
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        minutePicker.value = minute
        val confirmButton = dialogView.findViewById<TextView>(R.id.confirm_btn)
        confirmButton.setOnClickListener {
            mBottomSheet.dismiss()
            // Example: 8 hours and 30 minutes become 510 minutes, passed on as 30600 seconds.
            val min = hourPicker.value * 60 + minutePicker.value
            callBack.onConfirm(min * 60)
        }
        val cancelBtn = dialogView.findViewById<TextView>(R.id.cancel_btn)
        cancelBtn.setOnClickListener {
            mBottomSheet.dismiss()
            callBack.onCancel()
        }
        mBottomSheet.setContentView(dialogView)
        mBottomSheet.show()
    }

    /**
     * onConfirm receives seconds since midnight with minute precision; onCancel runs when the
     * cancel button closes the sheet.
     */
    interface OnTimerSelectCallBack {
        fun onConfirm(time: Int)
        fun onCancel()
    }


}
