/*
 * Exposes a key-value store to JavaScript under the module name AsyncStorage, backed by
 * SpAccessor, and each method resolves its promise with whatever the matching SpAccessor call
 * returns.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.valvodor.common.util.SpAccessor

class ReactAsyncStorage(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "AsyncStorage"
    }

    @ReactMethod
    fun getItem(key: String, promise: Promise) {
        promise.resolve(SpAccessor.getString(key))
    }

    @ReactMethod
    fun setItem(key: String, data: String, promise: Promise) {
        promise.resolve(SpAccessor.put(key, data))
    }

    @ReactMethod
    fun removeItem(key: String, promise: Promise) {
        promise.resolve(SpAccessor.delete(key))
    }

    @ReactMethod
    fun mergeItem(key: String, data: String, promise: Promise) {
        // mergeItem makes the same SpAccessor.put call as setItem, and no old and new data are
        // combined here.
        promise.resolve(SpAccessor.put(key, data))
    }
}
