/*
 * Wraps a PhysicalDevice as a strip-light proxy that exposes the strip's actions and holds scene
 * color and string fields. Each action receives this proxy and reaches the hardware through it.
 * toWoStripDevice returns one proxy per physical device by caching it in that device's run data.
 */
package com.valvodor.device.impl.striplight.device

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.protocol.DeviceUtil

class WoStripDevice(device: PhysicalDevice) : IReactDevice, DeviceProxy(device as IDevice) {
    companion object {
        const val ACTION_TURN_ON = 1
        const val ACTION_TURN_OFF = 2
    }

    override var device: PhysicalDevice = device
    var stripColorList: SceneColorLump? = null
    var stripResultStr: String? = null
    var stripCommandStr: String? = null

    /**
     * Each call builds a new list of twelve action objects, all bound to this proxy.
     */
    override fun getActions(): List<IAction> {
        return listOf(
            StripSwitchAction(this),
            GetStripColorStatusAction(this),
            GetStripDelayAction(this),
            SetStripColorAction(this),
            SetStripSingleColorLevel(this),
            StripBasicStatusAction(this),
            StripGetSceneColorAction(this),
            StripLevelAction(this),
            StripSendCommonAction(this),
            StripSetMusicColorAction(this),
            StripSetMusicModeAction(this),
            StripSetOnOffAction(this)
        )
    }

    /**
     * The result may be a different object from this proxy, because the lookup goes through
     * uniqueId to the registered PhysicalDevice.
     */
    fun toWoStripDevice(): WoStripDevice {
        val pd: PhysicalDevice = DeviceUtil.getPhysicalDevice(uniqueId())
        val obj: Any? = pd.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // A cached proxy is reused, so repeated calls return the same instance. Otherwise the
        // public PhysicalDevice constructor is called reflectively and the new proxy is stored
        // under WO_DEVICE_PROXY before it is returned.
        return if (obj is WoStripDevice) {
            obj
        } else {
            val instance = WoStripDevice::class.java.getConstructor(
                PhysicalDevice::class.java
            ).newInstance(pd)
            pd.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, instance)
            instance
        }
    }
}
