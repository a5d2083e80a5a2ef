/*
 * Converts org.json objects and arrays into React Native bridge maps and arrays, recursing into
 * nested objects and arrays. Each value is matched to a typed put or push call. Any other type
 * falls back to its string form. A separate helper copies a map and turns its Double values into
 * Long.
 */
package com.valvodor.device.dto

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.toWritableMap(): WritableMap {
  val map = WritableNativeMap();
  keys().forEach { key ->
    val value = get(key)
    if (value is String) {
      map.putString(key, value)
    } else if (value is Boolean) {
      map.putBoolean(key, value)
    } else if (value is Int) {
      map.putInt(key, value)
    } else if (value is JSONObject) {
      val writableMap = value.toWritableMap()
      map.putMap(key, writableMap)
    } else if (value is JSONArray) {
      val writableArray = value.toWritableArray()
      map.putArray(key, writableArray)
    } else if (value is Double) {
      map.putDouble(key, value)
    } else if (value == JSONObject.NULL) {
      map.putNull(key)
    } else {
      map.putString(key, value.toString())
    }
  }
  return map
}

fun JSONArray.toWritableArray(): WritableArray {
  val writableArray = Arguments.createArray()
  for (i in 0 until length()) {
    val value = get(i)
    if (value is JSONObject) {
      writableArray.pushMap(value.toWritableMap())
    } else if (value is JSONArray) {
      writableArray.pushArray(value.toWritableArray())
    } else if (value is Boolean) {
      writableArray.pushBoolean(value)
    } else if (value is Int) {
      writableArray.pushInt(value)
    } else if (value is Double) {
      writableArray.pushDouble(value)
    } else if (value is String) {
      writableArray.pushString(value)
    } else {
      // JSONObject.NULL has no branch of its own in arrays, so it is pushed as its string form.
      writableArray.pushString(value.toString())
    }
  }
  return writableArray

}


fun Map<String, Any?>.toOriginalMap(): HashMap<String, Any?> {
  // Returns a new map and leaves the receiver unchanged.
  val newMap = HashMap<String, Any?>()
  entries.forEach { entry ->
    val key = entry.key
    val value = entry.value
    if (value is Double) {
      // The conversion truncates toward zero, so 3.9 becomes 3 and 2.0 becomes 2.
      newMap[key] = value.toLong()
    } else {
      newMap[key] = value
    }
  }
  return newMap
}
