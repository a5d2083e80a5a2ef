/*
 * Holds one device entry of a scene and builds it from an untyped map, such as decoded JSON.
 * valueTypeFromMap wraps the nested value map into a Value, while fromMap casts the raw value to
 * the T that the caller has already checked. Both fill the other fields the same way.
 */
package com.valvodor.scenepro.bean

/**
 * 场景设备的具体的item细节
 *
 * @property deviceID 设备ID
 * @property value 设备参数集合
 * @property duration 持续时间
 */
data class Scene3Detail<T>(
    var deviceID: String = "",
    var value: T? = null,
    var duration: Int = 0,
    var deviceName: String? = "",
    var roomName: String? = "",
    var deviceType: String? = ""
) {
    companion object{
        /**
         * 解析map，value解析为Value，解析失败时为null
         */
        fun valueTypeFromMap(map: Map<*, *>): Scene3Detail<Value> {
            // This throws if deviceID is missing or is not a String, and the other keys fall back
            // to 0 or null.
            val deviceId = map["deviceID"] as String
            // Duration counts only when it is stored as an Int, so a Long or a Double gives 0.
            val duration = map["duration"] as? Int ?: 0
            val deviceName = map["deviceName"] as? String
            val roomName = map["roomName"] as? String
            val deviceType = map["deviceType"] as? String
            // Any failure here, such as a missing value map or a null under key "0", is caught, so
            // value becomes null and the call does not throw.
            val value = kotlin.runCatching {
                val value = map["value"] as Map<*, *>
                // The keys are the strings "0" to "5". Keys "1" to "5" may be absent and then pass
                // null.
                Value(value["0"]!!, value["1"], value["2"], value["3"], value["4"], value["5"])
            }.getOrNull()
            return Scene3Detail(deviceId, value, duration, deviceName, roomName, deviceType)
        }

        /**
         * 上层调用已经判断T类型则可以调用
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> fromMap(map: Map<*, *>): Scene3Detail<T> {
            val deviceId = map["deviceID"] as String
            val duration = map["duration"] as? Int ?: 0
            val deviceName = map["deviceName"] as? String
            val roomName = map["roomName"] as? String
            val deviceType = map["deviceType"] as? String
            // Because of type erasure this cast does not check T, so a wrong type fails only
            // later, where the value is used.
            val value = map["value"] as T
            return Scene3Detail(deviceId, value, duration, deviceName, roomName, deviceType)
        }
    }
}
