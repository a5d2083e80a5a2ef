/*
 * Writes each entry of a React Native map into shared preferences through one editor: null values
 * remove their key, booleans and strings are stored as they are, numbers become an int or a float,
 * and maps and arrays are stored as JSON text. The editor is committed once after the loop and its
 * boolean result resolves the promise; a throwable anywhere before that rejects with code "100",
 * and nothing is committed.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import org.json.JSONArray
import org.json.JSONObject

internal fun saveDataTask(map: ReadableMap, promise: Promise) {
    val sp = SpAccessor.getSp()
    try {
        val sharedPreferencesEditor = sp.edit()
        val iterator = map.entryIterator
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            val type = map.getType(key)
            if (type == ReadableType.Null || value == null) {
                sharedPreferencesEditor.remove(key)
                continue
            }
            when (type) {
                ReadableType.Boolean -> {
                    sharedPreferencesEditor.putBoolean(key, value as Boolean)
                }

                ReadableType.String -> {
                    sharedPreferencesEditor.putString(key, value as String?)
                }

                ReadableType.Number -> {
                    // Whole numbers within Int range are stored as ints, everything else as floats
                    if ((value as Double) == value.toInt().toDouble()) {
                        val intValue = value as Double
                        // For 3.0 the check passes and 3 is stored with putInt; for 2.5 it fails,
                        // and 2.5f goes to putFloat instead.
                        val intData = intValue.toInt()
                        Logger.e(
                            "RNModuleTest", "intValue" + "=true value=" + intData
                        )
                        sharedPreferencesEditor.putInt(key, intData)
                    } else {
                        val floatValue = (value as Double).toFloat()
                        Logger.e(
                            "RNModuleTest", "floatValue" + "=true value=" + floatValue
                        )
                        sharedPreferencesEditor.putFloat(key, floatValue)
                    }
                }

                ReadableType.Map -> {
                    val jsonObject = JSONObject(value.toString())
                    // Expects the map's toString text to be JSON whose "NativeMap" member holds
                    // the entries; only that inner object is stored, and if the member is missing
                    // getJSONObject throws and the catch rejects.
                    val jsonObject1 = jsonObject.getJSONObject("NativeMap")
                    val mapString = jsonObject1.toString()
                    Logger.e(
                        "RNModuleTest", "map=$mapString value=$value"
                    )
                    sharedPreferencesEditor.putString(key, mapString)
                }

                ReadableType.Array -> {
                    val mapArrayValue = JSONArray(value).toString()
                    Logger.e(
                        "RNModuleTest", "mapArrayValue=$mapArrayValue value=$mapArrayValue"
                    )
                    sharedPreferencesEditor.putString(key, mapArrayValue)
                }

                else -> {}
            }
        }
        // commit writes synchronously and returns whether the write succeeded.
        val result = sharedPreferencesEditor.commit()
        promise.resolve(result)
    } catch (e: Throwable) {
        e.printStackTrace()
        promise.reject(
            "100", e.message
        )
    }
}
