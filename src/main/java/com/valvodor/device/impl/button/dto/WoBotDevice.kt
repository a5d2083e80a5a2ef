/*
 * WoBotDevice wraps a PhysicalDevice and forwards each IDevice member to it: run data reads and
 * writes, identity, name, type, group, room, order and user fields. State therefore lives in the
 * wrapped device, and a change made through either object shows through both. The React JSON
 * builders reuse IReactDevice's own implementations. On top of this, the wrapper works out whether
 * the device is online and which command channel to use, based on the bleScanned and iotConnected
 * extension properties.
 */
package com.valvodor.device.impl.button.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunData
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import org.json.JSONObject

/**
 * Holds no state of its own besides physicalDevice, which is the single store behind runData,
 * order and roomId.
 */
class WoBotDevice(val physicalDevice: PhysicalDevice) : IDevice, IReactDevice {

    /**
     * Returns the wrapped physicalDevice, not this wrapper, so callers reach the underlying
     * object.
     */
    override val device: IDevice get() = physicalDevice

    override fun getRunAnyValue(dataType: RunDataType): Any? {
        return physicalDevice.getRunAnyValue(dataType)
    }

    override fun getRunBoolValue(dataType: RunDataType, defVal: Boolean): Boolean {
        return physicalDevice.getRunBoolValue(dataType, defVal)
    }

    /**
     * The setter replaces the wrapped device's map, so other holders of physicalDevice see the new
     * data too.
     */
    override var runData: Map<RunDataType, Any>
        get() = physicalDevice.runData
        set(data) {
            physicalDevice.runData = data
        }

    override fun getRunFloatValue(dataType: RunDataType, defVal: Float): Float {
        return physicalDevice.getRunFloatValue(dataType, defVal)
    }

    override fun getRunIntValue(dataType: RunDataType, defVal: Int): Int {
        return physicalDevice.getRunIntValue(dataType, defVal)
    }

    override fun getRunLongValue(dataType: RunDataType, defVal: Long): Long {
        return physicalDevice.getRunLongValue(dataType, defVal)
    }

    override fun getRunStringValue(dataType: RunDataType, defVal: String): String {
        return physicalDevice.getRunStringValue(dataType, defVal)
    }

    override fun setRunAnyValue(dataType: RunDataType, value: Any?) {
        physicalDevice.setRunAnyValue(dataType, value)
    }

    override fun setRunBoolValue(dataType: RunDataType, value: Boolean) {
        physicalDevice.setRunBoolValue(dataType, value)
    }

    override fun setRunFloatValue(dataType: RunDataType, value: Float) {
        physicalDevice.setRunFloatValue(dataType, value)
    }

    override fun setRunIntValue(dataType: RunDataType, value: Int) {
        physicalDevice.setRunIntValue(dataType, value)
    }

    override fun setRunLongValue(dataType: RunDataType, value: Long) {
        physicalDevice.setRunLongValue(dataType, value)
    }

    override fun setRunStringValue(dataType: RunDataType, value: String) {
        physicalDevice.setRunStringValue(dataType, value)
    }

    override fun subDeviceType(): Int = physicalDevice.subDeviceType()

    override fun uniqueId(): String = physicalDevice.uniqueId()

    override fun updateRunData(data: List<RunData>) {
        physicalDevice.updateRunData(data)
    }

    override fun updateRunData(data: Map<RunDataType, Any>) {
        physicalDevice.updateRunData(data)
    }

    override val devName: String get() = physicalDevice.devName

    override val devType: String get() = physicalDevice.devType

    override val groupId: String get() = physicalDevice.groupId

    override val itemType: Int get() = physicalDevice.itemType

    override var order: Int
        get() = physicalDevice.order
        set(order) {
            physicalDevice.order = order
        }

    override var roomId: String
        get() = physicalDevice.roomId
        set(roomId) {
            physicalDevice.roomId = roomId
        }


    override val userID: String get() = physicalDevice.userID

    override val userName: String get() = physicalDevice.userName

    /**
     * The deprecation note points new code to deviceRNExtra; the super<IReactDevice> qualifier
     * selects that interface's implementation of each React method below.
     */
    @Deprecated("后续新品使用extra，不用detail")
    override fun deviceRNDetail(): JSONObject {
        return super<IReactDevice>.deviceRNDetail()
    }

    override fun deviceRNExtra(): JSONObject {
        return super<IReactDevice>.deviceRNExtra()
    }

    override fun generateReactProperty(): JSONObject {
        return super<IReactDevice>.generateReactProperty()
    }
    /**
     * The device counts as online if either channel is available: a BLE scan has seen it or the
     * IoT link is connected.
     */
    fun isOnline(): Boolean {
        return bleScanned || iotConnected
    }

    /**
     * BLE wins whenever the device was scanned. MQTT is chosen only when it was not scanned but
     * IoT is connected, e.g. bleScanned false and iotConnected true gives CMD_MQTT. With neither
     * available the result falls back to CMD_BLE, so this never signals offline; check isOnline
     * for that.
     */
    fun getAvailableConnectType(): CmdConnectType {
        return if (bleScanned) {
            CmdConnectType.CMD_BLE
        } else if (iotConnected) {
            CmdConnectType.CMD_MQTT
        } else {
            CmdConnectType.CMD_BLE
        }
    }
}
