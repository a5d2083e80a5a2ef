/*
 * Wraps a physical bulb device in a proxy that lists its supported operations and decides whether
 * the device is reachable. The static isOnline check works on any IDevice and picks its rule by
 * whether the device is a group. getActions passes this proxy to each action object, so every
 * action works through the same wrapped device.
 */
package com.valvodor.device.impl.bulb.bean

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.bulb.action.BulbGetDelayAction
import com.valvodor.device.impl.bulb.action.BulbGetStatusAction
import com.valvodor.device.impl.bulb.action.BulbSwitchAction
import com.valvodor.device.impl.bulb.action.ColorChangeAction
import com.valvodor.device.impl.bulb.action.ColorPresetAddAction
import com.valvodor.device.impl.bulb.action.ColorPresetDeleteAction
import com.valvodor.device.impl.bulb.action.ColorSendPresetAction
import com.valvodor.device.impl.bulb.action.DynamicPresetAddAction
import com.valvodor.device.impl.bulb.action.DynamicPresetDeleteAction
import com.valvodor.device.impl.bulb.action.DynamicSendColorNoSaveAction
import com.valvodor.device.impl.bulb.action.DynamicSendPresetAction
import com.valvodor.device.impl.bulb.action.DynamicSetLoopAction
import com.valvodor.device.impl.bulb.action.GroupDynamicChangeAction
import com.valvodor.device.impl.bulb.action.WhiteChangeAction
import com.valvodor.device.impl.bulb.action.WhitePresetAddAction
import com.valvodor.device.impl.bulb.action.WhitePresetDeleteAction
import com.valvodor.device.impl.bulb.action.WhiteSendPresetAction

/**
 * The constructor parameter is kept as a mutable property and is also passed to DeviceProxy.
 */
class WoBulbDevice(var device: PhysicalDevice) : DeviceProxy(device) {
    companion object {
        const val ACTION_TURN_ON = 1 //打开
        const val ACTION_TURN_OFF = 2 //关闭

        fun isOnline(device: IDevice): Boolean {
            // A group counts as online only over the IoT link, while a single device also counts
            // when a BLE scan has seen it. For example, with bleScanned true and iotConnected
            // false, a group is offline but a single bulb is online.
            return ((device.isGroup) && device.iotConnected) || (!device.isGroup && (device.bleScanned || device.iotConnected))
        }
    }

    /**
     * Builds a new list of seventeen action instances on every call instead of caching them.
     */
    override fun getActions(): List<IAction> =
        listOf(
            // white
            WhiteChangeAction(this),
            WhitePresetAddAction(this),
            WhitePresetDeleteAction(this),
            WhiteSendPresetAction(this),
            // color
            ColorChangeAction(this),
            ColorPresetAddAction(this),
            ColorPresetDeleteAction(this),
            ColorSendPresetAction(this),
            // dynamic
            DynamicPresetAddAction(this),
            DynamicPresetDeleteAction(this),
            DynamicSendColorNoSaveAction(this),
            DynamicSendPresetAction(this),
            DynamicSetLoopAction(this),
            //.switch
            BulbSwitchAction(this),
            BulbGetStatusAction(this),
            BulbGetDelayAction(this),
            //group Dynamic switch
            GroupDynamicChangeAction(this)
        )


}
