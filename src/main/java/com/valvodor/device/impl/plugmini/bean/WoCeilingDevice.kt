/*
 * Wraps a physical ceiling light as a device proxy and lists the actions it supports. These cover
 * status reading, control, switching, getting and setting voice, and the shared time sync action
 * from the plug package.
 */
package com.valvodor.device.impl.plugmini.bean

import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.ceilinglight.action.CeilingControlAction
import com.valvodor.device.impl.ceilinglight.action.CeilingGetStatusAction
import com.valvodor.device.impl.ceilinglight.action.CeilingGetVoiceAction
import com.valvodor.device.impl.ceilinglight.action.CeilingSetVoiceAction
import com.valvodor.device.impl.ceilinglight.action.CeilingSwitchAction
import com.valvodor.device.impl.plugmini.action.TimeStoneAction

class WoCeilingDevice(device: PhysicalDevice) : DeviceProxy(device){
    /**
     * Each action is given this proxy as its device, and a new list is built on every call.
     */
    override fun getActions(): List<IAction>  = listOf(
        CeilingGetStatusAction(this),
        CeilingControlAction(this),
        CeilingSwitchAction(this),
        CeilingGetVoiceAction(this),
        CeilingSetVoiceAction(this),
        TimeStoneAction(this)
    )
}
