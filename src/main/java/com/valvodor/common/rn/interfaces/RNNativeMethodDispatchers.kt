/*
 * Dispatches data to a public method of the implementing class, using the name that getMethodName
 * derives from the data and looking the method up by reflection on each call.
 */
package com.valvodor.common.rn.interfaces

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap

interface RNNativeMethodDispatchers<T> {

    /**
     * A null or unmatched name means no handler is found.
     */
    fun getMethodName(data: T): String?

    fun dispatch(data: T) {
        val methodName = getMethodName(data)
        // The first public method with this name and a single ReadableMap parameter is invoked; if
        // none exists, the call does nothing.
        val methodHandler = this::class.java.methods.find {
            it.name == methodName && it.parameterTypes.size == 1 && it.parameterTypes.contains(
                ReadableMap::class.java)
        }
        methodHandler?.invoke(this, data)
    }

    fun dispatch(data: T, promise: Promise) {
        val methodName = getMethodName(data)
        val methodHandler = this::class.java.methods.find {
            it.name == methodName && it.parameterTypes.size == 2 && it.parameterTypes.contains(
                ReadableMap::class.java) && it.parameterTypes.contains(Promise::class.java)
        }
        // Only this overload reports a missing handler, by rejecting the promise with
        // E_NO_HANDLER.
        if (methodHandler == null) promise.reject("E_NO_HANDLER", "No handler for method $methodName")
        else methodHandler.invoke(this, data, promise)
    }

    fun dispatch(data: T, callback: Callback) {
        val methodName = getMethodName(data)
        val methodHandler = this::class.java.methods.find {
            it.name == methodName && it.parameterTypes.size == 2 && it.parameterTypes.contains(
                ReadableMap::class.java) && it.parameterTypes.contains(Callback::class.java)
        }
        methodHandler?.invoke(this, data, callback)
    }

}
