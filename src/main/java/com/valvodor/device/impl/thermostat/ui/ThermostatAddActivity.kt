/*
 * Routes the thermostat add screen to the plug-mini add flow, changing only which device types it
 * accepts.
 */
package com.valvodor.device.impl.thermostat.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.plugmini.ui.AddPlugMiniActivity

@Route(path = RoutePath.Thermostat.deviceThermostatAdd)
class ThermostatAddActivity : AddPlugMiniActivity() {
    /**
     * Returns a one-element array holding only the thermostat type.
     */
    override fun getDeviceTypes(): Array<DeviceType> {
        return arrayOf(DeviceType.WoThermostat)
    }
}
