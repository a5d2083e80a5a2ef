/*
 * Wraps a PhysicalDevice as a DeviceProxy that also implements IReactDevice. It returns the
 * parent's React property JSON unchanged and offers one switch action.
 */
package com.valvodor.device.impl.plug.data

import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.plug.action.PlugSwitchAction

import org.json.JSONObject

class WoPlugDevice(device: PhysicalDevice)
    : DeviceProxy(device), IReactDevice {

    override var device: PhysicalDevice

    init {
        this.device = device
    }

    override fun generateReactProperty(): JSONObject {
        val rnItem = super.generateReactProperty()
        return rnItem
    }

    override fun getActions(): List<IAction> {
        // Creates a new PlugSwitchAction bound to this proxy on every call.
        return listOf(PlugSwitchAction(this))
    }

}
