/*
 * Shows a water detector card whose icon, description and text colour come from a
 * WoWaterDetectorDevice proxy cached on the device under WO_DEVICE_PROXY. The icon picks between
 * inundate and dehydrate variants, and each has an alert form. The description puts a formatted
 * alert time in front of a leak or dry label, either for the current alert or for a recorded alarm
 * newer than the last update time. Online state comes straight from two cached properties rather
 * than from the proxy.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.DateUtils
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.devicemodel.core.DeviceCacheManager

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WaterDetectorDisplay(device: IDevice) : CardDisplayBase(device) {
    override fun isDeviceOnline(): Boolean {
        Logger.d(
            "waterDisplay:${device.uniqueId()} - isDeviceOnline:bleScann:${
                DeviceCacheManager.getProperty(
                    device.uniqueId(),
                    "65"
                )?.value as? Boolean ?: false
            },iotOnline:${DeviceCacheManager.getProperty(device.uniqueId(), "66")?.value as? Int ?: 0 == 1}"
        )
        // The card is online if property "65" is true or property "66" equals 1. A missing or
        // mistyped value counts as false or 0, so when both are absent the card is offline.
        return DeviceCacheManager.getProperty(device.uniqueId(), "65")?.value as? Boolean ?: false
                || (DeviceCacheManager.getProperty(
            device.uniqueId(),
            "66"
        )?.value as? Int ?: 0 == 1)
    }

    override fun iconRes(): Int {
        return if (woDevice.isInundateMode) {
            if (woDevice.isInAlert)
                R.mipmap.icon_wd_home_inundate_alert
            else
                R.mipmap.icon_wd_home_inundate
        } else {
            if (woDevice.isInAlert)
                R.mipmap.icon_wd_home_dehydrate_alert
            else
                R.mipmap.icon_wd_home_dehydrate
        }
    }

    override fun notifyHandle(): String {
        return ""
    }

    override fun onRenderStart() {
    }

    override fun deviceDes(): String {
        // During an active alert the label follows the mode: inundate mode reports a leak, and the
        // other mode reports dry.
        return if (woDevice.isInAlert) {
            if (woDevice.isInundateMode) {
                "${getLastAlertTime(woDevice.lastAlertUTC)}${resIdToString(R.string.water_detector_status_leak)}"
            } else {
                "${getLastAlertTime(woDevice.lastAlertUTC)}${resIdToString(R.string.water_detector_status_dry)}"
            }
        } else {
            val lastAlertInfo = woDevice.lastAlertInfo
            val lastUpdateAlertTime = woDevice.lastUpdateAlertTime
            // Outside an alert, a stored alarm is shown only when its alarmTime is newer than
            // lastUpdateAlertTime. For example, alarmTime 500 against 400 shows it, while 400
            // against 400 gives an empty description.
            if (lastAlertInfo.containsKey("alarmTime") &&
                (lastAlertInfo["alarmTime"] ?: 0) > lastUpdateAlertTime
            ) {
                val alarmTime = lastAlertInfo["alarmTime"] ?: 0
                // An alarm value of 0 gives the dry label; any other value, or a missing one,
                // gives the leak label.
                if (lastAlertInfo.containsKey("alarm") &&
                    lastAlertInfo["alarm"] == 0
                ) {
                    "${getLastAlertTime(alarmTime)}${resIdToString(R.string.water_detector_status_dry)}"
                } else {
                    "${getLastAlertTime(alarmTime)}${resIdToString(R.string.water_detector_status_leak)}"
                }
            } else
                ""
        }
    }

    override fun desTextColor(): Int {
        // While an alert is active the description uses the home_card_offline colour, and c5
        // otherwise.
        val color = if (woDevice.isInAlert)
            R.color.home_card_offline
        else
            R.color.c5
        return resIdToColor(color)
    }

    // Reuse the proxy cached on the device, or create one and cache it
    private val woDevice = let {
        // A device that is not a PhysicalDevice throws on this cast, and a cached proxy of any
        // other type is overwritten with a new detector proxy.
        val physicalDevice = device as PhysicalDevice
        val any = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (any is WoWaterDetectorDevice)
            any
        else
            WoWaterDetectorDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice).also {
                    physicalDevice.setRunAnyValue(
                        RunDataType.WO_DEVICE_PROXY,
                        it
                    )
                }
    }

    private val YEAR_2020 = SimpleDateFormat("yyyy-MM-dd").parse("2020-01-01")
    private fun getLastAlertTime(timestamp: Int): String {
        Logger.d("wd-", "${device.uniqueId()}:cardDisplay:timestamp:$timestamp")
        // A zero timestamp gives an empty prefix, so only the status label is shown.
        if (timestamp == 0)
            return ""
        val date = Date().also {
            // The timestamp is in seconds; multiplying by the Long 1000L gives milliseconds and
            // avoids Int overflow.
            it.time = timestamp * 1000L
        }
        // Times before YEAR_2020 give no prefix. A time from today is formatted by
        // DateUtils.timeStampToHMS, and other days use the "MM-dd" pattern; each is followed by "
        // | ".
        return if (date.before(YEAR_2020)) "" else {
            if (DateUtils.isToday(date))
                "${DateUtils.timeStampToHMS(timestamp.toString(), null)} | "
            else
                "${SimpleDateFormat("MM-dd", Locale.getDefault()).format(date)} | "
        }
    }
}
