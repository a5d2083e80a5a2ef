/*
 * Resolves a JS request for stored values: each key in the params map is looked up through
 * SpAccessor, with the JS value acting as the default for scalar types, and the results go into a
 * new map under the same keys.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.dto.toWritableArray
import com.valvodor.connector.dto.toWritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Any exception, such as stored text that is not valid JSON, rejects the promise with code "100"
 * and the error message; otherwise the promise resolves once after every key is processed.
 */
internal fun getDataTask(params: ReadableMap, promise: Promise) {
    val map = Arguments.createMap()
    try {
        params.run {
            for (entry in this.entryIterator) {
                val key = entry.key
                val anyValue = entry.value
                // A null value is copied through as null without reading storage.
                if (anyValue == null) {
                    map.putNull(key)
                    continue
                }
                when (params.getType(key)) {
                    ReadableType.Null -> map.putNull(key)
                    // Example: {"muted": false} returns the stored Boolean for "muted", or false
                    // if none is stored.
                    ReadableType.Boolean -> map.putBoolean(key, SpAccessor.getBool(key, anyValue as Boolean))
                    ReadableType.Number -> {
                        // JS numbers arrive as Double; a whole number within Int range (3.0) is
                        // read as Int, while others (2.5) are read as Float and widened back, so
                        // precision can drop.
                        if ((anyValue as Double) == anyValue.toInt().toDouble()) {
                            // Example: 3.0 becomes 3, so SpAccessor.getInt(key, 3) returns the
                            // stored Int or 3.
                            val intValue1 = (anyValue as Double).toInt()
                            Logger.d("RNModuleTest", "intValue1=true value=$intValue1")
                            val intValue2 = SpAccessor.getInt(key, intValue1)
                            Logger.d("RNModuleTest", "intValue2=true value=$intValue2")
                            map.putInt(key, intValue2)
                        } else {
                            // Example: 2.5 is passed as 2.5f, and the stored or default Float is
                            // widened to Double.
                            val floatValue1 = (anyValue as Double).toFloat()
                            Logger.d("RNModuleTest", "floatValue1=true value=$floatValue1")
                            val floatValue2 = SpAccessor.getFloat(key, floatValue1).toDouble()
                            Logger.d("RNModuleTest", "floatValue2=true value=$floatValue2")
                            map.putDouble(key, floatValue2)
                        }
                    }

                    ReadableType.String -> map.putString(key, SpAccessor.getString(key, anyValue as String))
                    // Unlike the scalar branches, the JS map value is not used; the stored string,
                    // or "{}" when absent, is parsed as a JSONObject.
                    ReadableType.Map -> SpAccessor.getString(key, "{}").also {
                        val jsonObject = JSONObject(it)
                        map.putMap(key, jsonObject.toWritableMap())
                    }

                    ReadableType.Array -> {
                        Gson().toJson(anyValue).also {
                            Logger.d("RNModuleTest", "mapArrayValue1=${it!= null} value=$it")
                        }
                        // Likewise the JS array value is not used; the stored string, or "[]" when
                        // absent, is parsed into a JSONArray and converted.
                        SpAccessor.getString(key, "[]").also {
                            val jsonArray = JSONArray(it)
                            val array = jsonArray.toWritableArray()
                            Logger.d("RNModuleTest", "array=$array value=$it")
                            map.putArray(key, array)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
        promise.resolve(map)
    } catch (error: Throwable) {
        error.printStackTrace()
        promise.reject("100", error.message)
    }
}
