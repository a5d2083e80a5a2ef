/*
 * Shows a motion-presence card driven only by the last motion timestamp. Any positive timestamp on
 * a controllable device counts as detected, which sets the text color. The highlighted icon also
 * needs SensorUtils not to report that timestamp as beyond 24 hours.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.controllable
import com.valvodor.device.impl.motionsensor.utils.SensorUtils

class PresenceDisplay(device: IDevice) : CardDisplayBase(device) {

    override fun desTextColor(): Int {
        return commonTextColor(isDetected())
    }

    /**
     * Unlike desTextColor, this also drops the highlight once the last motion is reported as over
     * 24 hours old.
     */
    override fun iconRes() = if (isDetected() && !SensorUtils.exceed24Hours(device.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME))) {
        R.mipmap.icon_32pt_motion_highlight
    } else {
        super.iconRes()
    }

    override fun notifyHandle(): String {
        return "${device.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME)}"
    }

    override fun deviceDes(): String {
        var str: String
        val lastMTime = device.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME)
        // A timestamp of zero or below means no motion has been recorded.
        if (lastMTime > 0) {
            val sensorTimeStr = SensorUtils.getSensorTimeStr(lastMTime)
            str = resIdToString(R.string.motion_sensor_last_moving)
            // When the formatted time is null or empty, only the label is shown; otherwise the
            // text reads "time | label".
            if (!sensorTimeStr.isNullOrEmpty()) {
                str = "$sensorTimeStr | $str"
            }
        } else {
            str = resIdToString(R.string.no_motion_detected)
        }

        return str
    }

    private fun isDetected(): Boolean {
        val lastMTime = device.getRunLongValue(RunDataType.WO_MOTION_SENSOR_LAST_TIME)
        // Both conditions must hold, so a device that cannot be controlled never counts as
        // detected, whatever its timestamp.
        return device.controllable() && (lastMTime > 0)
    }
}
