/*
 * Holds one remote's air-state fields, restores them from a saved comma-separated string, and
 * copies its non-null values onto an AIR or onto another RemoteStatusData. The id constructor sets
 * fixed defaults first and then overlays any values it can parse from the string stored under
 * remoteLastStatus plus the id. getAirValue writes fields in the same order that setSPData reads
 * them.
 */
package com.valvodor.device.impl.remote.bean

import com.valvodor.common.util.SpAccessor
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import java.io.Serializable

data class RemoteStatusData(
    var mode: Int? = null,//模式
    var temperature: Int? = null,//温度
    var winDirection: Int? = null,//风向
    var fanSpeed: Int? = null,//风速
    var power: Int? = null,//电源
) : Serializable {
    /**
     * The defaults must come before setSPData, because parsing only replaces fields whose text
     * converts to an Int. Missing or unparsable fields keep their defaults.
     */
    constructor(id: String) : this() {
        power = 1
        temperature = 25
        mode = 2
        fanSpeed = 1
        winDirection = 2
        setSPData(SpAccessor.getString("remoteLastStatus$id", ""))
    }

    /**
     * Other IR types are left unchanged, and a null field here leaves the AIR's current value in
     * place.
     */
    fun setStatusToIR(ir: IR) {
        if (ir is AIR) {
            fanSpeed?.let {
                ir.mWindRate = it
            }

            power?.let {
                ir.mPower = it
            }

            temperature?.let {
                ir.mTemperature = it
            }

            mode?.let {
                ir.mMode = it
            }

            winDirection?.let {
                ir.mWindDirection = it
            }
        }
    }

    /**
     * Only non-null fields overwrite spValue, so nulls here keep spValue's existing values.
     */
    fun setStatusToSP(spValue: RemoteStatusData) {

        fanSpeed?.let {
            spValue.fanSpeed = it
        }

        power?.let {
            spValue.power = it
        }

        temperature?.let {
            spValue.temperature = it
        }

        mode?.let {
            spValue.mode = it
        }

        winDirection?.let {
            spValue.winDirection = it
        }
    }

    /**
     * A null power counts as on; only 0 means off.
     */
    fun isPower(): Boolean = power == null || (power != 0)


    fun getAirValue(): String {
        return "" + temperature + "," + mode + "," + fanSpeed + "," + RemoteAirUtil.getPowerText(isPower()) + "," + winDirection
    }

    private fun setSPData(airValue: String?) {
        if (airValue.isNullOrEmpty()) {
            return
        }
        // Power comes from a substring check on the whole string, not from the fourth field; for
        // example, "24,1,2,off,3" gives 0.
        power = if (airValue.contains("off")) 0 else 1
        val ss =
            airValue.split(",")
                .toTypedArray() //temperature,mode,fanSpeed,on/off,winDirection
        if (ss.size >= 3) {
            val temperatureValue = ss[0].toIntOrNull()
            val modeValue = ss[1].toIntOrNull()
            val fanSpeedValue = ss[2].toIntOrNull()
            temperatureValue?.let {
                temperature = it
            }
            modeValue?.let {
                mode = it
            }
            fanSpeedValue?.let {
                fanSpeed = it
            }
        }
        // Wind direction is read only when there are exactly five parts, so a string with six
        // parts skips it.
        if (ss.size == 5) {
            val winDirectionValue = ss[4].toIntOrNull()
            winDirectionValue?.let {
                winDirection = it
            }
        }
    }
}
