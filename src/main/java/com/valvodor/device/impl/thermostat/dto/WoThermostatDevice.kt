/*
 * Thermostat view over a physical device: IDevice calls delegate to it, state fields are read and
 * written through run data, and the RN detail is built from those fields.
 */
package com.valvodor.device.impl.thermostat.dto

import com.valvodor.common.ext.toJson
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import org.json.JSONException
import org.json.JSONObject

class WoThermostatDevice(val physicalDevice: PhysicalDevice) : IDevice by physicalDevice, IReactDevice {

    /**
     * Each property is backed by its run data type; the second argument is the default given to
     * runData.
     */
    var power by runData(RunDataType.WO_THERMOSTAT_POWER, "")
    var temperature by runData(RunDataType.WO_THERMOSTAT_TEMPERATURE, 0)
    var target by runData(RunDataType.WO_THERMOSTAT_TARGET_TEMPERATURE, 0)
    var workMode by runData(RunDataType.WO_THERMOSTAT_WORK_MODE, "")
    var level by runData(RunDataType.WO_THERMOSTAT_LEVEL, "")

    @Throws(JSONException::class)
    override fun deviceRNDetail(): JSONObject {
        //WoThermostatRNDetail为RN需要的响应对象
        val dto = WoThermostatRNDetail(power, temperature, target, workMode, level)
        return JSONObject(dto.toJson())
    }

    override val device: IDevice get() = physicalDevice

    fun isOnline(): Boolean {
        // Online when either a BLE scan or an IoT connection is reported.
        return getBleScanned() || getIotConnected()
    }
}
