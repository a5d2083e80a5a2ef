/*
 * Builds the home-card state for a curtain, either alone or grouped with a slave curtain.
 * onRenderStart reads the group flag, both positions, calibration and the settings-changed flag
 * into fields. iconRes, deviceDes and desTextColor read those fields, so onRenderStart must run
 * before them. Positions are percentages: 98 or more counts as fully closed and 2 or less as fully
 * open. A missing or failing slave lookup sets the second position to -1.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import android.util.Log

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.curtain.device.WoCurtainDevice
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.DeviceUtil

class CurtainDisplay(device: IDevice) : CardDisplayBase(device) {

    var devicePos1 = 0
    var devicePos2 = 0
    var isGroup = false
    var isError = false
    var isCali = true

    override fun notifyHandle(): String {
        return "" + device.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, false) +
                device.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false) +
                device.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION, 0) +
                device.getRunIntValue(RunDataType.WO_CURTAIN_1_POSITION, 0)
    }

    override fun iconRes(): Int {
        return if (isGroup ) {
            // A group shows the default icon only when both positions are equal and fully closed,
            // as with 99 and 99. Positions 98 and 99 differ, so they give the highlighted icon.
            if (devicePos1 == devicePos2 && isFullCloseCompat(devicePos2)) {
                R.mipmap.icon_32pt_curtain_group_default
            } else {
                R.mipmap.icon_32pt_curtain_group_highlight
            }
        } else {
            if (isFullCloseCompat(devicePos1)) {
                R.mipmap.icon_32pt_curtain_default
            } else {
                R.mipmap.icon_32pt_curtain_highlight
            }
        }
    }

    override fun deviceDes(): String {
       // Without calibration the method returns the not-calibrated text at once and skips the
       // group comparison.
       val positionStatus1 = if (!isCali) {
           return resIdToString(R.string.home_pro_state_no_correct)
        } else if (isFullOpenCompat(devicePos1)) {
            resIdToString(R.string.string_open_fully )
        } else if (isFullCloseCompat(devicePos1)) {
            resIdToString(R.string.string_close_fully)
        } else {
            resIdToString(R.string.home_pro_state_not_all_open)
        }

        val positionStatus2 = if (isFullOpenCompat(devicePos2)) {
            resIdToString(R.string.string_open_fully)
        } else if (isFullCloseCompat(devicePos2)) {
                resIdToString(R.string.string_close_fully)
        } else {
            resIdToString(R.string.home_pro_state_not_all_open)
        }

        // A group whose two labels differ shows the partly-open text, so positions 1 and 50 give
        // it instead of fully open. For a single curtain the second label is ignored.
        return if (isGroup && positionStatus1 != positionStatus2) {
            resIdToString(R.string.home_pro_state_not_all_open)
        } else {
            positionStatus1
        }
    }

    override fun desTextColor(): Int {
        return if (!isCali) {
            resIdToColor(R.color.c5)
        } else if (devicePos1 == devicePos2 && isFullCloseCompat(devicePos1)) {
            resIdToColor(R.color.c5)
        } else {
            resIdToColor(R.color.cc4)
        }
    }

    override fun onRenderStart() {
        val meta = (device as PhysicalDevice).getMeta("isGroup", false)
        isGroup = meta ?: false
        devicePos1 = device.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION, 0)
        // For a curtain that is not grouped, devicePos2 is set to -1 on every render, so the group
        // checks never use a slave position.
        isGroup = if (!isGroup) {
            devicePos2 = -1
            false
        } else {
            val str = (device as PhysicalDevice).getMeta<String>("deviceLinks")
            try {
                // Any exception while finding the slave leaves devicePos2 at -1 and logs the
                // deviceLinks meta. A lookup that returns null also gives -1. The curtain still
                // counts as a group in both cases.
                val mac = CurtainUtil.getSlaveMac(device)
                val slave = DeviceUtil.getDevice(mac)
                devicePos2 = if (slave != null) {
                    slave.getRunIntValue(RunDataType.WO_CURTAIN_0_POSITION, 0)
                } else {
                    -1
                }
            } catch (e: Exception) {
                devicePos2 = -1
                Log.e("DeviceLinks", str.toString())
                e.printStackTrace()
            }
            true
        }
        isCali = device.getRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
        isError = WoCurtainDevice.isSettingChanged(device as PhysicalDevice)

    }

    private fun isFullCloseCompat(percent: Int): Boolean {
        return percent >= 98
    }

    private fun isFullOpenCompat(percent: Int): Boolean {
        return percent <= 2
    }

}
