package com.valvodor.device.impl.thermostat.ui

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.plugmini.ui.AddPlugMiniActivity

class ThermostatAddActivity : AddPlugMiniActivity() {
    /**
     * Reuses the plug mini add flow, changing only the accepted device type.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoThermostat)
    }
}
