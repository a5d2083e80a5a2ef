/*
 * Converts org.json trees into React Native bridge maps and arrays or into plain HashMap and List
 * structures, and turns a map's Double values into Long. The object and array converters call each
 * other, so nested data is converted at every depth. Each call builds a fresh container and leaves
 * the source untouched.
 */
package com.valvodor.connector.dto

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Walks the keys and puts each value by its JSON type; the result is never null despite the
 * nullable return type.
 */
fun JSONObject.toWritableMap(): WritableMap? {
    val map = WritableNativeMap()
    val iter: Iterator<String> = this.keys()
    while (iter.hasNext()) {
        val key = iter.next()
        // A JSON null comes back as JSONObject.NULL, so it falls to the else branch and is sent as
        // a null value.
        val value: Any = this[key]
        when (value) {
            is String -> {
                map.putString(key, value)
            }
            is Boolean -> {
                map.putBoolean(key, value)
            }
            is Int -> {
                // Ints stay ints; the Long and Float cases below are widened to double, so 5L
                // becomes 5.0.
                map.putInt(key, value)
            }
            is JSONObject -> {
                map.putMap(key, value.toWritableMap())
            }
            is JSONArray -> {
                map.putArray(key, value.toWritableArray())
            }
            is Double -> {
                map.putDouble(key, value)
            }
            is Float -> {
                map.putDouble(key, value.toDouble())
            }
            is Long -> {
                map.putDouble(key, value.toDouble())
            }
            else -> {
                // 将未处理的类型转化
                if (value == JSONObject.NULL) map.putNull(key) else map.putString(key, value.toString())
            }
        }
    }
    return map
}

/**
 * Same type dispatch as toWritableMap, applied by index, so element order is kept.
 */
fun JSONArray.toWritableArray(): WritableArray? {
    val array = Arguments.createArray()
    val length = this.length()
    for (i in 0 until length) {
        when (val data: Any = this[i]) {
            is JSONObject -> {
                array.pushMap(data.toWritableMap())
            }
            is JSONArray -> {
                array.pushArray(data.toWritableArray())
            }
            is Boolean -> {
                array.pushBoolean(data)
            }
            is Int -> {
                array.pushInt(data)
            }
            is Double -> {
                array.pushDouble(data)
            }
            is Float -> {
                array.pushDouble(data.toDouble())
            }
            is Long -> {
                array.pushDouble(data.toDouble())
            }
            is String -> {
                array.pushString(data)
            }
            else -> {
                // A JSON null element lands here and is pushed as the string "null", unlike the
                // putNull used for objects.
                array.pushString(data.toString())
            }
        }
    }
    return array
}

@Suppress("SENSELESS_COMPARISON")
fun JSONObject.toHashMap(): java.util.HashMap<String, Any> {
    val map = HashMap<String, Any>()
    val iter: Iterator<String> = this.keys()
    while (iter.hasNext()) {
        val key = iter.next()
        // For a JSON null this yields JSONObject.NULL, never a Kotlin null.
        val value: Any = this[key]
        when (value) {
            is String -> {
                map[key] = value
            }
            is Boolean -> {
                map[key] = value
            }
            is Int -> {
                map[key] = value
            }
            is JSONObject -> {
                map[key] = value.toHashMap()
            }
            is JSONArray -> {
                val list = value.toList()
                map[key] = list
            }
            is Double -> {
                map[key] = value
            }
            is Long -> {
                // Numbers keep their boxed type here, unlike the bridge converters, which widen
                // Long and Float to double.
                map[key] = value
            }
            is Float -> {
                map[key] = value

            }
            else -> {
                // 将未处理的类型转化
                map[key] = value.toString()
            }
        }
    }
    return map
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.toOriginalMap(): java.util.HashMap<String, Any> {
    val map = HashMap<String, Any>()
    this.forEach { (key, value) ->
        if (value is java.lang.Double) {
            map[key] = value.toLong()
        } else {
            map[key] = value
        }
    }
    return map
}

@Suppress("SENSELESS_COMPARISON")
fun JSONArray.toList(): List<Any> {
    val list: MutableList<Any> = java.util.ArrayList()
    val length = this.length()
    for (i in 0 until length) {
        when (val item: Any = this[i]) {
            is JSONObject -> {
                list.add(item.toHashMap())
            }
            is JSONArray -> {
                list.add(item.toList())
            }
            is Boolean -> {
                list.add(item)
            }
            is Int -> {
                list.add(item)
            }
            is Double -> {
                list.add(item)
            }
            is String -> {
                list.add(item)
            }
            is Long -> {
                list.add(item)
            }
            is Float -> {
                list.add(item)
            }
            else -> {
                list.add(item.toString())
            }
        }
    }
    return list
}
