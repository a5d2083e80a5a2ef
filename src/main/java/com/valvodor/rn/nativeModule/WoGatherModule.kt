/*
 * Exposes one JavaScript call that records an event through EventTracker, copying the given
 * properties into the traced event's props.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.valvodor.connector.event.EventTracker

class WoGatherModule(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun trackEvent(eventId: String, properties: ReadableMap) {
        EventTracker.trace(eventId) {
            // putAll merges the properties into the props, so keys that are already there take the
            // JS values.
            it.props.putAll(properties.toHashMap())
        }
    }

    override fun getName(): String {
        return "WoGatherModule"
    }
}
