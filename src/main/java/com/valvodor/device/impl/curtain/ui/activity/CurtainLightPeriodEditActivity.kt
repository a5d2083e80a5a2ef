/*
 * Edits the daily active period and weekday repeat of a curtain LightAction, which arrives in the
 * "curtainAction" extra and goes back through setResult. setup reads the action, turns its UTC
 * start second into local seconds of day in startTimes and endTimes, and sets the weekday toggles
 * and the all-day switch. The time rows and the all-day switch change those two fields through
 * showBottom and its callback, and updateTimeView redraws after each change. The confirm button
 * turns the local values back into UTC start, length and repeat days, then returns the action.
 */
package com.valvodor.device.impl.curtain.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.valvodor.common.util.clearBg
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivityCurtainLightPeriodEditBinding
import com.valvodor.device.impl.curtain.dto.LightAction
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCurtainLightPeriod)
class CurtainLightPeriodEditActivity : BaseActivity<ActivityCurtainLightPeriodEditBinding>() {
    /**
     * Local-time seconds since midnight for the period start, from 0 to 86399.
     */
    var startTimes = 0
    /**
     * Local-time seconds since midnight for the period end; 86400 means the period runs to the end
     * of the day.
     */
    var endTimes = 0
    val maxTime = 86400// 时长最大86400秒，即24小时，开始时间最大86399秒。
    private lateinit var action: LightAction
    /**
     * Set from the incoming action only; the saved length is recomputed from startTimes and
     * endTimes.
     */
    var timeLength = 0

    override fun binding() =
        ActivityCurtainLightPeriodEditBinding.inflate(layoutInflater)

    override fun setup() {
        // Title bar
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.valid_period_title)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
        }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The lambda is the save action for the confirm image. It may read action before the
        // assignment below because it runs only after setup has finished.
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar).replaceRightText2Image(this,
            R.mipmap.menu_confirm_icon
        ){
            // Index order is day1 to day6, then day0, the same order used to fill the toggles
            // below.
            val list = listOf(binding.repeatLayout.day1.isChecked,
                binding.repeatLayout.day2.isChecked,
                binding.repeatLayout.day3.isChecked,
                binding.repeatLayout.day4.isChecked,
                binding.repeatLayout.day5.isChecked,
                binding.repeatLayout.day6.isChecked,
                binding.repeatLayout.day0.isChecked)
            val repeatFromCurrentRegion = SceneDataUtils.getRepeatFromCurrentRegion(list.toBooleanArray(), startTimes.toLong())
            action.repeatList = repeatFromCurrentRegion.toList()
            // Wraps past midnight: start 79200 (22:00) and end 21600 (06:00) give 21600 - 79200 +
            // 86400 = 28800, eight hours. All day (0 to 86400) stores 86400.
            action.timeLength = if (endTimes < startTimes) endTimes - startTimes + maxTime else endTimes - startTimes
            // Local to UTC. With an offset of 28800, local 25200 (07:00) gives (25200 - 28800 +
            // 86400) % 86400 = 82800, 23:00 UTC.
            action.startTime = ((startTimes - SceneDataUtils.getTimeZoneOffSecond()) + maxTime) % maxTime

            val intent = Intent()
            intent.putExtra("curtainAction", action)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The caller must put a LightAction under "curtainAction", or this cast throws.
        action =
            intent.getParcelableExtra("curtainAction") as LightAction
        // UTC to local, the reverse of the save step: 82800 plus an offset of 28800 gives 25200,
        // 07:00. Adding maxTime keeps the sum non-negative for negative offsets.
        startTimes =
            (action.startTime + SceneDataUtils.getTimeZoneOffSecond() + maxTime) % maxTime
        timeLength = action.timeLength
        // The end wraps into the same day, so a 22:00 start with 8 hours gives 06:00.
        endTimes = (startTimes+timeLength + maxTime) % maxTime
        //repeats
        val repeatType = resources.getStringArray(R.array.repeatType)
        val repeats = listOf(binding.repeatLayout.day1,
            binding.repeatLayout.day2,
            binding.repeatLayout.day3,
            binding.repeatLayout.day4,
            binding.repeatLayout.day5,
            binding.repeatLayout.day6,
            binding.repeatLayout.day0)
        // Stored repeat days are mapped to the current region using the stored UTC start, matching
        // the reverse mapping applied on save.
        val converted = SceneDataUtils.getRepeatFromUtc0(action.repeatList.toBooleanArray(), action.startTime.toLong())
        for (i in repeats.indices){
            val day = repeats[i]
            day.textOn = repeatType[i]
            day.textOff = repeatType[i]
            day.isChecked = converted[i]
            // The states are read after this toggle has changed. An empty list therefore means the
            // user just cleared the last checked day, so it is re-checked and a dialog explains
            // why.
            day.setOnCheckedChangeListener { buttonView, isChecked ->
                val list = listOf(binding.repeatLayout.day1.isChecked,
                    binding.repeatLayout.day2.isChecked,
                    binding.repeatLayout.day3.isChecked,
                    binding.repeatLayout.day4.isChecked,
                    binding.repeatLayout.day5.isChecked,
                    binding.repeatLayout.day6.isChecked,
                    binding.repeatLayout.day0.isChecked)
                if (list.filter{ it }.isEmpty() && !isChecked){
                    buttonView.isChecked = true
                    TipUtil.showConfirmDialog(
                        this,
                        getString(R.string.text_choose_at_lease_one_day),
                        getString(R.string.title_alert)
                    ) {
                    }
                }
            }
        }

        // A stored length of 0 or of at least one day both mean all day; the fields become 0 to
        // 86400 and the time rows are disabled.
        if (action.timeLength >= maxTime || action.timeLength == 0) {
            // 全天
            startTimes = 0
            endTimes = maxTime
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(true)
            binding.startTimerSettingView.setEnabled(false)
            binding.endTimerSettingView.setEnabled(false)
        } else {
            // 部分时间
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(false)
            binding.startTimerSettingView.setEnabled(true)
            binding.endTimerSettingView.setEnabled(true)
        }
        updateTimeView()

        // Turning all day off keeps startTimes and sets the end to 86340 (23:59). From a start of
        // 0, this gives the range 00:00 to 23:59, which updateTimeView shows as a partial period.
        binding.allDayCheckItemView.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                startTimes = 0
                endTimes = maxTime
            }else{
                endTimes = maxTime - 60
            }
            binding.startTimerSettingView.setEnabled(!isChecked)
            binding.endTimerSettingView.setEnabled(!isChecked)
            updateTimeView()
        }

        binding.startTimerSettingView.setOnClickListener {
            showBottom(startTimes) {
                // A null result means cancel and leaves the field unchanged.
                it?.let {
                    startTimes = it
                    updateTimeView()
                }
            }
        }

        binding.endTimerSettingView.setOnClickListener {
            showBottom(endTimes) {
                it?.let {
                    endTimes = it
                    updateTimeView()
                }
            }
        }
    }

    /**
     * The parameter holds either the start or the end seconds and preselects the pickers from it.
     * The callback receives whole minutes as seconds, so any leftover seconds are dropped.
     */
    private fun showBottom(endTimes: Int, onSelect: (Int?) -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetDialogView = layoutInflater.inflate(R.layout.dialog_union_timer_setting_bottom_sheet, null)
        val hourSelectNumberPicker = bottomSheetDialogView.findViewById<NumberPicker>(R.id.hour_select_number_picker)
        val minuteSelectNumberPicker = bottomSheetDialogView.findViewById<NumberPicker>(R.id.minute_select_number_picker)
        hourSelectNumberPicker.minValue = 0
        hourSelectNumberPicker.maxValue = 23
        hourSelectNumberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Splits seconds into hour and minute: 27000 gives hour 7 and minute (27000 - 25200) / 60
        // = 30.
        val startHour = endTimes/3600
        val startMinutes = (endTimes-(3600*startHour))/60
        hourSelectNumberPicker.value = startHour
        minuteSelectNumberPicker.minValue = 0
        minuteSelectNumberPicker.maxValue = 59
        minuteSelectNumberPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        minuteSelectNumberPicker.value = startMinutes

        bottomSheetDialogView.findViewById<TextView>(R.id.confirm_btn).setOnClickListener {
            bottomSheetDialog.dismiss()
            // 07:30 returns (7 * 60 + 30) * 60 = 27000.
            onSelect((hourSelectNumberPicker.value * 60 + minuteSelectNumberPicker.value)*60)
        }
        bottomSheetDialogView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            bottomSheetDialog.dismiss()
            onSelect(null)
        }
        bottomSheetDialog.setContentView(bottomSheetDialogView)
        bottomSheetDialog.clearBg()
        bottomSheetDialog.show()
    }

    /**
     * Also keeps the all-day switch in step with the fields, without firing its listener, so a
     * range chosen by hand that is empty or a full day shows as all day.
     */
    internal fun updateTimeView(){
        // An equal start and end, or a span of a whole day, counts as all day, and the time texts
        // are cleared.
        if (startTimes == endTimes || endTimes - startTimes >= maxTime){
            binding.startTimerSettingView.setEndText("")
            binding.endTimerSettingView.setEndText("")
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(true)
        }else{
            binding.allDayCheckItemView.setRightSwitchCheckedNoEvent(false)
            // These locals shadow the fields with (hour, minute) pairs. That is why the comparison
            // below uses this. to reach the seconds.
            val startTimes = startTimes / 3600 to ((startTimes - startTimes / 3600 * 3600) / 60)
            val endTimes = endTimes / 3600 to ((endTimes - endTimes / 3600 * 3600) / 60)
            binding.startTimerSettingView.setEndText(String.format("%02d:%02d", startTimes.first, startTimes.second))
            // When the end is before the start, the period crosses midnight and the end text gets
            // the next-day prefix, for example 22:00 to 06:00.
            if (this.startTimes < this.endTimes){
                binding.endTimerSettingView.setEndText(String.format("%02d:%02d", endTimes.first, endTimes.second))
            }else{
                val second = resources.getString(R.string.union_time_second_day)
                binding.endTimerSettingView.setEndText(second + String.format("%02d:%02d", endTimes.first, endTimes.second))
            }
        }
    }
}
