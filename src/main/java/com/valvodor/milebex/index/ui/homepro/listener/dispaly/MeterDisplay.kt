/*
 * Shows a meter card with an empty description. notifyHandle joins the T_H state, the temperature
 * alarm check, temperature, humidity and the Celsius-unit flag with no separators, so a change in
 * any of them changes the string.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class MeterDisplay(device: IDevice) : CardDisplayBase(device) {
    val handDevice = WoHandDevice(device as PhysicalDevice)

    override fun notifyHandle(): String {
        return "${device.getRunBoolValue(RunDataType.WO_LINKPRO_T_H_STATE)}" +
        "${HomeTools.isMeterDevicesTAlarm(device)}${device.getRunFloatValue(RunDataType.WO_TEMPERATURE)}"+
                "${device.getRunIntValue(RunDataType.WO_HUMIDITY)}${MeterUtil.isUnitC()}"
    }
    override fun deviceDes(): String {
        return  ""
    }



}
