/*
 * Thermostat device proxy whose only action is the on/off switch; the companion constants 1 and 2
 * are the action codes that switch action sends.
 */
package com.valvodor.device.impl.thermostat.bean

import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.thermostat.action.ThermostatSwitchAction

class WoThermostatDevice(device: PhysicalDevice) : DeviceProxy(device) {

    companion object {
        const val ACTION_TURN_ON = 1 //打开开关动作值
        const val ACTION_TURN_OFF = 2 //关闭开关动作值
    }

    override fun getActions(): List<IAction> {
        return listOf(ThermostatSwitchAction(this))
    }

}
