/*
 * Provides the edit screen for one pan-tilt cruise schedule entry: an hour and minute picker, an
 * AM/PM wheel when the device uses 12-hour time, and seven day toggles. setup builds the top bar
 * and reads an optional CruiseItem passed as JSON. It converts that item's UTC time and repeat
 * days into the local fields mHour, mMinute and repeatDays, and only then calls the init methods,
 * which read those fields. On save, the picker values become seconds since midnight, are converted
 * with ScheduleUtils.localToUtc and posted through KvsCruiseViewModel; a true result closes the
 * screen with RESULT_OK.
 */
package com.valvodor.device.impl.kvs.ui

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.valvodor.milebex.R
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.wheeldialog.IWheel
import com.valvodor.common.widget.wheeldialog.WheelItem
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCruiseEditBinding
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.kvs.dto.device.CruiseItem
import com.valvodor.device.impl.kvs.viewmodel.KvsCruiseViewModel
import com.valvodor.device.scene.utlis.SceneDataUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.Kvs.deviceKvsCruiseEdit)
class KvsCruiseEditActivity : KvsCameraBaseActivity<ActivityCruiseEditBinding>() {

    /**
     * Null when creating a new entry; save then creates one with a random UUID id, while an item
     * passed in keeps its own id.
     */
    private var curCruiseItem: CruiseItem? = null
    /**
     * Local hour in 0..23 that seeds the pickers; setup assigns it before initTimePicker and
     * initTimeMode read it.
     */
    private var mHour: Int = 0
    private var mMinute: Int = 0
    override val TAG = KvsCruiseEditActivity::class.simpleName
    /**
     * Seconds in a day (86400), used as the modulus that wraps epoch seconds into a time of day.
     */
    private var maxTime: Int = 24 * 60 * 60
    private val kvsCruiseViewModel by viewModels<KvsCruiseViewModel>()
    /**
     * Local repeat flags, indexed like the children of repeatLayout; all false for a new item,
     * which opens the screen in "only once" mode.
     */
    private var repeatDays: BooleanArray = BooleanArray(7)
    /**
     * Filled once by initRepeatDays in child order, so getRepeatDays can read each day's selection
     * by the same index.
     */
    private val mDayViews = ArrayList<TextView>(7)

    override fun setup() {
        super.setup()
        val titleView = TextView(this).apply {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resolved dimension is applied as raw
            // pixels.
            setTextSize(0, resIdToDimens(com.tuya.ota.R.dimen.sp_16))
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            text = getString(R.string.pan_tilt_cruise_time)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width; together with one line and an end
            // ellipsis, long titles are cut rather than wrapped.
            maxWidth = (getScreenWidth(this@KvsCruiseEditActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@KvsCruiseEditActivity, R.color.cc4))

        }
        binding.layoutTopbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(dp2px(this@KvsCruiseEditActivity, 40),
                dp2px(this@KvsCruiseEditActivity, 40)).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                onBackPressed()
            }
            setPadding(
                dp2px(this@KvsCruiseEditActivity, 8), dp2px(this@KvsCruiseEditActivity, 8),
                dp2px(this@KvsCruiseEditActivity, 8), dp2px(this@KvsCruiseEditActivity, 8)
            )

        }
        binding.layoutTopbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@KvsCruiseEditActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@KvsCruiseEditActivity, 8), 0,
                QMUIDisplayHelper.dp2px(this@KvsCruiseEditActivity, 8), 0
            )
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this is 16sp.
            setTextSize(2, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {

            }

        }
        val rightTextParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        binding.layoutTopbar.addRightView(rightTextView, R.id.top_bar_right_text, rightTextParams)

        // If the color lookup or the translucent status bar call throws, the exception is printed
        // and the screen still opens.
        try {
            binding.layoutTopbar.setBackgroundColor(ContextCompat.getColor(this,com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this,ContextCompat.getColor(this,com.tuya.sdk.log.R.color.white))
        }catch (t:Exception){
            t.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, binding.layoutTopbar)

        // The screen is in edit mode only when this extra is present; fastjson maps the JSON
        // string onto CruiseItem.
        if (intent.getStringExtra("curCruiseItem") != null) {
            curCruiseItem = JSONObject.parseObject(
                intent.getStringExtra("curCruiseItem"),
                CruiseItem::class.java
            )
        }
        binding.rlSaveCruise.clickWithTrigger {
            // 调用添加巡航组
            showLoading(this)
            if (curCruiseItem == null) {
                curCruiseItem = CruiseItem()
                curCruiseItem!!.id = UUID.randomUUID().toString()
            }
            // Picker time is local seconds since midnight, e.g. 7:30 PM gives 19*3600 + 30*60 =
            // 70200, which is converted before being stored as utcTime.
            val pickerTime = getPickerTime()
            curCruiseItem!!.utcTime = ScheduleUtils.localToUtc(pickerTime, true)
            curCruiseItem!!.repeatDay = getRepeatDays()
            // Saving always marks the entry enabled, even if the item passed in was disabled.
            curCruiseItem!!.enable = true
            // The returned LiveData is observed with this activity as owner; loading is hidden on
            // both outcomes, and only success finishes the screen.
            kvsCruiseViewModel.postCruise(deviceMac, curCruiseItem!!).observe(this, Observer { result ->
                runOnUiThread {
                    hideLoading()
                    if (result) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        showMessage(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                    }
                }
            })
        }
        // Existing item: the stored UTC repeat flags and time are shifted to local time, so the
        // pickers and day toggles show local values.
        curCruiseItem?.let { cruise ->
            repeatDays =
                ScheduleUtils.utcToLocalRepeats(cruise.repeatDay.toBooleanArray(), cruise.utcTime, true)
            val calendar = ScheduleUtils.utcToLocal(cruise.utcTime, true)
            mHour = ScheduleUtils.getHours(calendar)
            mMinute = ScheduleUtils.getMinutes(calendar)
        } ?: run {
            // New item: epoch seconds plus the zone offset from SceneDataUtils give local epoch
            // seconds.
            val currentTimeSeconds = System.currentTimeMillis() / 1000 + SceneDataUtils.getTimeZoneOffSecond()
            // The modulo leaves seconds since local midnight despite the utc name, e.g. 52200
            // gives hour 14 and minute (52200 - 50400) / 60 = 30.
            val utcCurrentTime: Long = (currentTimeSeconds + maxTime) % maxTime
            mHour = (utcCurrentTime / 3600).toInt()
            mMinute = ((utcCurrentTime - (mHour * 3600)) / 60).toInt()
        }
        // Order matters: the pickers and AM/PM wheel read mHour and mMinute, and the day toggles
        // read repeatDays, all set just above.
        initTimePicker()
        initRepeatDays()
        initTimeMode()
    }

    private fun initTimePicker() {
        // In 12-hour mode the hour wheel covers 1..12 and the half of the day comes from
        // pickerTimeMode, so getPickerTime must combine both.
        if (is24TimeMode()) {
            binding.pickerHour.minValue = 0
            binding.pickerHour.maxValue = 23
        } else {
            binding.pickerHour.minValue = 1
            binding.pickerHour.maxValue = 12
        }
        // 24-hour hours are zero-padded ("07"); 12-hour hours are not ("7").
        val formatHour = if (is24TimeMode()) "%02d" else "%d"
        if (!is24TimeMode()) {
            binding.pickerHour.value = ScheduleUtils.mode24To12Hour(mHour)
        } else {
            binding.pickerHour.value = mHour
        }
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values change only by scrolling.
        binding.pickerHour.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.pickerHour.setFormatter { value -> String.format(Locale.getDefault(), formatHour, value) }
        binding.pickerMinutes.maxValue = 59
        binding.pickerMinutes.minValue = 0
        binding.pickerMinutes.value = mMinute
        binding.pickerMinutes.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.pickerMinutes.setFormatter { value -> String.format(Locale.getDefault(), "%02d", value) }
    }

    private fun initTimeMode() {
        binding.pickerTimeMode.visibility = if (is24TimeMode()) View.GONE else View.VISIBLE
        binding.pickerTimeMode.setItems(
            arrayOf<IWheel>(
                WheelItem(getString(com.tuya.ota.R.string.timer_am)),
                WheelItem(getString(com.tuya.ota.R.string.timer_pm))
            )
        )

        if (!is24TimeMode()) {
            // Index 0 (AM) for hours 0–11 and 1 (PM) for 12–23, matching the item order set above;
            // getPickerTime treats index 1 as PM.
            binding.pickerTimeMode.selectedIndex = if (mHour < 12) 0 else 1
        }

        // For Chinese or Japanese locales a visible AM/PM wheel is moved to the first position in
        // pickerLy, ahead of the hour wheel.
        if (LocaleUtil.isZhJaLang() && binding.pickerTimeMode.visibility == View.VISIBLE) {
            val pickerTimeMode: View = binding.pickerTimeMode
            val pickerLy = binding.pickerLy
            pickerLy.removeView(pickerTimeMode)
            pickerLy.addView(pickerTimeMode, 0)
        }
    }

    private fun is24TimeMode(): Boolean {
        return DateFormat.is24HourFormat(this)
    }
    private fun initRepeatDays() {
        val repeatType =
            this.resources.getStringArray(cn.valvodor.milebex.R.array.repeatType)
        for (i in 0..6) {
            (binding.repeatLayout.getChildAt(i) as TextView).apply {
                // Labels are rotated by one: child 0 shows repeatType[6], child 1 shows
                // repeatType[0], and so on.
                text = repeatType[(i + 6) % 7]
                // A tap only flips the view's selection; repeatDays is not updated, because
                // getRepeatDays reads the views at save time.
                setOnClickListener { it.isSelected = !it.isSelected }
                isSelected = repeatDays[i]
            }.run {
                mDayViews.add(this)
            }
        }
        // Repeat mode is shown when at least one day is set; otherwise "only once" is selected and
        // the day row is hidden.
        setupRepeatLayout(repeatDays.any { it })

        // "Only once" clears all seven days, and "repeat" below selects all seven, so switching
        // modes overwrites any manual selection.
        binding.btnOnlyOnce.setOnClickListener {
            setupRepeatLayout(false)
            for (mDayView in mDayViews) {
                mDayView.isSelected = false
            }
        }
        binding.btnRepeat.setOnClickListener {
            setupRepeatLayout(true)
            for (mDayView in mDayViews) {
                mDayView.isSelected = true
            }
        }
    }
    /**
     * Keeps the two mode buttons mutually exclusive, bolds the active label, and shows the day row
     * only in repeat mode.
     */
    private fun setupRepeatLayout(isRepeat: Boolean) {
        binding.btnOnlyOnce.isSelected = !isRepeat
        binding.tvOnlyOnce.typeface = if (!isRepeat) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.btnRepeat.isSelected = isRepeat
        binding.tvRepeat.typeface = if (isRepeat) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.repeatLayout.visibility = if (isRepeat) View.VISIBLE else View.GONE
    }

    /**
     * Returns local seconds since midnight; in 12-hour mode the hour is first mapped to 0..23
     * using the PM flag, e.g. 8:05 in 24-hour mode gives 8*3600 + 5*60 = 29100.
     */
    private fun getPickerTime(): Long {
        var hour = binding.pickerHour.value
        val minute = binding.pickerMinutes.value
        if (!is24TimeMode()) {
            hour = ScheduleUtils.mode12To24Hour(hour, binding.pickerTimeMode.selectedIndex == 1)
        }
        return hour * 3600L + minute * 60L
    }

    private fun getTime(): Long {
        val hour = binding.pickerHour.value
        val minute = binding.pickerMinutes.value
        val amPm = binding.pickerTimeMode.selectedIndex
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.AM_PM, amPm)
        calendar.set(Calendar.HOUR, if (hour == 12) 0 else hour)
        calendar.set(Calendar.MINUTE, minute)
        return calendar.timeInMillis
    }

    /**
     * Reads the seven day views in order, then lets SceneDataUtils.getRepeatFromCurrentRegion
     * adjust the flags using the picked local time; the result is boxed into an ArrayList for
     * CruiseItem.repeatDay.
     */
    private fun getRepeatDays(): ArrayList<Boolean> {
        val booleans = BooleanArray(7)
        mDayViews.forEachIndexed { index, textView ->
            booleans[index] = textView.isSelected
        }
        return ArrayList(
            SceneDataUtils.getRepeatFromCurrentRegion(
                booleans,
                getPickerTime()
            ).asList()
        )
    }


}
