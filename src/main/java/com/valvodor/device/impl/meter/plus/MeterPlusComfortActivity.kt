/*
 * Shows and edits a meter's comfort ranges for temperature and humidity, then sends them to the
 * device. setup builds the top bar, looks up the device from the deviceMac extra, and calls
 * initData, initTablayout and initSeekbar in that order, because the tab choice and seekbar ranges
 * depend on the mode, unit and limits that initData loads. Mode 0 shows the fixed preset and mode
 * 1 the custom values. Two range seekbars hold the live selection, and any drag that leaves the
 * preset switches to the custom tab. saveComfortSetting reads the seekbars, converts Fahrenheit
 * back to Celsius and sends one command, closing the screen on a successful reply.
 */
package com.valvodor.device.impl.meter.plus

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.seekbar.OnRangeChangedListener
import com.valvodor.common.widget.seekbar.RangeSeekBar
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.connector.util.fahrenheitToCelsius
import com.valvodor.connector.util.roundToFloat
import com.valvodor.connector.util.seekBarValueToTemp
import com.valvodor.connector.util.tempToSeekBarValue
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityMeterPlusComfortBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ReplyParser
import java.text.DecimalFormat

@Route(path = RoutePath.deviceMeterPlusComfort)
class MeterPlusComfortActivity : DeviceOperateActivity<ActivityMeterPlusComfortBinding>() {
    private val tag = "MeterPlusComfortActivity"
    /**
     * Read once when the activity is created and not reread. initData and saveComfortSetting both
     * branch on it.
     */
    private var unit = MeterUtil.getUnit()
    /**
     * Suffix for temperature texts. It is empty until initData sets it to °C or °F.
     */
    private var unitText = ""
    /**
     * Passed to range2String as the number of decimals, so temperature shows one decimal and
     * humidity (typeHumidity, 0) shows none.
     */
    private val typeTemperature = 1
    private var typeHumidity = 0
    /**
     * Mode codes match the tab positions: 0 is the preset tab and 1 the custom tab, so
     * onTabSelected can store tab.position straight into mode.
     */
    private var modeNormal = 0
    private val modeCustomize = 1
    private var mode = modeNormal
    /**
     * Slider limits in the display unit. They start as Celsius values, are narrowed for
     * WoIOSensor, and are converted to Fahrenheit in initData.
     */
    private var tempMin = -20f
    private var tempMax = 80f

    private var humidityMin = 1
    private var humidityMax = 99

    /**
     * Fixed preset shown on the first tab. In Fahrenheit the high end is pinned to 79 instead of
     * converted, and saveComfortSetting maps 79 back to 26.
     */
    private var constComfortTempLow = 20f
    private var constComfortTempHigh = 26f

    private var constComfortHumidityLow = 30
    private var constComfortHumidityHigh = 70

    /**
     * Custom range, starting as the full span. initData replaces it with the device's stored
     * values, and it is replaced again by the seekbar positions after each drag and on save.
     */
    private var targetComfortTempLow = -20f

    private var targetComfortTempHigh = 80f

    private var targetComfortHumidityLow = 1
    private var targetComfortHumidityHigh = 99

    /**
     * Builds a custom top bar. It has a bold single-line title capped at 60% of the screen width,
     * a 40dp back button with 8dp padding, and a hidden right text with an empty click handler.
     */
    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.meter_comfort_level_settings)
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
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // Status-bar colouring is wrapped so that a failure there only prints a stack trace and
        // setup carries on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        // The !! throws if the launching intent has no deviceMac extra. A MAC that is missing from
        // the device cache is instead logged together with the cached keys, and the screen closes.
        val deviceMac = intent.getStringExtra("deviceMac")!!
        device = DeviceUtil.getDevice(deviceMac)
        if (device == null) {
            Logger.e("严重错误，设备信息丢失.设备Mac:$deviceMac   缓存设备列表:${DeviceUtil.getCacheDevices().keys.toTypedArray().joinToString(",", "[", "]")}")
            finish()
            return
        }
        // Order matters. initData sets mode, unit and limits; initTablayout selects the tab from
        // mode; initSeekbar sets ranges and thumbs; the text and tab updates then read the
        // seekbars.
        initData()
        initTablayout()
        initSeekbar()
        updateTempRangeText()
        updateHumidityRangeText()
        updateTablayout()
        binding.save.setOnClickListener { saveComfortSetting() }
    }

    /**
     * Loads the stored mode and custom range, converts them to the display unit, and clamps them
     * to the slider limits.
     */
    private fun initData() {
        // WoIOSensor uses -40..60 °C instead of -20..80 °C. This runs before the unit conversion,
        // so the new limits are converted too.
        if (device?.devType == DeviceType.WoIOSensor.code) {
            tempMin = -40f
            tempMax = 60f
            targetComfortTempLow = -40f
            targetComfortTempHigh = 60f
        }
        device?.apply {
            mode = getRunIntValue(RunDataType.WO_METER_COMFORT_MODE)
            targetComfortTempLow = getRunFloatValue(RunDataType.WO_METER_T_CL_VALUE)
            targetComfortTempHigh = getRunFloatValue(RunDataType.WO_METER_T_CH_VALUE)
            targetComfortHumidityLow = getRunIntValue(RunDataType.WO_METER_H_CL_VALUE)
            targetComfortHumidityHigh = getRunIntValue(RunDataType.WO_METER_H_CH_VALUE)
            Logger.i(tag, "mode:$mode--tempLow:$targetComfortTempLow--tempHigh:$targetComfortTempHigh--humiLow:$targetComfortHumidityLow--humiHigh:$targetComfortHumidityHigh")
            // unit 1 is Fahrenheit
            unitText = if (unit != 1) "°C" else {
                tempMin = celsiusToFahrenheit(tempMin)
                tempMax = celsiusToFahrenheit(tempMax)
                constComfortTempLow = celsiusToFahrenheit(constComfortTempLow)
                constComfortTempHigh = 79f
                targetComfortTempLow = celsiusToFahrenheit(targetComfortTempLow)
                // A stored high of exactly 26 °C becomes 79 °F, the same as the preset, so a
                // device on the preset still compares equal to constComfortTempHigh in
                // calibrationMode.
                targetComfortTempHigh = if (targetComfortTempHigh == 26f) {
                    79f
                }else{
                    celsiusToFahrenheit(targetComfortTempHigh)
                }
                "°F"
            }
            // Clamping happens after conversion, so both sides are in the same unit. For example,
            // a stored low of -30 °C on a regular meter is raised to -20. Humidity is clamped the
            // same way to 1..99.
            if (targetComfortTempLow < tempMin) {
                targetComfortTempLow = tempMin
            }
            if (targetComfortTempHigh > tempMax) {
                targetComfortTempHigh = tempMax
            }
            if (targetComfortHumidityLow < humidityMin) {
                targetComfortHumidityLow = humidityMin
            }
            if (targetComfortHumidityHigh > humidityMax) {
                targetComfortHumidityHigh = humidityMax
            }
            // A device that reports mode 0 but stores values differing from the preset is shown as
            // custom.
            calibrationMode()
        }
    }

    /**
     * Adds the preset and custom tabs. The listener is attached after addTab, so TabLayout's
     * automatic selection of the first added tab does not fire it.
     */
    private fun initTablayout() {
        binding.meterComfortTl.apply {
            val first = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.meter_human)

            }
            val two = newTab().apply {
                setCustomView(R.layout.tab_item_single_text)
                findTabCustomTextView(this)?.setText(R.string.meter_customize)
            }
            addTab(first)
            addTab(two)
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    findTabCustomTextView(tab)?.setTypeface(null, Typeface.BOLD)
                    // Moves both seekbars to the preset or to the stored custom values before mode
                    // follows the tab.
                    updateSeekbarDataByTabIndex(tab.position)
                    mode = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    findTabCustomTextView(tab)?.setTypeface(null, Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    findTabCustomTextView(tab)?.setTypeface(null, Typeface.BOLD)
                }
            })
            // If mode is 0, the first tab is already selected, so only onTabReselected runs and
            // the thumbs keep what initSeekbar sets. Mode 1 fires onTabSelected.
            selectTab(getTabAt(mode))
        }
    }

    /**
     * Returns null when the tab has no custom view or the view lacks tab_text, which is why
     * callers use safe calls.
     */
    private fun findTabCustomTextView(tab: TabLayout.Tab): TextView? {
        return tab.customView?.findViewById(R.id.tab_text)
    }

    /**
     * Sets both range seekbars' limits and starting thumbs from mode, and installs the drag
     * listeners.
     */
    private fun initSeekbar() {
        binding.apply {
            val temperatureSeekBar = temperatureSeekBar
            val humiditySeekBar = humiditySeekBar
            val tempMinTv = tempMinTv
            val tempMaxTv = tempMaxTv
            temperatureSeekBar.setInverseState(true)
            humiditySeekBar.setInverseState(true)

            temperatureSeekBar.setIndicatorTextDecimalFormat("0%")
            temperatureSeekBar.setLeftIndicatorText("Any")
            temperatureSeekBar.setRightIndicatorText("Any")
            // Limits go through tempToSeekBarValue, so the bar works in its own scale and every
            // reading is mapped back with seekBarValueToTemp. The third argument follows
            // MeterUtil.isUnitC(), not the unit field.
            temperatureSeekBar.setRange(tempToSeekBarValue(tempMin), tempToSeekBarValue(tempMax), if (MeterUtil.isUnitC()) 1f else 1.8f)
            tempMinTv.text = tempMin.toString() + unitText
            tempMaxTv.text = tempMax.toString() + unitText

            humiditySeekBar.setIndicatorTextDecimalFormat("0%")
            humiditySeekBar.setLeftIndicatorText("Any")
            humiditySeekBar.setRightIndicatorText("Any")
            humiditySeekBar.setRange(humidityMin.toFloat(), humidityMax.toFloat())
            // Starting thumbs are the preset values in mode 0 and the loaded custom range
            // otherwise.
            if (mode == modeNormal) {
                temperatureSeekBar.setValue(tempToSeekBarValue(constComfortTempLow), tempToSeekBarValue(constComfortTempHigh))
                humiditySeekBar.setValue(constComfortHumidityLow.toFloat(), constComfortHumidityHigh.toFloat())
            } else {
                temperatureSeekBar.setValue(tempToSeekBarValue(targetComfortTempLow), tempToSeekBarValue(targetComfortTempHigh))
                humiditySeekBar.setValue(targetComfortHumidityLow.toFloat(), targetComfortHumidityHigh.toFloat())
            }
            temperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                // Runs while the thumb moves and only refreshes the label. The targets are
                // committed on release.
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    updateTempRangeText()
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    val left = view.leftValue
                    val right = view.rightValue
                    targetComfortTempLow = seekBarValueToTemp(left)
                    targetComfortTempHigh = seekBarValueToTemp(right)
                    // A thumb that lands on a limit is set again to the bar's exact min or max
                    // progress. A low equal to the high collapses both thumbs onto the left value.
                    if (targetComfortTempLow == tempMin) {
                        temperatureSeekBar.setValue(temperatureSeekBar.minProgress, right)
                    }
                    if (targetComfortTempHigh == tempMax) {
                        temperatureSeekBar.setValue(left, temperatureSeekBar.maxProgress)
                    }
                    if (targetComfortTempLow == targetComfortTempHigh) {
                        temperatureSeekBar.setValue(view.leftValue, view.leftValue)
                    }
                    // Switches to the custom tab if the released range differs from the preset.
                    updateTablayout()
                }
            })
            humiditySeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    updateHumidityRangeText()
                }

                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    val left = view.leftValue
                    val right = view.rightValue
                    // toInt truncates, so a thumb at 45.7 stores 45.
                    targetComfortHumidityLow = left.toInt()
                    targetComfortHumidityHigh = right.toInt()
                    if (targetComfortHumidityLow == humidityMin) {
                        humiditySeekBar.setValue(humiditySeekBar.minProgress, right)
                    }
                    if (targetComfortHumidityHigh == humidityMax) {
                        humiditySeekBar.setValue(left, humiditySeekBar.maxProgress)
                    }
                    if (targetComfortHumidityLow == targetComfortHumidityHigh) {
                        humiditySeekBar.setValue(view.leftValue, view.leftValue)
                    }
                    updateTablayout()
                }
            })
        }
    }

    /**
     * The label is built from the thumbs, not from the target fields, so it shows a drag that is
     * still in progress.
     */
    private fun updateTempRangeText() {
        binding.apply {
            val seekBar = temperatureSeekBar
            val string = range2String(seekBarValueToTemp(seekBar.leftValue).toDouble(), seekBarValueToTemp(seekBar.rightValue).toDouble(), unitText, typeTemperature)
            tempRange.text = string
        }
    }

    private fun updateHumidityRangeText() {
        binding.apply {
            val seekBar = humiditySeekBar
            val string = range2String(seekBar.leftValue.toInt().toDouble(), seekBar.rightValue.toInt().toDouble(), "%", typeHumidity)
            humidityRange.text = string
        }
    }

    /**
     * Formats the low and high values with ral decimals and greys the tilde between them.
     */
    private fun range2String(float1: Double, float2: Double, unit: String, ral: Int): SpannableString {
        //设定格式，如果不想只有整数，想要保留一位小数0.00就是两位小数，以此类推
        var sb = StringBuilder("0")
        // ral 1 builds the pattern 0.0 and ral 0 builds 0. For example, 20, 26, °C and 1 give
        // 20.0°C~26.0°C.
        if (ral != 0)
            sb = StringBuilder("0.")
        for (i in ral downTo 1) {
            sb.append("0")
        }

        val decimalFormat = DecimalFormat(sb.toString())
        val s1 = "${decimalFormat.format(float1)}$unit~${decimalFormat.format(float2)}$unit"

        // c[0] is the text before the tilde. In the example it is 20.0°C with length 6, so the
        // span covers index 6 to 7, which is the tilde alone.
        val c = s1.split("~".toRegex()).toTypedArray()
        val colorSpan = ForegroundColorSpan(Color.LTGRAY)
        val spanStr = SpannableString(s1)
        spanStr.setSpan(colorSpan, c[0].length, c[0].length + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spanStr
    }

    /**
     * Index 0 shows the preset and any other index shows the stored custom range. The target
     * fields are not changed here.
     */
    private fun updateSeekbarDataByTabIndex(index: Int) {
        if (index == 0) {
            binding.apply {
                temperatureSeekBar.setValue(tempToSeekBarValue(constComfortTempLow), tempToSeekBarValue(constComfortTempHigh))
                humiditySeekBar.setValue(constComfortHumidityLow.toFloat(), constComfortHumidityHigh.toFloat())
            }
        } else {
            binding.apply {
                temperatureSeekBar.setValue(tempToSeekBarValue(targetComfortTempLow), tempToSeekBarValue(targetComfortTempHigh))
                humiditySeekBar.setValue(targetComfortHumidityLow.toFloat(), targetComfortHumidityHigh.toFloat())
            }
        }
    }

    /**
     * Compares the target fields, not the thumbs, with the preset. When they differ, it refreshes
     * the targets from the thumbs and selects the custom tab, which sets mode to 1 through
     * onTabSelected. If the custom tab is already selected, TabLayout reports a reselect and mode
     * is left as it is.
     */
    private fun updateTablayout() {
        binding.apply {
            val temperatureSeekBar = temperatureSeekBar
            val humiditySeekBar = humiditySeekBar
            val tempStartPercent = seekBarValueToTemp(temperatureSeekBar.leftValue)
            val tempEndPercent = seekBarValueToTemp(temperatureSeekBar.rightValue)
            Logger.d(tag, "origin temp left:$tempStartPercent---origin right:$tempEndPercent")
            val humidityStartPercent = humiditySeekBar.leftValue.toInt().toFloat()
            val humidityEndPercent = humiditySeekBar.rightValue.toInt().toFloat()
            Logger.d(tag, "temp left:$tempStartPercent---right:$tempEndPercent")
            Logger.d(tag, "humidity left:$humidityStartPercent---right:$humidityEndPercent")
            if (targetComfortTempLow == constComfortTempLow && targetComfortTempHigh == constComfortTempHigh && targetComfortHumidityLow == constComfortHumidityLow && targetComfortHumidityHigh == constComfortHumidityHigh) {
            } else {
                targetComfortTempLow = seekBarValueToTemp(temperatureSeekBar.leftValue)
                targetComfortTempHigh = seekBarValueToTemp(temperatureSeekBar.rightValue)
                targetComfortHumidityLow = humiditySeekBar.leftValue.toInt()
                targetComfortHumidityHigh = humiditySeekBar.rightValue.toInt()
                meterComfortTl.selectTab(meterComfortTl.getTabAt(1))
            }
        }
    }

    /**
     * Saves whatever the seekbars show, so the save button does not depend on a drag release
     * having updated the targets.
     */
    private fun saveComfortSetting() {
        TipUtil.showLoading(this)
        binding.apply {
            targetComfortTempLow = seekBarValueToTemp(temperatureSeekBar.leftValue)
            targetComfortTempHigh = seekBarValueToTemp(temperatureSeekBar.rightValue)
            targetComfortHumidityLow = humiditySeekBar.leftValue.toInt()
            targetComfortHumidityHigh = humiditySeekBar.rightValue.toInt()
        }
        // A mode 0 whose values differ from the preset goes out as mode 1.
        calibrationMode()
        // unit 1 is Fahrenheit; the device stores Celsius
        var sendTempLow = targetComfortTempLow
        var sendTempHigh = targetComfortTempHigh
        if (unit == 1) {
            sendTempLow = roundToFloat(fahrenheitToCelsius(targetComfortTempLow), 1)
            // 79 °F maps back to exactly 26, so the preset high round-trips. Other values are
            // converted and rounded to one decimal.
            sendTempHigh = if (targetComfortTempHigh == 79f) {
                26f
            }else{
                roundToFloat(fahrenheitToCelsius(targetComfortTempHigh), 1)
            }
        }
        val cmd = CmdGenerator.meterPlusComfortSetting(
            mode,
            sendTempLow, sendTempHigh,
            targetComfortHumidityLow, targetComfortHumidityHigh
        )
        Logger.i(tag, "save--mode:$mode--tempLow:$sendTempLow--tempHigh:$sendTempHigh--humiLow:$targetComfortHumidityLow--humiHigh:$targetComfortHumidityHigh")

        // The loading tip stays up until sendDeviceData returns. A reply that passes
        // checkReplySuccess closes the screen; any other reply shows a retry toast and keeps the
        // screen open.
        lifecycleScope.launchWhenCreated {
            device?.apply {
                // Refreshes cmdConnectType for this device before sending. The cast throws if
                // device is not a PhysicalDevice.
                updateCmdConnectType(this as PhysicalDevice)
            }
            val ret = sendDeviceData(cmd, cmdConnectType)
            dismissLoadingWindow()
            if (ReplyParser.checkReplySuccess(ret)){
                finish()
            }else{
                TipUtil.showToast(this@MeterPlusComfortActivity, R.string.failed_connect_try_later)
            }
        }
    }

    /**
     * Only moves mode from 0 to 1, when the targets leave the preset. Mode 1 is never set back to
     * 0 here, even if the values match the preset again.
     */
    private fun calibrationMode() {
        if (mode == modeNormal) {
            if (targetComfortTempLow == constComfortTempLow && targetComfortTempHigh == constComfortTempHigh && targetComfortHumidityLow == constComfortHumidityLow && targetComfortHumidityHigh == constComfortHumidityHigh) {
            } else {
                mode = modeCustomize
            }
        }
    }
}
