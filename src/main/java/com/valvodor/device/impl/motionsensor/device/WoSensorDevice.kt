/*
 * Wraps a PhysicalDevice as a sensor proxy that keeps per-session scene, log and firmware buffers
 * next to settings stored through runData delegates. setLedState updates the LED run value and
 * mirrors it to DeviceCacheManager under a property code chosen by device type. getActions passes
 * this proxy to each sensor action. toWoSensorDevice returns the proxy stored on the physical
 * device under WO_DEVICE_PROXY, creating and storing one on first use.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.contactsensor.device.SensorGetInfoAction
import com.valvodor.device.impl.contactsensor.device.SensorSetContactStatusAction
import com.valvodor.device.impl.contactsensor.device.SensorSetIotContactStatusAction
import com.valvodor.device.impl.motionsensor.bean.MotionSceneLocalLog
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import java.lang.reflect.InvocationTargetException

class WoSensorDevice(device: PhysicalDevice) : DeviceProxy(device) {
    var allSceneCommand: ByteArray? = null
    var getRequestLogTime: Long = 0L
    var sensorFirmwareInfo: ByteArray? = null
    var sensorLogEnd: Boolean = false
    /**
     * Backed by run data and reads as 1 until a value is stored; being private, it is written only
     * through setLedState.
     */
    private var sensorLed: Int by runData(
        RunDataType.WO_SENSOR_LED, 1
    )
    /**
     * Timeout, go-out mode and site use the contact-sensor run-data keys and each reads as 0 until
     * set.
     */
    var sensorTimeoutTime: Int by runData(
        RunDataType.WO_CONTACT_SENSOR_TIMEOUT_TIME, 0
    )
    var sensorGoOutMode: Int by runData(
        RunDataType.WO_CONTACT_SENSOR_GO_OUT_MODE, 0
    )
    var contactSensorSite: Int by runData(
        RunDataType.WO_CONTACT_SENSOR_SITE, 0
    )
    val TAG: String? = WoSensorDevice::class.simpleName
    val curMotionLocalLogList: MutableList<MotionSceneLocalLog> = mutableListOf()
    var sceneListDeleteCommand: Array<ByteArray?>? = null
    var sceneListOneReq: ByteArray? = null
    var sceneListTwoReq: ByteArray? = null
    /**
     * Both device and curPhysicalDevice start as the constructor's PhysicalDevice; setLedState
     * takes the MAC from device.
     */
    var device: PhysicalDevice = device
    var sensorLogSendTime: Boolean = true

    var sensorLightSensorResult: Int = -1
    var curPhysicalDevice: PhysicalDevice = device


    fun setLedState(state: Int) {
        sensorLed = state
        // devType is read once and compared as a code; types other than WoContact and WoPresence
        // only update the run value.
        val devType = devType
        if (devType == DeviceType.WoContact.code) {
            DeviceCacheManager.setProperty(
                DeviceProperty(
                    device.deviceMac, "2811", state
                )
            )
        } else if (devType == DeviceType.WoPresence.code) {
            DeviceCacheManager.setProperty(
                DeviceProperty(
                    device.deviceMac, "3203", state
                )
            )
        }


    }

    /**
     * A new list of new action instances is built on every call.
     */
    override fun getActions(): List<IAction> = listOf(
        MotionSensorSetSceneAction(this),
        SensorDeleteSceneAction(this),
        SensorFindAction(this),
        SensorGetStatusAction(this),
        SensorLogListAction(this),
        SensorSceneListAction(this),
        SensorSetMotionStatusAction(this),
        SensorSetContactStatusAction(this),
        SensorSetIotContactStatusAction(this),
        SensorOpenCloudAction(this),
        SensorCloseCloudAction(this),
        com.valvodor.device.impl.contactsensor.device.SensorGetInfoAction(this)
    )

    // Reuses the proxy cached on the physical device, otherwise creates one and caches it there
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun toWoSensorDevice(): WoSensorDevice {
        val physicalDevice = DeviceUtil.getPhysicalDevice(uniqueId())
        val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // The cast runs only after isInstance passes, and any throwable still yields null, so a
        // missing or foreign stored value leads to a fresh proxy rather than an error.
        val cachedProxy: IDevice? = try {
            if (WoSensorDevice::class.java.isInstance(runAnyValue)) runAnyValue as WoSensorDevice else null
        } catch (e: Throwable) {
            null
        }
        val proxyDevice: IDevice = cachedProxy ?: run {
            // Reflective construction can raise the exceptions declared in @Throws; the proxy is
            // stored before it is returned, so later calls reuse it.
            val proxy = WoSensorDevice::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(physicalDevice)
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
        return proxyDevice as WoSensorDevice
    }
}
