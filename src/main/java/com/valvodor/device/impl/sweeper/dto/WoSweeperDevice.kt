/*
 * Wraps a PhysicalDevice as a sweeper robot. IDevice calls are delegated to that device. On top of
 * them it adds low-battery, online and connection-type checks, builds the JSON extra sent to the
 * RN layer, and lists the property codes to refresh.
 */
package com.valvodor.device.impl.sweeper.dto

import com.valvodor.common.ext.toJson
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.battery
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.dm.IProRefresh

import org.json.JSONObject

/**
 * 扫拖机器人设备对象
 */
class WoSweeperDevice (val physicalDevice: PhysicalDevice): IDevice by physicalDevice,IReactDevice,IProRefresh {

    companion object {
        const val LOG_TAG = "SweeperDeviceLog"
        const val LOW_BATTERY = 10
    }

    /**
     * 只有RN用到
     */
    var deviceNotifyAble by metaData("deviceNotifyAble", false)

    /**
     * Low battery is reported only while online, so an offline device reading 0 is not flagged;
     * battery 9 while connected gives true, battery 10 gives false.
     */
    val isLowBattery: Boolean get() = battery < LOW_BATTERY && isOnline

    val isOnline: Boolean get() = iotConnected

    val availableConnectType: CmdConnectType
        get() = when {
            // BLE wins whenever scanned, even if IoT is also connected; with neither available,
            // BLE is still returned as the fallback.
            bleScanned -> CmdConnectType.CMD_BLE
            iotConnected -> CmdConnectType.CMD_MQTT
            else -> CmdConnectType.CMD_BLE
        }

    override val device: IDevice
        get() = physicalDevice

    /**
     * 所有未和原生磨合的新品，用extra传递，弃用detail
     */
    override fun deviceRNExtra(): JSONObject {
        // Battery and the notify flag are serialized to JSON text, then reparsed into a JSONObject
        // for the RN side.
        val extra= WoSweeperRNExtra(battery,deviceNotifyAble)
        return JSONObject(extra.toJson())
    }

    @Deprecated("后续新品使用extra，不用detail")
    override fun deviceRNDetail(): JSONObject {
        return super<IReactDevice>.deviceRNDetail()
    }

    override fun generateReactProperty(): JSONObject {
        return super<IReactDevice>.generateReactProperty()
    }

    override fun refreshPros(): MutableList<String> {
        // 需要刷新的属性编号
        return listOf(
                "1010","1013",
                "66").toMutableList()
    }

    override fun refreshMacs(): List<String> {
        return super<IProRefresh>.refreshMacs()
    }
}
