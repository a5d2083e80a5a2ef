/*
 * Wraps one V8 runtime: init creates it and runs each .js file in the assets folder jsCode, then
 * callers register Kotlin callbacks as JS globals, build V8 objects bound to this runtime and call
 * JS functions by name. init must run first, because v8 is lateinit and any earlier use throws.
 * reset and release both free the runtime.
 */
package com.valvodor.devicemodel.js

import android.content.Context
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.JavaVoidCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.FileUtils
import com.valvodor.devicemodel.toV8Array
import com.valvodor.devicemodel.toV8Object
import com.valvodor.devicemodel.core.DeviceEventCenter
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import java.io.InputStreamReader

class JSEngine {
    private val tag: String = "JSEngine"
    private lateinit var v8: V8


    fun init(context: Context) {
        v8 = V8.createV8Runtime()
        context.assets.list("jsCode")?.let { codeList ->
            codeList.filter { it.endsWith(".js") }.forEach { codeName ->
                val content = FileUtils.readAllCharsAndClose(InputStreamReader(context.assets.open("jsCode/$codeName")))
                v8.executeScript(content)
            }
        }
    }

    fun reset() {
        release()
    }


    /**
     * Never throws; a JS failure is printed, and for the two request functions it is also reported
     * back through DeviceEventCenter.
     */
    fun executeFunction(name: String, vararg parameters: Any?) {
        runCatching {
            v8.executeJSFunction(name, *parameters)
        }.onFailure {
            it.printStackTrace()
            // Reads requestId from the first argument, which must be a V8Object. A bad cast or a
            // missing argument fails here and is only printed, so the request gets no callback.
            kotlin.runCatching {
                when (name) {
                    "rwProperty" -> {
                        val requestId = (parameters[0] as V8Object).get("requestId").toString()
                        DeviceEventCenter.notifyPropCallback(requestId, false, WoDeviceServiceError.DmPropertyError)
                    }
                    "callDeviceService" -> {
                        val requestId = (parameters[0] as V8Object).get("requestId").toString()
                        DeviceEventCenter.notifyServiceCallback(requestId, false, WoDeviceServiceError.DmServiceError)
                    }
                    else -> {

                    }
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun release() {
        try {
            // Any error from releasing is logged and dropped, so reset and release never throw.
            v8.release(true)
        } catch (err: Throwable) {
            err.printStackTrace()
            Logger.d("$tag release err:$err")
        }
    }

    fun registerJavaMethod(callback: JavaCallback, jsFunName: String) {
        v8.registerJavaMethod(callback, jsFunName)
    }

    fun registerVoidJavaMethod(callback: JavaVoidCallback, jsFunName: String) {
        v8.registerJavaMethod(callback, jsFunName)
    }

    fun newV8Object(): V8Object {
        return V8Object(v8)
    }

    fun newV8Array(): V8Array {
        return V8Array(v8)
    }

    fun mapToV8Object(map: Map<String, Any?>, list: MutableList<V8Value>? = null): V8Object {
        return map.toV8Object(v8, list)
    }


    fun listToV8Array(list: List<Any>, v8ValueList: MutableList<V8Value>? = null): V8Array {
        return list.toV8Array(v8, v8ValueList)
    }


    fun v8FunctionCall(function: V8Function, parameters: V8Array, autoClose: Boolean = true) {
        // The runtime is passed as the receiver, which becomes this inside the JS function.
        function.call(v8, parameters)
        // Only the function is closed; the parameters array stays open for the caller to release.
        if (autoClose) {
            function.close()
        }
    }

}
