/*
 * Wraps a physical mini plug as a device proxy and lists the actions it supports. These cover time
 * sync, switching, status, energy, schedules, delay timers and light settings. The switch action
 * reads the companion constants to choose its on or off command.
 */
package com.valvodor.device.impl.plugmini.bean

import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.plugmini.action.PlugMiniGetEnergy
import com.valvodor.device.impl.plugmini.action.PlugMiniGetStatusAction
import com.valvodor.device.impl.plugmini.action.PlugMiniLightReadAction
import com.valvodor.device.impl.plugmini.action.PlugMiniLightSetAction
import com.valvodor.device.impl.plugmini.action.PlugMiniReadDelayAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleDeleteAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleNumberAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleSetAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleUpdateAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSetDelayAction
import com.valvodor.device.impl.plugmini.action.PlugMiniSwitchAction
import com.valvodor.device.impl.plugmini.action.TimeStoneAction

class WoPlugMiniDevice(device: PhysicalDevice) : DeviceProxy(device){

    companion object {
        /**
         * Action codes passed to the command generator: the switch action sends 1 when turning on
         * and 2 when turning off.
         */
        const val ACTION_TURN_ON = 1
        const val ACTION_TURN_OFF = 2
    }

    /**
     * Returns a fresh list on each call, with every action bound to this proxy and the time sync
     * action placed first.
     */
    override fun getActions(): List<IAction>  = listOf(
        TimeStoneAction(this),
        PlugMiniSwitchAction(this),
        PlugMiniGetStatusAction(this),
        PlugMiniGetEnergy(this),
        PlugMiniSchduleNumberAction(this),
        PlugMiniSchduleUpdateAction(this),
        PlugMiniSchduleDeleteAction(this),
        PlugMiniSchduleSetAction(this),
        PlugMiniReadDelayAction(this),
        PlugMiniSetDelayAction(this),
        PlugMiniLightReadAction(this),
        PlugMiniLightSetAction(this)
    )
}
