/*
 * Converts a map to a typed object via a gson JSON round trip.
 */
package com.valvodor.device.protocol.mqtt.utils

import com.valvodor.common.util.gson

object MqttMsgExt {

    fun <T> mapToObj(map: Map<String, Any>, clazz: Class<T>) : T{
        val jsonString = gson.toJson(map)
        return gson.fromJson(jsonString, clazz)
    }
}
