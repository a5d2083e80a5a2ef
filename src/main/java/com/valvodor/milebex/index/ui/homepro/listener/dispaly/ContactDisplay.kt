/*
 * Builds the home-card state for a contact sensor from its door-status and last-time run values,
 * read live on every call rather than cached in a render step. isNotClose decides both the
 * highlighted icon and the text color. deviceDes joins the formatted time with a door-status
 * label.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.controllable
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.impl.motionsensor.utils.SensorUtils
import com.valvodor.device.scene.data.getDeviceIcon32
import com.valvodor.device.scene.data.getIconResId

class ContactDisplay(device: IDevice) : CardDisplayBase(device) {
    override fun notifyHandle(): String {
        return "" + device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, 0) +
                device.getRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, 0)
    }

    override fun iconRes(): Int {
        return if (isNotClose()) {
            getIconResId(
                device.toPhysicalDevice()?.icon,
                R.mipmap.icon_32pt_contact_highlight
            )
        } else {
            getDeviceIcon32(
                device.devType,
                device.toPhysicalDevice()?.icon ?: "",
                default = R.mipmap.icon_32pt_contact_default
            )
        }
    }

    override fun defaultIconRes(): Int {
        return getDeviceIcon32(device.devType, device.toPhysicalDevice()?.icon ?: "")
    }

    override fun deviceDes(): String {
        val time = device.getRunLongValue(RunDataType.WO_CONTACT_SENSOR_LAST_TIME, 0)
        // A last time of zero leaves the description empty, so no status label is shown either.
        if (time.toInt() == 0) {
            return ""
        } else {
            val str = SensorUtils.getSensorTimeStr(time)
            // Status 1 gives the open label and 2 the timed-out label. Status 0, and any other
            // value, falls back to the closed label.
            val status = when (device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, 0)) {
                1 -> resIdToString(R.string.door_open)
                2 -> resIdToString(R.string.door_time_out)
                else -> resIdToString(R.string.door_close)
            }
            // When the time formatter returns null or empty, only the status label is shown,
            // without the separator.
            return if (str.isNullOrEmpty()) status else "$str | $status"
        }
    }

    override fun desTextColor(): Int {
        return commonTextColor(isNotClose())
    }

    /**
     * True only when the device is controllable and the status is non-zero. Status 1, 2 or any
     * other non-zero value therefore counts as not closed.
     */
    private fun isNotClose(): Boolean {
        val status = device.getRunIntValue(RunDataType.WO_CONTACT_SENSOR_DOOR_STATUS, 0)
        return device.controllable() && status != 0
    }

}
