/*
 * Lets the user set a single above-or-below threshold condition on temperature, humidity, dew
 * point, VPD or absolute humidity. setup loads a ConditionsItem from ARouterUtil memory data under
 * "conditionEntity", builds the top bar and wires each row to showBottomPickDialog with a type
 * code. The dialog shows a status wheel and a value wheel built by getValues, and the *ToIndex
 * helpers turn saved values back into wheel indexes, so they must follow the list layout getValues
 * produces. On confirm, setResultOK replaces the condition, writes the item back under the same
 * key and finishes with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.condition

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.celsiusToFahrenheit
import com.valvodor.connector.util.fahrenheitToCelsius
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivityIoSensorConditionBinding
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.ui.dialog.ScenesDoubleWheelDialog

import java.util.Locale

import kotlin.math.roundToInt

@Route(path = RoutePath.sceneConditionIOSensor)
class SceneIOSensorConditionActivity : BaseActivity<ActivityIoSensorConditionBinding>() {
    /**
     * Set in setup before any dialog can open. The index helpers read its first condition, and
     * setResultOK changes it and publishes it again.
     */
    private lateinit var sceneCondition: ConditionsItem

    /**
     * Type codes choose the value list, index mapping, dialog title and stored condition name. In
     * getValues any code other than these falls through to the humidity list.
     */
    private val typeTemp: Int = 0
    private val typeHumi: Int = 1
    private val typeDPT: Int = 2
    private val typeVPD: Int = 3
    private val typeAbsHumi: Int = 4

    // 摄氏度
    private val tempMin: Double = -40.0
    private val tempMax: Double = 60.0

    // 华氏度
    private val tempMinF: Int = -40
    private val tempMaxF: Int = 140

    /**
     * Whole-percent steps, so humiToIndex maps a value to value - 1.
     */
    private val humidityMin: Int = 1
    private val humidityMax: Int = 99

    // DPT温度（摄氏度）
    private val dptMin: Double = -60.0
    private val dptMax: Double = 60.0

    // DPT温度（华氏度）
    private val dptMinF: Int = -76
    private val dptMaxF: Int = 140

    private val vpdMin: Double = 0.0
    private val vpdMax: Double = 10.0

    /**
     * Absolute humidity steps by 0.5 g/m³, so 0..100 gives 201 entries and the last one is
     * relabelled.
     */
    private val absHumiMin: Double = 0.0
    private val absHumiMax: Double = 100.0

    /**
     * Read once when the activity is built, so the unit stays fixed while it is open. It picks the
     * Celsius or Fahrenheit list and decides how stored temperatures map to indexes.
     */
    private val isUnitC = MeterUtil.isUnitC()
    /**
     * These suffixes are appended to every list entry and later stripped by removeUnitText, so
     * both places must use the same strings.
     */
    private val unitCText = "°C"
    private val unitFText = "°F"
    private val unitPText = "%"
    private val unitKPaText = "kPa"
    private val unitGMText = "g/m³"

    /**
     * Celsius lists step by 0.5, e.g. -40.0°C, -39.5°C … 60.0°C (201 entries). Fahrenheit lists
     * use whole degrees, so on the -40..140 list the index is F - tempMinF.
     */
    private fun getValues(type: Int): List<String> {
        val powers: MutableList<String> = ArrayList()
        if (type == typeTemp) {
            if (isUnitC) {
                powers.addAll(getValuesWithInterval(tempMin, tempMax, 0.5, unitCText))
            } else {
                for (i in tempMinF..tempMaxF) {
                    // 华氏度-40 ~ 140
                    powers.add(i.toString() + unitFText)
                }
            }
        } else if (type == typeDPT) {
            if (isUnitC) {
                powers.addAll(getValuesWithInterval(dptMin, dptMax, 0.5, unitCText))
            } else {
                for (i in dptMinF..dptMaxF) {
                    // 华氏度-76 ~ 140
                    powers.add(i.toString() + unitFText)
                }
            }
        } else if (type == typeVPD) {
            powers.addAll(getValuesWithInterval(vpdMin, vpdMax, 0.05, unitKPaText))
        } else if (type == typeAbsHumi) {
            // 最后一项显示为99.99
            val list = getValuesWithInterval(absHumiMin, absHumiMax, 0.5, unitGMText)
            // getValuesWithInterval labels this last slot 100.00g/m³. getLastSelectValueIndex maps
            // a stored 99.99 back to 100.00 so that it lands here.
            list[list.size - 1] = "99.99" + unitGMText
            powers.addAll(list)
        } else {
            // Relative humidity list from 1% to 99%.
            for (i in humidityMin..humidityMax) {
                powers.add(i.toString() + unitPText)
            }
        }
        return powers
    }

    /**
     * Adds interval to a running sum from min while cur < max + interval, so the step at max is
     * kept even if the sum drifts slightly. kPa and g/m³ values are formatted with two decimals in
     * an English locale, e.g. 0.05kPa. Other values use Double.toString, e.g. -39.5°C.
     */
    private fun getValuesWithInterval(
        min: Double,
        max: Double,
        interval: Double,
        unitText: String
    ): ArrayList<String> {
        val list = ArrayList<String>()

        var cur = min
        while (cur < max + interval) {
            val curShow: Any = when (unitText) {
                unitKPaText, unitGMText -> String.format(Locale.ENGLISH, "%.2f", cur)
                else -> cur
            }
            list.add(curShow.toString() + unitText)
            cur += interval
        }
        return list
    }

    private fun removeUnitText(value: String): String {
        return value.replace(unitCText, "").replace(unitFText, "")
            .replace(unitPText, "").replace(",", ".")
            .replace(unitKPaText, "").replace(unitGMText, "")
    }

    /**
     * In Celsius the index is (t + 40) / 0.5, rounded, so "25" gives 130, the 25.0°C slot.
     * Otherwise the stored string is converted with celsiusToFahrenheit, rounded and offset by
     * tempMinF. Input outside the checked range throws, and getLastSelectValueIndex catches it.
     */
    private fun tempToIndex(temp: String): Int {
        if (isUnitC) {
            if (temp.toFloat().toDouble() in tempMin..tempMax) {
                return ((temp.toFloat() - tempMin) / 0.5).roundToInt()
            } else {
                throw Exception("温度超出范围（${tempMin.toInt()} ~ $tempMax）")
            }
        } else {
            if (temp.toFloat().toInt() in tempMinF..tempMaxF) {
                return temp.toFloat().celsiusToFahrenheit().roundToInt() - tempMinF
            } else {
                throw Exception("温度超出范围（${tempMinF} ~ $tempMaxF）")
            }
        }
    }

    /**
     * Works like tempToIndex over the dew point range. In Celsius the index is (t + 60) / 0.5, so
     * "25" gives 170. In Fahrenheit it is the converted value minus dptMinF, because that list
     * starts at -76°F.
     */
    private fun dptToIndex(dptTemp: String): Int {
        if (isUnitC) {
            if (dptTemp.toFloat().toDouble() in dptMin..dptMax) {
                return ((dptTemp.toFloat() - dptMin) / 0.5).roundToInt()
            } else {
                throw Exception("DPT温度超出范围（${dptMin.toInt()} ~ ${dptMax.toInt()}）")
            }
        } else {
            if (dptTemp.toFloat().toInt() in dptMinF..dptMaxF) {
                return dptTemp.toFloat().celsiusToFahrenheit().roundToInt() - dptMinF
            } else {
                throw Exception("DPT温度超出范围（${dptMinF} ~ $dptMaxF）")
            }
        }
    }

    /**
     * For example "2" gives 40, the slot labelled 2.00kPa.
     */
    private fun vpdToIndex(vpdValue: String): Int {
        // 四舍五入，避免浮点误差导致索引偏小
        return Math.round(vpdValue.toDouble() / 0.05).toInt()
    }

    /**
     * Truncates instead of rounding: "10" gives 20 and "100.00" gives 200, the last slot.
     */
    private fun absHumiToIndex(absHumiValue: String): Int {
        return (absHumiValue.toDouble() / 0.5).toInt()
    }

    /**
     * "55" gives 54. A non-integer string throws NumberFormatException.
     */
    private fun humiToIndex(humiValue: String): Int {
        return humiValue.toInt() - 1
    }

    /**
     * Returns 0 for "up" and 1 for "below", in the same order as the conditions list in
     * showBottomPickDialog. Returns -1 when there is no condition, the name belongs to another
     * type or the status is unknown, and the caller then uses its default.
     */
    private fun getLastSelectStatusIndex(type: Int): Int {
        var index = -1
        val item = sceneCondition.condition.firstOrNull() ?: return index
        try {
            val status = item.status
            if (type == typeTemp && item.name == "temp") {
                index = if (status == "below") 1 else if (status == "up") 0 else -1
            } else if (type == typeHumi && item.name == "humidity") {
                index = if (status == "below") 1 else if (status == "up") 0 else -1
            } else if (type == typeDPT && item.name == "DewpointTemp") {
                index = if (status == "below") 1 else if (status == "up") 0 else -1
            } else if (type == typeVPD && item.name == "vpd") {
                index = if (status == "below") 1 else if (status == "up") 0 else -1
            } else if (type == typeAbsHumi && item.name == "absHumidity") {
                index = if (status == "below") 1 else if (status == "up") 0 else -1
            }
        } catch (e: Throwable) {
            Logger.d("MeterScene 设置status缓存值出错：${e.message}")
        }
        return index
    }

    /**
     * Returns -1 when there is no condition, its value is blank, its name belongs to another type,
     * or parsing or the range check throws.
     */
    private fun getLastSelectValueIndex(type: Int): Int {
        var index = -1
        val item = sceneCondition.condition.firstOrNull() ?: return index
        val value = item.value.ifBlank { null } ?: return index
        try {
            if (type == typeTemp && item.name == "temp") {
                index = tempToIndex(value)
            } else if (type == typeHumi && item.name == "humidity") {
                index = humiToIndex(value)
            } else if (type == typeDPT && item.name == "DewpointTemp") {
                index = dptToIndex(value)
            } else if (type == typeVPD && item.name == "vpd") {
                index = vpdToIndex(value)
            } else if (type == typeAbsHumi && item.name == "absHumidity") {
                // "99.99" / 0.5 truncates to 199, one slot short. Mapping it to 100.00 gives 200,
                // the relabelled last entry.
                val valueOld = if (value == "99.99") "100.00" else value
                index = absHumiToIndex(valueOld)
            }
        } catch (e: Exception) {
            Logger.d("MeterScene 设置value缓存值出错：$e")
        }
        return index
    }

    override fun setup() {
        // Throws if nothing of this type was stored under the key before the activity started.
        sceneCondition =
            ARouterUtil.retrieveMemData("conditionEntity")!! as ConditionsItem
        Logger.d("MeterScene", sceneCondition.condition.toString())

        // 标题栏：居中标题、左侧返回按钮、右侧隐藏的文字按钮
        val topBar = binding.topBar
        // The title is limited to 60% of the screen width and one ellipsized line.
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.title_condition_setting)
        titleView.visibility = View.VISIBLE
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        // The right text action starts empty, hidden and with a no-op click, and is handed to
        // QMUITopBarWrapper with the other two views.
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        topBar.addRightView(rightView, R.id.top_bar_right_text, rightParams)
        // If colouring the bar or making the status bar translucent fails, the error is only
        // printed and setup carries on.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topBar)

        // The dew point, VPD and absolute humidity rows appear only when the caller sets
        // IS_IO_SENSOR. Temperature and humidity are always shown.
        val showIoSensor = intent.getBooleanExtra(IS_IO_SENSOR, false)
        binding.absHumiSet.visibility = if (showIoSensor) View.VISIBLE else View.GONE
        binding.vpdSet.visibility = if (showIoSensor) View.VISIBLE else View.GONE
        binding.dptSet.visibility = if (showIoSensor) View.VISIBLE else View.GONE

        binding.tempSet.setOnClickListener {
            showBottomPickDialog(typeTemp)
        }
        binding.humiSet.setOnClickListener {
            showBottomPickDialog(typeHumi)
        }
        binding.dptSet.setOnClickListener {
            showBottomPickDialog(typeDPT)
        }
        binding.vpdSet.setOnClickListener {
            showBottomPickDialog(typeVPD)
        }
        binding.absHumiSet.setOnClickListener {
            showBottomPickDialog(typeAbsHumi)
        }
    }

    companion object {
        const val IS_IO_SENSOR = "sb_is_io_sensor"
    }

    /**
     * Pairs each label with "" to fit the dialog's pair type. The confirm callback reads .first
     * back.
     */
    private fun List<String>.toPair() = ArrayList(this.map { it to "" })


    private fun showBottomPickDialog(type: Int) {
        val above = String.format(
            Locale.getDefault(),
            getString(R.string.scene_meter_higher_than), ""
        )
        val below = String.format(
            Locale.getDefault(),
            getString(R.string.scene_meter_lower_than), ""
        )

        // 使用 status 来获取是高于还是低于, 高于："up", 低于："below"
        val conditions =
            arrayListOf(Pair(above, "up"), Pair(below, "below"))
        // With no usable saved status, humidity and absolute humidity start on "below" (1) and the
        // rest on "up" (0).
        val lastDefaultIndex = when (type) {
            typeHumi, typeAbsHumi -> 1
            else -> 0
        }
        var selectedStatus = getLastSelectStatusIndex(type)
        if (selectedStatus == -1) selectedStatus = lastDefaultIndex

        val values = getValues(type)
        // The default slots are 25° for temperatures, 55%, 2 kPa and 10 g/m³, e.g. index 130 for
        // Celsius temperature. Any index outside the list falls back to 0.
        var defaultIndex =
            if (type == typeTemp) {
                tempToIndex("25")
            } else if (type == typeHumi) {
                humiToIndex("55")
            } else if (type == typeDPT) {
                dptToIndex("25")
            } else if (type == typeVPD) {
                vpdToIndex("2")
            } else if (type == typeAbsHumi) {
                absHumiToIndex("10")
            } else -1
        if (defaultIndex < 0 || defaultIndex >= values.size) {
            defaultIndex = 0
        }
        var selectedValue = getLastSelectValueIndex(type)
        if (selectedValue == -1) selectedValue = defaultIndex

        val dialogTitle = when (type) {
            typeTemp -> R.string.text_temperature
            typeHumi -> R.string.text_humidity
            typeDPT -> R.string.io_sensor_dpt
            typeVPD -> R.string.io_sensor_vpd
            typeAbsHumi -> R.string.io_sensor_abs_humidity
            else -> -1
        }.let {
            if (it != -1) it.resIdToString() else ""
        }

        ScenesDoubleWheelDialog<String, String>(this).apply {
            setTitle(dialogTitle)
            setOptions(
                conditions,
                values.toPair(),
                selectedStatus, selectedValue, false
            )
            // firstValue is a (label, status) pair from conditions, so its second is "up" or
            // "below".
            show { firstValue, secondValue ->
                setTitle(R.string.scene_sunrise_start_time.resIdToString())
                val conditionItem = ConditionItem()
                conditionItem.status = firstValue.second
                conditionItem.name = if (type == typeTemp) "temp"
                else if (type == typeHumi) "humidity"
                else if (type == typeDPT) "DewpointTemp"
                else if (type == typeVPD) "vpd"
                else if (type == typeAbsHumi) "absHumidity"
                else "humidity"
                // If the value wheel returns no label, setResultOK is not called and the activity
                // is not finished.
                secondValue?.first?.run {
                    var value = removeUnitText(this)
                    // 除去单位的数字间隔必须是'.'
                    if ((type == typeTemp || type == typeDPT) && !isUnitC) {
                        value = String.format(
                            Locale.ENGLISH, "%.2f",
                            value.toFloat().fahrenheitToCelsius()
                        )
                    }
                    conditionItem.value = value
                    setResultOK(conditionItem)
                }
            }
        }
    }

    private fun setResultOK(conditionItem: ConditionItem) {
        // Replaces any earlier conditions, leaving exactly one.
        sceneCondition.condition.clear()
        sceneCondition.condition.add(conditionItem)
        sceneCondition.conditionType = conditionItem.name
        // The name joins the show name and the generated description with '✚'. Both are read after
        // the condition list has been replaced.
        sceneCondition.name = StringBuilder().apply {
            append(sceneCondition.getShowName(this@SceneIOSensorConditionActivity))
            append('✚')
            append(sceneCondition.generateDescript(this@SceneIOSensorConditionActivity))
        }.toString()
        // An existing ID is kept, and only an empty one gets a new generated ID.
        if (TextUtils.isEmpty(sceneCondition.conditionID)) {
            sceneCondition.conditionID = ConditionsItem.generateConditionId()
        }
        // Republishes the item under the same key that setup read, before RESULT_OK and finish.
        ARouterUtil.putMemData(
            "conditionEntity", sceneCondition
        )
        setResult(RESULT_OK)
        finish()
    }
}
