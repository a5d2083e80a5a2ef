/*
 * Carries events both ways between native code and JS. The companion helpers emit a named event to
 * JS through the device event emitter of whatever React context the application's host currently
 * has. JS calls emitNativeEvent, which turns two known event names into LiveDataBus posts.
 */
package com.valvodor.common.rn

import com.facebook.react.ReactApplication
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.valvodor.common.CommonApp
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.livedata.LiveDataConst
import com.valvodor.common.logger.Logger

/**
 * 给 js 发消息
 */
class ReactNativeEvent(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    companion object {
        /**
         * typeName is ignored, and WritableMap params go out uncopied.
         */
        fun emitRnEvent(typeName: String, eventName: String, params: Any?) {
            emitEvent(eventName, params)
        }

        fun emitRnEvent(eventName: String, params: Any?) {
            var args: Any? = null
            if (params is WritableMap) {
                args = params.copy()
            } else {
                args = params
            }
            emitEvent(eventName, args)
        }

        /**
         * Any throwable, including a ClassCastException when the application is not a
         * ReactApplication, is logged and swallowed.
         */
        fun emitEvent(eventName: String, params: Any?) {
            try {
                val reactInstanceManager =
                    (CommonApp.instance as ReactApplication).reactNativeHost.reactInstanceManager
                // With no React context yet, the event is silently dropped.
                reactInstanceManager?.currentReactContext?.let {
                    val eventEmitter =
                        it.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                    eventEmitter?.emit(eventName, params)
                }
            } catch (e: Throwable) {
                Logger.d("ReactNativeEvent.emitEvent eventName:$eventName err:${e.message}")
            }
        }
    }

    init {
        Logger.d("ReactNativeEvent init " + this.hashCode())
    }

    @ReactMethod
    fun emitNativeEvent(eventName: String, params: ReadableMap?) {
        // Other names are ignored. Both known names post true on the bus channel named after the
        // event, and params are discarded.
        when (eventName) {
            "updateDeviceBasicInfo" -> {
                LiveDataBus.get().with(eventName).postValue(true)
            }

            LiveDataConst.reloadHomeData -> {
                LiveDataBus.get().with(eventName).postValue(true)
            }
        }
    }

    /**
     * Unlike the companion version, this uses the module's own context, does not copy the params
     * and does not catch errors.
     */
    fun emitRnEvent(eventName: String, params: Any?) {
        val eventEmitter =
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
        eventEmitter.emit(eventName, params)
    }

    override fun getName(): String {
        return RNConst.NativeModule.woReactNativeEvent
    }
}
