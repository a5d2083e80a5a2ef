/*
 * Holds the meter display units and the formulas for derived climate readings. The unit choices
 * live in SpAccessor under "meter_unit" and "meter_humi_unit", where 0 means °C or percent and 1
 * means °F or g/m³. The setters also push the change into unitState so observers refresh, while
 * the sync methods only persist. The conversion, range-text, dew point, VPD and absolute humidity
 * helpers depend on nothing but their arguments and the string and colour resources. meterAlarmMap
 * caches alarm results for the top-level alarm check.
 */
package com.valvodor.connector.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.annotation.IntDef

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.dto.MeterAlarmConditionData

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.regex.Pattern

import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.math.pow

object MeterUtil {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(typeHumidity, typeTemperature)
    annotation class MeterUnit

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(0, 1)
    annotation class HumiUnit

    const val typeHumidity = 0
    const val typeTemperature = 1
    /**
     * Cache of the last alarm inputs and result, keyed by the MAC without colons plus "_" plus the
     * alarm key; only isMeterDevicesAlarm fills it.
     */
    val meterAlarmMap: MutableMap<String?, MeterAlarmConditionData> = mutableMapOf()
    /**
     * Temperature units are emitted as 0/1 and humidity units as 2/3 so one flow carries both; -1
     * means no unit was set since start.
     */
    val unitState = MutableStateFlow(-1)

    @JvmStatic
    fun getUnit() = SpAccessor.getInt("meter_unit", 0)

    fun isUnitC() = getUnit() == 0

    fun getUnitToRN(): String {
        return if (isUnitC()) "°C" else "°F"
    }

    fun syncUnit(isUnitC: Boolean) {
        // true stores 0 and false stores 1; unlike setUnit this leaves unitState untouched.
        val v = 0.takeIf { isUnitC } ?: 1
        SpAccessor.put("meter_unit", v)
    }

    @MeterUnit
    fun setUnit(unit: Int) {
        SpAccessor.put("meter_unit", unit)
        unitState.value = unit
    }

    @HumiUnit
    fun setHumiUnit(unit: Int) {
        SpAccessor.put("meter_humi_unit", unit)
        unitState.value = unit + 2
    }

    fun syncHumiUnit(isHumiUnitP: Boolean) {
        val v = 0.takeIf { isHumiUnitP } ?: 1
        SpAccessor.put("meter_humi_unit", v)
    }

    fun getHumiUnit() = SpAccessor.getInt("meter_humi_unit", typeHumidity)

    fun isHumiUnitP() = getHumiUnit() == typeHumidity

    fun getHumiUnitText() = "g/m³".takeIf { !isHumiUnitP() }
        ?: "%"

    fun celsiusToFahrenheit(celsius: Double): Double {
        val d = 10.0
        // Works in truncated tenths with integer arithmetic: 25.0 becomes 250, 250*9/5 = 450, plus
        // 320 gives 770, and /10 gives 77.0.
        return ((celsius * d).toInt() * 9 / 5 + 320) / d
    }

    fun celsiusToFahrenheit(celsius: Float): Float {
        val s = 1f
        // The divisor is always 10 because 1 is raised to at least 10; the tenths arithmetic
        // matches the Double form, so 0.19 becomes 1*9/5 = 1, giving 32.1.
        return ((celsius * 10f).toInt() * 9 / 5 + 32 * 10) / s.coerceAtLeast(10f)
    }

    fun range2String(
        left: Float,
        right: Float,
        unit: String,
        inverse: Boolean,
        meterUnit: Int
    ): String {
        val decimalFormat = if (meterUnit == 0) {
            DecimalFormat("0")
        } else {
            DecimalFormat("0.0")
        }
        // DOWN truncates instead of rounding: 23.79 shows as 23 with format 0 or 23.7 with 0.0.
        decimalFormat.roundingMode = RoundingMode.DOWN
        val minStr = decimalFormat.format(left) + unit
        val maxStr = decimalFormat.format(right) + unit
        val result: String = if (inverse) {
            "$minStr~$maxStr"
        } else {
            // Non-inverse ranges read as two localized phrases for the lower and upper bound,
            // joined by a comma.
            resIdToString(cn.valvodor.milebex.R.string.meter_below, minStr) + "," +
                    resIdToString(cn.valvodor.milebex.R.string.meter_above, maxStr)

        }
        return result
    }

    fun range2String(
        left: String,
        right: String,
        unit: String,
        inverse: Boolean
    ): SpannableString {
        val span = ForegroundColorSpan(resIdToColor(cn.valvodor.milebex.R.color.c5))

        val result: String = if (inverse) {
            "$left$unit~$right$unit"
        } else {
            resIdToString(cn.valvodor.milebex.R.string.meter_below, left + unit) + "," +
                    resIdToString(cn.valvodor.milebex.R.string.meter_above, right + unit)

        }
        val resultSpan = SpannableString(result)
        // Colours only the separator, the tilde, whose index is the length of the text before it.
        if (inverse) {
            val strArray = result.split("~".toRegex()).toTypedArray()
            val start = strArray[0].length
            val end = start + 1
            resultSpan.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            val strArray = result.split(",".toRegex()).toTypedArray()
            // Colours the comma, then everything after the second comma-separated segment; these
            // indexes assume the localized phrases and values add no commas of their own.
            val start = result.split(",".toRegex()).toTypedArray()[0].length
            val end = start + 1
            resultSpan.setSpan(
                ForegroundColorSpan(
                    resIdToColor(
                        cn.valvodor.milebex.R.color.c5
                    )
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            resultSpan.setSpan(
                ForegroundColorSpan(
                    resIdToColor(
                        cn.valvodor.milebex.R.color.c5
                    )
                ), end + strArray[1].length, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return resultSpan
    }

    // 露点 (Magnus 公式)
    fun getDPTValue(t: Float, h: Int): Float {
        val a = 17.62
        val b = 243.12
        // Magnus form: for t = 25 and h = 50, 17.62*25/268.12 = 1.643 plus ln 0.5 = -0.693 gives r
        // = 0.950 and a dew point near 13.85 °C. An h of 0 makes the log -Infinity and the result
        // NaN.
        val r = (a * t / (b + t) + Math.log(h / 100.0))
        return (b * r / (a - r)).toFloat()
    }

    fun getVPDValue(t: Float, h: Int) : Float {
        val a = 17.27
        val b = 237.3
        val q = 0.61078
        // Saturation vapour pressure in kPa times the unsaturated fraction: t = 25 and h = 50 give
        // 0.61078*exp(1.646) ≈ 3.17, halved to about 1.58.
        return (q * Math.exp((a * t) / (t + b)) * (1 - h / 100.0f)).toFloat()
    }

    /**
     * 绝对湿度 (g/m³)
     * */
    fun getAbsHumiValue(t: Float, h: Int): Float {
        // Saturation pressure in hPa times 216.679 over absolute temperature, scaled by relative
        // humidity: t = 25 and h = 50 give 31.68*216.679/298.15*0.5 ≈ 11.5 g/m³.
        return (10.0.pow((7.5 * t / (237.3 + t))) * 6.1078 * 216.679 / (t + 273.15) * h / 100).toFloat()
    }

    /**
     * 判断是否合法字符
     * /：? " < > | *
     */
    fun containsIllegalString(string: String): Boolean {
        // Covers both the ASCII and full-width colon and question mark, plus curly quotes; find is
        // true on the first hit anywhere, and an empty string gives false.
        val regEx=Pattern.compile("[/：:*？?“”\"<>|]")
        val m = regEx.matcher(string)
        return m.find()
    }

    /**
     * toInt truncates toward zero: 25 gives 77, and -1 gives 30.2, then 30.
     */
    fun celsiusToFahrenheit(celsius: Int) = (celsius * 9.0f / 5 + 32).toInt()

    fun fahrenheitToCelsius(fahrenheit: Double) = (fahrenheit - 32).toFloat() * 0.5555556f

    /**
     * 0.5555556 approximates 5/9; 100 gives 37.78, truncated to 37.
     */
    fun fahrenheitToCelsius(fahrenheit: Int) = ((fahrenheit - 32) * 0.5555556f).toInt()
}
