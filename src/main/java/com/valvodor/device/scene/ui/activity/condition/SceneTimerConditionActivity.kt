/*
 * Lets the user create or edit one timed scene condition: either a fixed time of day, or
 * sunrise/sunset with an optional offset and a location, plus optional repeat weekdays. setup
 * first loads the ConditionsItem from ARouterUtil's memory store under "conditionEntity", then
 * builds the top bar and runs initDefaultSetting, initTimeCondition and initRepeatDays, so the
 * stored mode and values are shown before the listeners are attached. Dialogs and the location
 * search screen write into the m* fields and mDayViews. The bottom button checks them, and
 * setResultOK rebuilds the condition list with local time turned into UTC seconds of day, stores
 * the item under the same key and finishes with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToQuantityString
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.databinding.ActivitySceneScheduleBinding
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.ui.dialog.ScenesDoubleWheelDialog
import com.valvodor.device.scene.ui.dialog.ScenesTimePickDialog
import com.valvodor.device.scene.utlis.SceneDataUtils
import java.util.Calendar

/**
 * Registered with ARouter so other modules can open this screen by RoutePath.sceneConditionTimer
 * instead of by class.
 */
@Route(path = RoutePath.sceneConditionTimer)
class SceneTimerConditionActivity  :BaseActivity<ActivitySceneScheduleBinding>() {

    /**
     * Assigned in initParams and changed in place by setResultOK, which hands the same object
     * back, so it must be set before initView reads it.
     */
    private lateinit var sceneCondition: ConditionsItem // 场景定时 trigger/condition

    /**
     * Seconds since local midnight, shown through ScheduleUtils; for example 08:30 is 30600.
     */
    var mScheduleTime = 0L // 定时指定时间点（当前时区）
    /**
     * The three INDEX values name the condition modes; mCurSelCond1Index holds one of them and
     * decides both which rows are visible and which entries setResultOK writes.
     */
    private var INDEX_SCHEDULE = 0 // 固定时间点
    private val INDEX_SUNRISE = 1 // 日出时间点
    private val INDEX_SUNSET = 2 // 日落时间点
    private var mCurSelCond1Index = INDEX_SCHEDULE // 当前选择日程比较
    /**
     * Sun fields hold a status key such as "sunrise", "sunriseBefore" or "sunriseAfter" and an
     * offset in seconds taken from the dialog list (300 to 18000), or 0 when no offset applies.
     */
    private var mSunriseTime = ""
    private var mSunriseTimeDiff = 0
    private var mSunriseLocation: ConditionItem? = null // 日出地点
    private var mSunsetTime = ""
    private var mSunsetTimeDiff = 0
    private var mSunsetLocation: ConditionItem? = null // 日落地点

    /**
     * One flag per weekday slot; slot i is bound to child i of repeatLayout, and the array is
     * replaced by converted copies in initParams and setResultOK.
     */
    private var repeatDays = BooleanArray(7)
    private val mDayViews: ArrayList<TextView> = ArrayList(7)
    /**
     * Seconds in a day (86400), used as the modulus that wraps UTC/local conversions into a single
     * day.
     */
    private var maxTime  = 24 * 3600

    /**
     * initParams must run before initView, because the view setup reads sceneCondition and
     * repeatDays.
     */
    override fun setup() {
        initParams()
        initView()
    }

    private fun initParams() {
        // The cast is non-null, so a missing value or one of another type throws here and the
        // screen cannot open.
        sceneCondition = ARouterUtil.retrieveMemData("conditionEntity") as ConditionsItem
        val conditionID = sceneCondition.conditionID
        if (TextUtils.isEmpty(conditionID)) { // 新增
        } else { // 编辑
            val conditionUTCTime: String? = sceneCondition.utcTimeValue
            val customTimeProperty = sceneCondition.customTimeProperty
            val repeatDayArray = sceneCondition.timerRepeatDay
            // In edit mode, a non-empty utcTimeValue must hold an integer string, or this line
            // throws. A null or empty value is left to the check below.
            val utcTime = if (conditionUTCTime.isNullOrEmpty()) 0 else conditionUTCTime.toInt()
            // Reads seven entries from timerRepeatDay; any string other than "true", including
            // "TRUE", becomes false.
            for (i in repeatDays.indices) {
                repeatDays[i] = repeatDayArray[i] == "true"
            }
            // Only fixed-time conditions have their days shifted, by passing the UTC seconds to
            // getRepeatFromUtc0, the counterpart of getRepeatFromCurrentRegion in setResultOK; sun
            // conditions keep the stored flags as they are.
            if (customTimeProperty == null) {
                if (conditionUTCTime.isNullOrEmpty()) { // utcTime设置为""
                    // Leaves initParams only; repeatDays keeps the flags copied above.
                    return
                } else { // 有 utcTime
                    repeatDays = SceneDataUtils.getRepeatFromUtc0(repeatDays, utcTime.toLong())
                }
            }
        }
    }

    private fun initView() {
        // 标题栏
        val activity: Activity = this
        val appbar = binding.appbar
        val titleView = TextView(activity)
        // The size comes from a dimension resource already in pixels, so COMPLEX_UNIT_PX keeps it
        // from being scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = activity.getString(cn.valvodor.milebex.R.string.text_schedule)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width, such as 648 px on a 1080 px screen; longer
        // text is cut with an ellipsis at the end.
        titleView.maxWidth = (getScreenWidth(activity) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(activity)
        val backParams = RelativeLayout.LayoutParams(dp2px(activity, 40), dp2px(activity, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(cn.valvodor.milebex.R.mipmap.common_back_black)
        backButton.setOnClickListener { activity.onBackPressed() }
        backButton.setPadding(dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8), dp2px(activity, 8))
        appbar.addLeftView(backButton, cn.valvodor.milebex.R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(activity)
        rightTextView.setTextColor(ContextCompat.getColor(activity, cn.valvodor.milebex.R.color.cc4))
        rightTextView.text = ""
        // The right view stays empty and hidden, and its click listener does nothing; it is still
        // added so that QMUITopBarWrapper receives all three views.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(activity, 8), 0, QMUIDisplayHelper.dp2px(activity, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        appbar.addRightView(rightTextView, cn.valvodor.milebex.R.id.top_bar_right_text, rightParams)
        // If a color lookup or the status bar call throws, the trace is printed and setup goes on
        // with the default look.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(activity, ContextCompat.getColor(activity, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)

        // These run after the top bar is built; initRepeatDays relies on repeatDays having been
        // filled by initParams.
        initDefaultSetting()
        initTimeCondition()
        initRepeatDays()
    }

    // 初始化设置 -- 根据跳转过来的已设置数据显示
    private fun initDefaultSetting() {
        val conditionUTCTime: String? = sceneCondition.utcTimeValue
        val customTimeProperty = sceneCondition.customTimeProperty
        // The stored time is shown only for a plain fixed-time condition with utcTimeValue set;
        // new conditions and sun conditions start from the current local hour and minute, with
        // seconds dropped.
        if (customTimeProperty == null) {
            if (conditionUTCTime.isNullOrEmpty()) { // 当前时间
                // For example, at 14:25 this gives 3600*14 + 25*60 = 51900.
                val curTime = 3600 * Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + Calendar.getInstance().get(Calendar.MINUTE) * 60
                mScheduleTime = curTime.toLong()
                binding.svScheduleTime.rightText = ScheduleUtils.getScheduleTimeShowText(curTime)
            } else {
                // Example: utcTime 3600 with offset +28800 gives (3600+28800+86400)%86400 = 32400,
                // which is 09:00. With offset -18000 it gives 72000 (20:00). Adding maxTime first
                // keeps the remainder from going negative, since Kotlin's % keeps the sign of the
                // dividend.
                val countDownTime = ((conditionUTCTime.toInt() + SceneDataUtils.getTimeZoneOffSecond()) + maxTime) % maxTime // 将 utcTime 转为当前时区显示的时间
                mScheduleTime = countDownTime.toLong()
                binding.svScheduleTime.rightText = ScheduleUtils.getScheduleTimeShowText(countDownTime)
            }
        } else {
            val curTime = 3600 * Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + Calendar.getInstance().get(Calendar.MINUTE) * 60
            mScheduleTime = curTime.toLong()
            binding.svScheduleTime.rightText = ScheduleUtils.getScheduleTimeShowText(curTime)
        }

        // Both sun keys are reset to the plain event before the branch below may overwrite one, so
        // the dialogs preselect a valid entry.
        mSunriseTime = "sunrise"
        mSunsetTime = "sunset"
        binding.svSunriseTime.rightText = cn.valvodor.milebex.R.string.scene_sunrise_then.resIdToString() // 默认: 日出时设置为日出
        binding.svSunsetTime.rightText = cn.valvodor.milebex.R.string.scene_sunset_then.resIdToString() // 默认: 日落时设置为日落

        // No custom property means fixed-time mode. A status in the sunrise list means sunrise
        // mode. Every other status, including unknown ones, goes to sunset mode.
        if (customTimeProperty == null) {
            updateLayoutCondition1(INDEX_SCHEDULE) // 按照固定时间点,则显示固定时间项部分
        } else if (arrayOf("sunriseBefore", "sunrise", "sunriseAfter").contains(customTimeProperty.status)) { // 日出
            updateLayoutCondition1(INDEX_SUNRISE)
            // The status is assigned before the offset is parsed, so if getCustomTimeOffset
            // throws, the status is kept, the error is logged and the offset stays 0.
            try {
                mSunriseTime = customTimeProperty.status
                mSunriseTimeDiff = sceneCondition.getCustomTimeOffset(customTimeProperty).toInt()
            } catch (e: Exception) {
                Logger.e(e.message)
            }

            // 生成[日出提前1小时] 或者 [日出]
            if ((mSunriseTimeDiff > 0) && (customTimeProperty.status != "sunrise")) {
                val time = mSunriseTimeDiff
                val str = if (customTimeProperty.status == "sunriseBefore") {
                    cn.valvodor.milebex.R.string.scene_sunrise_before.resIdToString()
                } else {
                    cn.valvodor.milebex.R.string.scene_sunrise_after.resIdToString()
                }
                binding.svSunriseTime.rightText = "${str} ${ScheduleUtils.getHourOrMinText(time.toLong())}"
            } else {
                binding.svSunriseTime.setRightText(cn.valvodor.milebex.R.string.scene_sunrise_then)
            }

            // A null cityProperty shows the unset label, and the save button then refuses to save
            // in this mode.
            mSunriseLocation = sceneCondition.cityProperty
            binding.svSunriseLocation.setRightText(mSunriseLocation?.status?: cn.valvodor.milebex.R.string.scene_location_unset.resIdToString())
        } else { // 日落
            updateLayoutCondition1(INDEX_SUNSET)
            try {
                mSunsetTime = customTimeProperty.status
                mSunsetTimeDiff = sceneCondition.getCustomTimeOffset(customTimeProperty).toInt()
            } catch (e: Exception) {
                Logger.e(e.message)
            }

            // 生成[日落提前1小时] 或者 [日落]
            if ((mSunsetTimeDiff > 0) && (customTimeProperty.status != "sunset")) {
                val time = mSunsetTimeDiff
                val str = if (customTimeProperty.status == "sunsetBefore") {
                    cn.valvodor.milebex.R.string.scene_sunset_before.resIdToString()
                } else {
                    cn.valvodor.milebex.R.string.scene_sunset_after.resIdToString()
                }
                binding.svSunsetTime.rightText = "${str} ${ScheduleUtils.getHourOrMinText(time.toLong())}"
            } else {
                binding.svSunsetTime.setRightText(cn.valvodor.milebex.R.string.scene_sunset_then)
            }

            mSunsetLocation = sceneCondition.cityProperty
            binding.svSunsetLocation.setRightText(mSunsetLocation?.status?: cn.valvodor.milebex.R.string.scene_location_unset.resIdToString())
        }
    }

    // 初始化设置 -- 定时
    private fun initTimeCondition() {
        // The activity itself, used as the Context inside the click lambdas.
        val that = this@SceneTimerConditionActivity
        // 固定时间点
        binding.svSchedule.clickWithTrigger {
            updateLayoutCondition1(INDEX_SCHEDULE)
        }
        binding.svScheduleTime.clickWithTrigger {
            // The picker opens at the current seconds value and returns new seconds, which replace
            // mScheduleTime and the row text.
            ScenesTimePickDialog(that).show("", mScheduleTime.toInt()) {
                mScheduleTime = it.toLong()
                binding.svScheduleTime.rightTextView.text = ScheduleUtils.getScheduleTimeShowText(it)
            }
        }

        // 日出时间
        binding.svSunrise.clickWithTrigger {
            updateLayoutCondition1(INDEX_SUNRISE)
        }
        // 日出时间 -- 设置dialog
        binding.svSunriseTime.clickWithTrigger {
            showSunriseDialog()
        }
        binding.svSunriseLocation.clickWithTrigger {
            // Opens the location search; its answer comes back through onActivityResult with this
            // request code and is read from the memory store.
            ARouterUtil.navigation(that, "/scene/condition/searchLocation", REC_SUNRISE_LOCATION)
        }

        // 日落时间
        binding.svSunset.clickWithTrigger {
            updateLayoutCondition1(INDEX_SUNSET)
        }
        binding.svSunsetTime.clickWithTrigger {
            showSunsetDialog()
        }
        binding.svSunsetLocation.clickWithTrigger {
            ARouterUtil.navigation(that, "/scene/condition/searchLocation", REC_SUNSET_LOCATION)
        }

        binding.flyBottom.clickWithTrigger {
            // Fixed time needs nothing more; each sun mode needs its own location, otherwise a
            // toast is shown and nothing is saved.
            if (mCurSelCond1Index != INDEX_SCHEDULE) {
                if (mCurSelCond1Index == INDEX_SUNRISE && mSunriseLocation == null) {
                    that.showToast(cn.valvodor.milebex.R.string.scene_please_select_location)
                    return@clickWithTrigger
                }
                if (mCurSelCond1Index == INDEX_SUNSET && mSunsetLocation == null) {
                    that.showToast(cn.valvodor.milebex.R.string.scene_please_select_location)
                    return@clickWithTrigger
                }
            }
            setResultOK()
        }
    }

    // 初始化设置 -- 重复日期
    private fun initRepeatDays() {
        // The label array needs at least seven entries, and children 0 to 6 of repeatLayout must
        // be TextViews, or the cast fails.
        val repeatDayText = resources.getStringArray(cn.valvodor.milebex.R.array.repeatType)
        for (i in 0..6) {
            val tvDay = binding.repeatLayout.getChildAt(i) as TextView

            // 周一至周日调整为--->周日至周一显示
            val mI = (i + 6) % 7
            // Labels are rotated by one: child 0 gets label 6, child 1 gets label 0 and child 6
            // gets label 5. The selection below still uses repeatDays[i] without the rotation.
            tvDay.text = repeatDayText[mI]
            tvDay.setOnClickListener {
                // Tapping only flips the view's selected state; setResultOK later reads those
                // states back into repeatDays.
                it.isSelected = !it.isSelected
            }
            tvDay.isSelected = repeatDays[i]
            mDayViews.add(tvDay)
        }

        // 按钮[一次性] / [定期重发]
        var hasDaySelected = false
        // Any selected day starts in repeat mode; all false, as for a new condition, starts in
        // one-time mode with the day row hidden.
        for (repeatDay in repeatDays) {
            if (repeatDay) {
                hasDaySelected = true
                break
            }
        }
        updateLayoutCondition2(hasDaySelected)

        // 一次性
        binding.btnOnlyOnce.setOnClickListener {
            // One-time clears every day view, so setResultOK then writes seven false flags.
            updateLayoutCondition2(false)
            for (v in mDayViews) {
                v.isSelected = false
            }
        }

        // 定期重发
        binding.btnRepeat.setOnClickListener {
            // Repeat selects all seven days, which the user can then narrow by tapping.
            updateLayoutCondition2(true)
            for (v in mDayViews) {
                v.isSelected = true
            }
        }
    }
    // 更新日程比较item
    private fun updateLayoutCondition1(index: Int) {
        // For each row, the check icon, bold text and sub-rows are shown only when that row's
        // index matches; an index outside 0 to 2 hides all of them.
        mCurSelCond1Index = index

        (binding.svSchedule.rightIcon as View).visibility = if (index == INDEX_SCHEDULE) View.VISIBLE else View.GONE
        binding.svSchedule.mainTextView.typeface = if (index == INDEX_SCHEDULE) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.svScheduleTime.visibility = if (index == INDEX_SCHEDULE) View.VISIBLE else View.GONE
        binding.svSchedule.isSelected = (index == INDEX_SCHEDULE)

        (binding.svSunrise.rightIcon as View).visibility = if (index == INDEX_SUNRISE) View.VISIBLE else View.GONE
        binding.svSunrise.mainTextView.typeface = if (index == INDEX_SUNRISE) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.groupSunrise.visibility = if (index == INDEX_SUNRISE) View.VISIBLE else View.GONE
        binding.svSunrise.isSelected = (index == INDEX_SUNRISE)

        (binding.svSunset.rightIcon as View).visibility = if (index == INDEX_SUNSET) View.VISIBLE else View.GONE
        binding.svSunset.mainTextView.typeface = if (index == INDEX_SUNSET) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.groupSunset.visibility = if (index == INDEX_SUNSET) View.VISIBLE else View.GONE
        binding.svSunset.isSelected = (index == INDEX_SUNSET)
        // Only the sunset row's divider is toggled.
        binding.svSunset.setDividerVisibility(if (index == INDEX_SUNSET) View.VISIBLE else View.GONE)
    }

    // 更新重复item
    private fun updateLayoutCondition2(isRepeat: Boolean) {
        // Changes only the look; the day views' selection is set by the callers.
        binding.btnOnlyOnce.isSelected = !isRepeat
        binding.tvOnlyOnce.typeface = if (!isRepeat) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.btnRepeat.isSelected = isRepeat
        binding.tvRepeat.typeface = if (isRepeat) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.repeatLayout.visibility = if (isRepeat) View.VISIBLE else View.GONE
    }

    private fun showSunriseDialog() {
        // The first wheel pairs a label with a status key; the second pairs a label with an offset
        // in seconds, six steps from 5 to 30 minutes, then 1 to 5 hours.
        val timePoint = arrayListOf<Pair<String,String>>().apply {
            add(Pair(getString(cn.valvodor.milebex.R.string.scene_sunrise_before),"sunriseBefore"))
            add(Pair(getString(cn.valvodor.milebex.R.string.scene_sunrise_then),"sunrise"))
            add(Pair(getString(cn.valvodor.milebex.R.string.scene_sunrise_after),"sunriseAfter"))
        }

        val timeDiff = arrayListOf<Pair<String,Int>>().apply {
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(5,5),300))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(10,10),600))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(15,15),900))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(20,20),1200))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(25,25),1500))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(30,30),1800))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(1,1),3600))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(2,2),7200))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(3,3),10800))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(4,4),14400))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(5,5),18000))
        }

        // Preselects the entries that match the current fields; an unmatched value, such as offset
        // 0 for the plain event, falls back to index 0.
        var item1Index = timePoint.indexOfFirst { it.second == mSunriseTime }
        var item2Index = timeDiff.indexOfFirst { it.second == mSunriseTimeDiff }

        if (item1Index == -1) {
            item1Index = 0
        }
        if (item2Index == -1) {
            item2Index = 0
        }

        val dialog = ScenesDoubleWheelDialog<String, Int>(this).apply {
            setTitle(cn.valvodor.milebex.R.string.scene_sunrise_start_time.resIdToString())
            // Index 1 is the plain event entry. In the callback below, a null second option stores
            // offset 0 and shows only the first label.
            setOnOption2UnableWhenOption1(1)
            setOptions(timePoint,timeDiff,item1Index,item2Index)

        }
        dialog.show { t, t2 ->
            mSunriseTime = t.second
            mSunriseTimeDiff = t2?.second?: 0
            if (t2 == null) {
                binding.svSunriseTime.setRightText(t.first)
            } else {
                // For example, the before label plus the "10 minutes" label, joined by a space.
                binding.svSunriseTime.setRightText(t.first + " " + t2.first)
            }
        }
    }

    private fun showSunsetDialog() {
        val timePoint = arrayListOf<Pair<String,String>>().apply {
            add(Pair(getString(cn.valvodor.milebex.R.string.scene_sunset_before),"sunsetBefore"))
            add(Pair(getString(cn.valvodor.milebex.R.string.scene_sunset_then),"sunset"))
            add(Pair(getString(cn.valvodor.milebex.R.string.scene_sunset_after),"sunsetAfter"))
        }

        val timeDiff = arrayListOf<Pair<String,Int>>().apply {
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(5,5),300))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(10,10),600))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(15,15),900))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(20,20),1200))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(25,25),1500))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_min.resIdToQuantityString(30,30),1800))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(1,1),3600))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(2,2),7200))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(3,3),10800))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(4,4),14400))
            add(Pair(cn.valvodor.milebex.R.plurals.sw_hour.resIdToQuantityString(5,5),18000))
        }


        // Same lists as for sunrise, but unmatched values fall back to index 1, which is the plain
        // sunset entry and the 10-minute offset.
        var item1Index = timePoint.indexOfFirst { it.second == mSunsetTime }
        var item2Index = timeDiff.indexOfFirst { it.second == mSunsetTimeDiff }

        if (item1Index == -1) {
            item1Index = 1
        }
        if (item2Index == -1) {
            item2Index = 1
        }

        val dialog = ScenesDoubleWheelDialog<String, Int>(this).apply {
            setTitle(cn.valvodor.milebex.R.string.scene_sunrise_start_time.resIdToString())
            setOnOption2UnableWhenOption1(1)
            setOptions(timePoint,timeDiff,item1Index,item2Index)
        }
        dialog.show { t, t2 ->
            mSunsetTime = t.second
            // A null second option means no offset, so 0 is stored, as for sunrise.
            mSunsetTimeDiff = t2?.second?: 0
            if (t2 == null) {
                binding.svSunsetTime.setRightText(t.first)
            } else {
                binding.svSunsetTime.setRightText(t.first + " " + t2.first)
            }
        }

    }
    // 设置数据并返回
    private fun setResultOK() {
        // In sun modes this is set to the zone offset, so the UTC value below comes out as (offset
        // - offset + 86400) % 86400 = 0; the sun time itself is carried by setCustomTime.
        var trueScheduleTime: Long = mScheduleTime // 真实的 showTime --> 当前时区
        if (mCurSelCond1Index != INDEX_SCHEDULE) {
            trueScheduleTime = SceneDataUtils.getTimeZoneOffSecond().toLong()
        }

        // mDayViews holds the seven day views in the same order as repeatDays.
        for (i in 0 until mDayViews.size) { // 读取选中的重复日期
            repeatDays[i] = mDayViews[i].isSelected
        }
        // In sun modes the time passed here is the zone offset, not a chosen time of day.
        repeatDays = SceneDataUtils.getRepeatFromCurrentRegion(repeatDays, trueScheduleTime) // 由当前 region 转换

        // repeat day condition
        var stringDays = ""
        // Joins the flags with commas, for example "true,false,false,false,false,false,true" when
        // slots 0 and 6 are selected.
        for (i in repeatDays.indices) {
            if (i > 0) stringDays += ","
            stringDays += repeatDays[i].toString()
        }
        val repeatDayCondition = ConditionItem().apply {
            name = "repeatDay"
            value = stringDays
            status = "default"
        }

        // timer condition
        val offset = (trueScheduleTime - SceneDataUtils.getTimeZoneOffSecond())
        val utcTime = ((offset + maxTime) % maxTime)
        val utcTimeCondition = ConditionItem().apply {
            name = "utcTime"
            value = "${utcTime}"
            status = "default"
        }

        // The list is rebuilt on every save: repeatDay and utcTime always, then setCustomTime and
        // a location only in sun modes, so old entries never survive.
        sceneCondition.condition.clear() // 先清空
        sceneCondition.condition.add(repeatDayCondition)
        sceneCondition.condition.add(utcTimeCondition)

        // custom timer condition
        if (mCurSelCond1Index != INDEX_SCHEDULE) {
            val customCountdownCondition = ConditionItem().apply {
                name = "setCustomTime"

                if (mCurSelCond1Index == INDEX_SUNRISE) {
                    status = mSunriseTime
                    // Value is "offset;zone". For example, offset 1800 at +28800 gives 28800/3600
                    // + 12 = 20, so "1800;20". Integer division truncates, so +19800 (+5:30) gives
                    // 5 + 12 = 17.
                    value = "$mSunriseTimeDiff;${SceneDataUtils.getTimeZoneOffSecond() / 3600 + 12}"
                } else {
                    status = mSunsetTime
                    value = "$mSunsetTimeDiff;${SceneDataUtils.getTimeZoneOffSecond() / 3600 + 12}"
                }
            }
            sceneCondition.condition.add(customCountdownCondition)

            // location condition
            if (mCurSelCond1Index == INDEX_SUNRISE && mSunriseLocation != null) {
                sceneCondition.condition.add(mSunriseLocation!!)
            } else if (mSunsetLocation != null) {
                sceneCondition.condition.add(mSunsetLocation!!)
            }
        }

        // A new condition gets its id only when it is saved; an edited one keeps its id.
        if (TextUtils.isEmpty(sceneCondition.conditionID)) {
            sceneCondition.conditionID = ConditionsItem.generateConditionId()
        }
        // The name is the schedule label, a heavy cross sign, then the description that
        // sceneCondition builds from the entries just written.
        this@SceneTimerConditionActivity.sceneCondition.name = "${getString(cn.valvodor.milebex.R.string.text_schedule)}\u271a" + sceneCondition.generateDescript(this@SceneTimerConditionActivity)
        Logger.d("sceneCondition--$sceneCondition")

        // Uses the same key initParams read, so the caller finds the updated item after receiving
        // RESULT_OK.
        ARouterUtil.putMemData("conditionEntity", sceneCondition)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to one of the two location requests is handled; a null item in
        // the store clears that mode's location and leaves its row text as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REC_SUNRISE_LOCATION) {
                mSunriseLocation = ARouterUtil.retrieveMemData("conditionLocation") as ConditionItem?
                mSunriseLocation?.let {
                    binding.svSunriseLocation.setRightText(it.status)
                }
            } else if (requestCode == REC_SUNSET_LOCATION) {
                mSunsetLocation = ARouterUtil.retrieveMemData("conditionLocation") as ConditionItem?
                mSunsetLocation?.let {
                    binding.svSunsetLocation.setRightText(it.status)
                }
            }
        }
    }

    /**
     * The request codes tell onActivityResult which location row opened the search, so the two
     * values must differ.
     */
    private val REC_SUNRISE_LOCATION = 0x111 // 日出地点
    private val REC_SUNSET_LOCATION = 0x12 // 日落地点
}
