/*
 * Renders the bulb card. onRenderStart copies switch state, brightness and mode from run data into
 * fields, and the icon, color and description getters read them afterwards, so it must run first
 * or they see the defaults (off, 0). Online status comes from WoBulbDevice instead of the base
 * DeviceController check, which changes every common result of CardDisplayBase.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.device.scene.data.iconAnimeMap
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class BulbDisplay(device: IDevice) : ControlDisplayBase(device) {
    var mode = 1
    private var progress = 0
    override fun notifyHandle(): String {
        return "${device.getRunBoolValue(RunDataType.WO_BULB_SWITCH_STATUS)}${device.getRunIntValue(RunDataType.WO_BULB_MODE)}${device.getRunIntValue(RunDataType.WO_BULB_AL)}"
    }

    override fun onRenderStart() {
        isSwitchOn = device.getCacheRunData(RunDataType.WO_BULB_SWITCH_STATUS, false)
        // The value is read as Number so that any numeric type stored under the key converts to
        // Int.
        progress = device.getCacheRunData<Number>(RunDataType.WO_BULB_AL, 0).toInt()
        mode = device.getRunIntValue(RunDataType.WO_BULB_MODE)
    }

    override fun iconRawResId(): Int {
        // icon
        val dev = device.toPhysicalDevice()
        val icon = iconAnimeMap[dev?.icon]
        // A value of 0 means no animation is mapped, so the bulb animation is used.
        return icon.getRawResId().let { if (it == 0) R.raw.home_bulb_icon else it }
    }

    override fun iconRes(): Int =  if (isSwitchOn) R.mipmap.icon_32pt_light_highlight else super.iconRes()

    override fun desTextColor(): Int = commonTextColor(isSwitchOn)

    /**
     * For example, a bulb that is on, at brightness 40 and in a mode other than 4 or 6 gives "<on
     * text> | 40% <mode text>". The mode here is reread from run data rather than taken from the
     * mode field.
     */
    override fun deviceDes(): String = if (isSwitchOn) {
        val on = resIdToString(R.string.text_on)
        val mode = resIdToString(BulbCommonUtils.getBulbModeText(device.getRunIntValue(RunDataType.WO_BULB_MODE)))
        // Modes 4 and 6 show no brightness percentage
        if (device.getRunIntValue(RunDataType.WO_BULB_MODE) == 4 || device.getRunIntValue(RunDataType.WO_BULB_MODE) == 6) {
            "$on | $mode"
        } else {
            val per = "${progress}%"
            "$on | $per $mode"
        }
    } else {
        resIdToString(R.string.Off)
    }

    override fun isDeviceOnline(): Boolean = WoBulbDevice.isOnline(device)
}
