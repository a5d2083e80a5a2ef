/*
 * Helpers for air-conditioner remotes: they choose the model object for a remote device, copy
 * stored ON/OFF key settings onto an AIR state, and turn numeric codes into display text, icons
 * and button-to-code mappings. All of them share one set of codes: mode 1 auto, 2 cool, 3 dry, 4
 * fan, 5 heat, 6 humidify; fan speed 1 auto and 2–6 speeds one to five; swing 1–3. Codes that are
 * unknown mostly fall back to cool or to auto fan. Display strings come through resIdToString.
 */
package com.valvodor.device.impl.remote.tool

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.Air3Model
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IAir

import kotlin.jvm.JvmStatic

object RemoteAirUtil {

    /**
     * Code type "3" or "4", or any non-empty key map, gives an Air3Model built with the current
     * meter unit. Any other device gets an ETIR builder for its type, and the `as AIR` cast throws
     * ClassCastException if that object is not an AIR.
     */
    fun getIAir(context: Context, remoteDevice: RemoteDevice): IAir {
        return if (remoteDevice.codeType == "3" || remoteDevice.codeType == "4" ||
            !remoteDevice.keyMap.isNullOrEmpty()
        ) {
            Air3Model(context, remoteDevice, MeterUtil.getUnit())
        } else {
            ETIR.Builder(remoteDevice.type) as AIR
        }
    }

    @JvmStatic
    fun getPowerText(isPower: Boolean?): String {
        // Only an explicit false gives "off". A null counts as "on".
        return if (isPower == false) "off" else "on"
    }

    /**
     * Takes the first key whose name contains "ON" and the first whose name contains "OFF". It
     * applies the ON key's settings and then sets power when only one of the two kinds exists. If
     * both exist or neither does, the power state is left alone.
     */
    fun setCustomAirByKeyDetail(air: AIR, keyDetailList: List<KeyDetail>) {
        var on: KeyDetail? = null
        for (key in keyDetailList) {
            if (key.keyName.contains("ON")) {
                on = key
                break
            }
        }
        var off: KeyDetail? = null
        for (key in keyDetailList) {
            if (key.keyName.contains("OFF")) {
                off = key
                break
            }
        }
        if (null != on) {
            // The ON name is comma-separated as name, temperature, mode, fan speed. For example
            // "ON,26,2,3" sets 26 degrees, cool mode and fan code 3. A field that is not numeric
            // makes toInt throw NumberFormatException.
            val values = on.keyName?.split(",")
            if (null != values && values.size >= 4) {
                air.mTemperature = values[1].toInt()
                air.mMode = values[2].toInt()
                air.SetWindRate(values[3].toInt().toByte())
            }
        }
        if (air.isPowerOn && null == on && null != off) {
            //没有去开机指令  但是存在关机指令  需要关机
            air.setPowerOff()
        }
        if (!air.isPowerOn && null == off && null != on) {
            //没有关机指令 但是存在开机指令 需要开机
            air.setPowerOn()
        }
    }

    fun getKeyByTag(view: View): Int {
        // The tag must be a non-null String or the cast throws. Integer.decode accepts decimal,
        // hex with "0x" or "#", and octal with a leading zero, so "0x10" gives 16 and "010" gives
        // 8.
        return Integer.decode(view.tag as String)
    }

    /**
     * A null or unknown mode shows the cool text.
     */
    fun getAirModeText(mode: Int?): String {
        when (mode) {
            1 -> return resIdToString(R.string.air_auto)
            2 -> return resIdToString(R.string.air_cool)
            3 -> return resIdToString(R.string.air_dry)
            4 -> return resIdToString(R.string.air_fan)
            5 -> return resIdToString(R.string.air_heat)
            6 -> return resIdToString(R.string.air_humidify)
        }
        return resIdToString(R.string.air_cool)
    }

    @JvmOverloads
    fun setAriMode(mode: Int, ivIcon: ImageView?, ivSmallIcon: ImageView, tvName: TextView? = null) {
        tvName?.text = getAirModeText(mode)
        when (mode) {
            2 -> {
                ivIcon?.setImageResource(R.drawable.air_cool_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_cool)
            }

            5 -> {
                ivIcon?.setImageResource(R.drawable.air_heat_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_heat)
            }

            1 -> {
                ivIcon?.setImageResource(R.drawable.air_automate_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_auto)
            }

            4 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_wind)
            }

            3 -> {
                ivIcon?.setImageResource(R.drawable.air_dry_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_dry)
            }

            6 -> {
                ivIcon?.setImageResource(R.drawable.air_humidity_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_humidity)
            }

            else -> {
                ivIcon?.setImageResource(R.drawable.air_cool_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_mode_cool)
            }
        }
    }

    /**
     * A null or unknown speed shows the auto fan text.
     */
    fun getWindRateText(windRate: Int?): String {
        when (windRate) {
            1 -> return resIdToString(R.string.fan_auto)
            2 -> return resIdToString(R.string.fan_speed1)
            3 -> return resIdToString(R.string.fan_speed2)
            4 -> return resIdToString(R.string.fan_speed3)
            5 -> return resIdToString(R.string.fan_speed4)
            6 -> return resIdToString(R.string.fan_speed5)
        }
        return resIdToString(R.string.fan_auto)
    }

    @JvmOverloads
    fun setWindRate(windRate: Int, ivIcon: ImageView?, ivSmallIcon: ImageView, tvName: TextView? = null) {
        tvName?.text = getWindRateText(windRate)
        when (windRate) {
            1 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_a_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_auto)
            }

            2 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_1_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_1)
            }

            3 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_2_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_2)
            }

            4 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_3_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_3)
            }

            5 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_4_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_4)
            }

            6 -> {
                ivIcon?.setImageResource(R.drawable.air_wind_5_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_5)
            }

            else -> {
                ivIcon?.setImageResource(R.drawable.air_wind_a_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_auto)
            }
        }
    }


    /**
     * Anything outside 1–3 gives an empty string, and getAirDescByArray uses that to leave the
     * swing part out.
     */
    fun getWindDirectedText(windDirection: Int?): String {
        when (windDirection) {
            1 -> return resIdToString(R.string.arc_swing_1)
            2 -> return resIdToString(R.string.arc_swing_2)
            3 -> return resIdToString(R.string.arc_swing_3)
        }
        return ""
    }

    /**
     * A code outside 1–3 clears the name text but leaves both images as they were.
     */
    fun setWindDirection(windDirection: Int, ivIcon: ImageView, ivSmallIcon: ImageView, tvName: TextView?) {
        tvName?.text = getWindDirectedText(windDirection)
        when (windDirection) {
            1 -> {
                ivIcon.setImageResource(R.drawable.air_wind_direct_1_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_vertical1)
            }

            2 -> {
                ivIcon.setImageResource(R.drawable.air_wind_direct_2_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_vertical2)
            }

            3 -> {
                ivIcon.setImageResource(R.drawable.air_wind_direct_3_selector)
                ivSmallIcon.setImageResource(R.mipmap.icon_4848_ac_wind_vertical3)
            }
        }
    }


    @JvmStatic
    fun getTempText(air: AIR): String {
        // While the unit is off, "--" is shown no matter what temperature is stored.
        if (!air.isPowerOn) {
            return "--"
        }
        return getTempText(air.getTemp())
    }

    @JvmStatic
    fun getTempText(temp: Int?): String {
        if (null == temp) {
            return "--"
        }
        // Values from -20 to 50 are Celsius and are shown as-is or converted to Fahrenheit,
        // depending on MeterUtil. So 26 gives "26°C", 150 gives "50%", and 60 or 99 gives "--".
        return when (temp.toInt()) {
            in -20..50 -> if (MeterUtil.isUnitC()) {
                "${temp}°C"
            } else {
                "${MeterUtil.celsiusToFahrenheit(temp)}°F"
            }

            // values from 100 to 200 carry a humidity percentage offset by 100
            in 100..200 -> "${temp - 100}%"

            else -> {
                "--"
            }
        }
    }


    /**
     * Only the first comma field is matched, and only "ON" or "OFF" are accepted. For example
     * "ON,26,2,3" returns the first detail whose name contains "ON", and "TEMP,26" returns null.
     */
    fun getKeyDetailByKeyName(keyName: String?, keyDetailList: List<KeyDetail>): KeyDetail? {
        if (keyName.isNullOrEmpty()) {
            return null
        }
        val values = keyName.split(",")
        val mKeyName = values[0]
        if ("ON" != mKeyName && "OFF" != mKeyName) {
            return null
        }
        for (detail in keyDetailList) {
            if (detail.keyName.contains(mKeyName)) {
                return detail
            }
        }
        return null
    }

    /**
     * Cool, heat and unknown modes give an empty status. Auto gives text only when isNeedAuto is
     * set.
     */
    fun getHomeStatusByMode(mode: Int, isNeedAuto: Boolean = false): String {
        return when (mode) {
            1 -> if (isNeedAuto) resIdToString(R.string.air_auto) else ""
            3 -> resIdToString(R.string.home_item_remote_air_dry)
            4 -> resIdToString(R.string.home_item_remote_air_fan)
            6 -> resIdToString(R.string.air_humidify)
            else -> ""
        }
    }


    /**
     * The array holds temperature at index 0, mode at 1, fan speed at 2 and swing at 4, and index
     * 3 is not read. Fewer than three elements throws. For example "on" with ["26","2","3"] gives
     * "on, <cool>, <speed two>, 26°C" in Celsius. The temperature is dropped when it renders as
     * "--", and that check ignores power.
     */
    fun getAirDescByArray(switchText: String, array: Array<String>): String {
        val temp = getTempText(array[0].toIntOrNull())
        val mode = getAirModeText(array[1].toIntOrNull())
        val windRate = getWindRateText(array[2].toIntOrNull())
        val windDirected = if (array.size >= 5) {
            val text = getWindDirectedText(array[4].toIntOrNull())
            if (text.isNotEmpty()) ", $text" else ""
        } else ""
        return "$switchText, $mode, $windRate" +
                (if (temp.isNotEmpty() && !temp.contains("--")) ", $temp" else "") +
                windDirected
    }

    /**
     * Maps buttons ivRemote1 to ivRemote6 to cool, heat, dry, auto, fan and humidify. Any other id
     * gives cool.
     */
    fun getAirModeTypeById(viewId: Int): Int {
        return when (viewId) {
            R.id.ivRemote1 -> 2
            R.id.ivRemote2 -> 5
            R.id.ivRemote3 -> 3
            R.id.ivRemote4 -> 1
            R.id.ivRemote5 -> 4
            R.id.ivRemote6 -> 6
            else -> 2
        }
    }

    /**
     * Same mode codes as setAriMode, and an unknown mode gets the cooling icon.
     */
    fun getHomeIconByMode(mode: Int): Int {
        return when (mode) {
            2 -> R.mipmap.icon_16pt_air_cooling_default
            5 -> R.mipmap.icon_16pt_air_heating_default

            1 -> R.mipmap.icon_16pt_air_auto_default
            4 -> R.mipmap.icon_16pt_air_supply_default

            3 -> R.mipmap.icon_16pt_air_dehumidify_default

            6 -> R.mipmap.icon_16pt_air_humidify_default
            else -> R.mipmap.icon_16pt_air_cooling_default
        }
    }

    /**
     * Gives fixed English keys that are not localized. Unlike the other helpers, an unknown mode
     * falls back to "auto" rather than cool.
     */
    fun getModeStr(mode: Int): String {
        return when (mode) {
            2 -> "cool"
            5 -> "heat"
            4 -> "wind"
            1 -> "auto"
            3 -> "dry"
            6 -> "humidifier"
            else -> "auto"
        }
    }

    /**
     * Buttons ivRemote1 to ivRemote3 give swing codes 1 to 3. Any other id gives 2.
     */
    fun getWindDirectedById(viewId: Int): Int {
        return when (viewId) {
            R.id.ivRemote1 -> 1
            R.id.ivRemote2 -> 2
            R.id.ivRemote3 -> 3
            else -> 2
        }
    }

    /**
     * Buttons ivRemote1 to ivRemote6 give fan codes 1 to 6, where 1 is auto. Any other id gives
     * auto.
     */
    fun getWindRateById(viewId: Int): Int {
        return when (viewId) {
            R.id.ivRemote1 -> 1
            R.id.ivRemote2 -> 2
            R.id.ivRemote3 -> 3
            R.id.ivRemote4 -> 4
            R.id.ivRemote5 -> 5
            R.id.ivRemote6 -> 6
            else -> 1
        }
    }

}
