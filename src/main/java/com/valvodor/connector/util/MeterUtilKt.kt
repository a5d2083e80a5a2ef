/*
 * Top-level helpers that turn device readings into display text, decide meter alarms and convert
 * between Celsius and Fahrenheit, seek-bar positions and integer server values.
 * isMeterDevicesAlarm reads a device's alarm config from SpAccessor and reuses
 * MeterUtil.meterAlarmMap when the inputs match. Otherwise it runs getMeterAlarm, which computes
 * dew point, VPD or absolute humidity through MeterUtil and compares the result with the
 * configured bounds. The server forms keep temperature, dew point and absolute humidity in tenths
 * and VPD in hundredths.
 */
package com.valvodor.connector.util

import cn.valvodor.milebex.R

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.MeterAlarmConditionData

import java.math.BigDecimal
import java.util.Locale

import kotlin.math.roundToInt

fun Float.roundToFloat(decimalPlace: Int): Float {
    // Going through toString avoids the float's binary expansion, so 2.675f rounds half-up to 2.68
    // rather than down.
    return BigDecimal(this.toString()).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
        .toFloat()
}

fun getTempText(device: IDevice): String {
    val tempC = device.getRunFloatValue(RunDataType.WO_TEMPERATURE)
    // Celsius shows the raw float; Fahrenheit shows one decimal in the device locale, so the
    // decimal mark may be a comma.
    return if (MeterUtil.isUnitC()) "$tempC°C" else "${String.format(Locale.getDefault(), "%1$.1f", MeterUtil.celsiusToFahrenheit(tempC))}°F"
}

fun getHumiText(device: IDevice): String {
    val humi = device.getRunIntValue(RunDataType.WO_HUMIDITY)
    return if (MeterUtil.isHumiUnitP()) "$humi%" else {
        val temp = device.getRunFloatValue(RunDataType.WO_TEMPERATURE)
        "${(MeterUtil.getAbsHumiValue(temp, humi) * 100).roundToInt().let { it /100.0 }}g/m³"
    }
}

fun getHumiIcon(): Int {
    return R.mipmap.icon_16pt_humidity_default.takeIf { MeterUtil.isHumiUnitP() }
        ?: R.mipmap.icon_16pt_abs_humi_default
}

fun isMeterDevicesAlarm(
    mac: String,
    key: String,
    temp: Float,
    humi: Int
): Boolean {
    try {
        //SP + alarID Key
        val spMeterKey = mac.replace(":", "") + "_" + key
        val config = SpAccessor.getString(spMeterKey, "")
        val sameCondition = MeterUtil.meterAlarmMap[spMeterKey]
        // Zero humidity returns false before the cache is read or written.
        if (humi == 0) return false
        // The cached result is reused only when the stored entry's isSameCondition accepts these
        // inputs; otherwise the result is recomputed and replaces the entry.
        val isSame = sameCondition?.isSameCondition(temp, humi, config) ?: false
        if (isSame) {
            return sameCondition?.result ?: false
        } else {
            val res = getMeterAlarm(config, key, temp, humi)
            MeterUtil.meterAlarmMap[spMeterKey] = MeterAlarmConditionData(
                temp,
                humi,
                config,
                res
            )
            return res
        }
    } catch (e: Exception) {
        // Any exception from the lookup or the formulas counts as no alarm.
        e.printStackTrace()
        return false
    }
}

private fun getMeterAlarm(
    config: String?,
    alaButton: String,
    temperature: Float,
    humidity: Int
): Boolean {

    if (config.isNullOrEmpty()) return false
    // Config is "mode;low;high": mode 1 alarms outside the bounds and mode 2 inside them; a
    // missing, short or unparsable config means no alarm.
    val args = config.split(";")
    if (args.size < 3) return false
    val value1 = args[0].toIntOrNull() ?: return false
    if (!listOf(1, 2).contains(value1)) return false
    val value2 = args[1].toFloatOrNull()
    val value3 = args[2].toFloatOrNull()
    if (value2 == null || value3 == null) return false

    // Each reading is rounded as it is displayed, dew point to 0.1 and VPD and absolute humidity
    // to 0.01; an unknown key means no alarm.
    val result = when (alaButton) {
        "SP_DPT_ALARM" -> {
            (MeterUtil.getDPTValue(temperature, humidity) * 10).roundToInt().let { it / 10.0 }
        }
        "SP_VPD_ALARM" -> {
            (MeterUtil.getVPDValue(temperature, humidity) * 100).roundToInt().let { it / 100.0 }
        }
        "SP_ABS_HUMI_ALARM" -> {
            (MeterUtil.getAbsHumiValue(temperature, humidity) * 100).roundToInt()
                .let { it / 100.0 }
        }
        else -> {
            null
        }
    } ?: return false
    return if (value1 == 2) {
        (value2..value3).contains(result.toFloat())
    } else {
        // With config "1;10;20", a dew point of 13.85 rounds to 13.9, which is neither ≤ 10 nor ≥
        // 20, so there is no alarm; bounds are inclusive in both modes.
        result <= value2 || result >= value3
    }
}

fun Float.seekBarValueToTemp(): Float {
    // Seek-bar steps are 0.5°: position 47.4 rounds to 47 and gives 23.5; tempToSeekBarValue is
    // the inverse.
    return roundToInt() * 0.5f
}

fun Float.tempToSeekBarValue(): Float {
    return this * 2
}

fun Float.seekbarValueToVPD() : Float {
    // VPD steps are 0.05: position 31.6 rounds to 32, giving 1.6.
    return roundToInt() * 0.05f
}

fun Float.vpdToSeekBarValue() : Float {
    return this * 20
}

fun Float.celsiusToFahrenheit() = MeterUtil.celsiusToFahrenheit(this)

fun Float.fahrenheitToCelsius() = (this - 32) * 0.5555556f

fun Int.tempServerToLocal(): Float {
    return this / 10f
}

fun Float.tempLocalToServer(): Int {
    // Server values are integers in tenths: 23.46 becomes 235, and tempServerToLocal turns 235
    // back into 23.5.
    return (this * 10).roundToInt()
}

fun Int.dptServerToLocal(): Float {
    return this / 10f
}

fun Float.dptLocalToServer() : Int {
    return (this * 10).roundToInt()
}

fun Int.absHumiServerToLocal(): Float {
    return this / 10f
}

fun Float.absHumiLocalToServer() : Int {
    return (this * 10).roundToInt()
}

fun Int.vpdServerToLocal(): Float {
    return this / 100f
}

fun Float.vpdLocalToServer() : Int {
    // VPD uses hundredths: 1.584 becomes 158.
    return (this * 100).roundToInt()
}

// Plain-call forms of the conversions above, as the meter pages call them.
@JvmName("celsiusToFahrenheitOf") fun celsiusToFahrenheit(celsius: Float) = celsius.celsiusToFahrenheit()
/**
 * Each JvmName keeps a plain form from clashing with its extension, which compiles to a static
 * method that takes the receiver as its first parameter and so has the same JVM signature.
 */
@JvmName("fahrenheitToCelsiusOf") fun fahrenheitToCelsius(fahrenheit: Float) = fahrenheit.fahrenheitToCelsius()
@JvmName("seekBarValueToTempOf") fun seekBarValueToTemp(value: Float) = value.seekBarValueToTemp()
@JvmName("tempToSeekBarValueOf") fun tempToSeekBarValue(temp: Float) = temp.tempToSeekBarValue()
@JvmName("seekbarValueToVPDOf") fun seekbarValueToVPD(value: Float) = value.seekbarValueToVPD()
@JvmName("vpdToSeekBarValueOf") fun vpdToSeekBarValue(vpd: Float) = vpd.vpdToSeekBarValue()
@JvmName("roundToFloatOf") fun roundToFloat(value: Float, decimalPlace: Int) = value.roundToFloat(decimalPlace)
@JvmName("tempLocalToServerOf") fun tempLocalToServer(value: Float) = value.tempLocalToServer()
@JvmName("dptLocalToServerOf") fun dptLocalToServer(value: Float) = value.dptLocalToServer()
@JvmName("absHumiLocalToServerOf") fun absHumiLocalToServer(value: Float) = value.absHumiLocalToServer()
@JvmName("vpdLocalToServerOf") fun vpdLocalToServer(value: Float) = value.vpdLocalToServer()
