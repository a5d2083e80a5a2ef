/*
 * Replaces React Native's native exceptions manager for JavaScript errors. Fatal and soft reports
 * are packed into one map and passed to reportException. In dev-support mode the red box is shown,
 * updated or hidden through the dev support manager. Otherwise fatal errors are thrown as
 * JavascriptException and soft ones are logged, both using the text that format builds.
 */
package com.valvodor.rn.nativeModule

import com.facebook.common.logging.FLog
import com.facebook.fbreact.specs.NativeExceptionsManagerSpec
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.common.JavascriptException
import com.facebook.react.common.ReactConstants
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.util.ExceptionDataHelper
import com.valvodor.milebex.App

class WoExceptionsManagerModule(val reactContext: ReactApplicationContext) : NativeExceptionsManagerSpec(reactContext) {

    /**
     * Read once when the module is built, so App.instance and its React Native host must already
     * exist; every method checks devSupportEnabled on this manager.
     */
    var mDevSupportManager: DevSupportManager = App.instance.reactNativeHost.reactInstanceManager.devSupportManager

    /**
     * Fatal and soft reports differ only in isFatal. Double.toInt truncates the JS id, so 7.0
     * gives 7.
     */
    override fun reportFatalException(message: String, stack: ReadableArray, idDouble: Double) {
        val data = Arguments.createMap().apply {
            putString("message", message)
            putArray("stack", stack)
            putInt("id", idDouble.toInt())
            putBoolean("isFatal", true)
        };
        reportException(data)
    }

    override fun reportSoftException(message: String, stack: ReadableArray, idDouble: Double) {
        val data = Arguments.createMap().apply {
            putString("message", message)
            putArray("stack", stack)
            putInt("id", idDouble.toInt())
            putBoolean("isFatal", false)
        };
        reportException(data)
    }

    /**
     * The red box text is replaced only in dev-support mode; otherwise the update is dropped.
     */
    override fun updateExceptionMessage(title: String, details: ReadableArray, exceptionIdDouble: Double) {
        val exceptionId = exceptionIdDouble.toInt()
        if (mDevSupportManager.devSupportEnabled) {
            mDevSupportManager.updateJSError(title, details, exceptionId)
        }
    }

    override fun reportException(data: ReadableMap) {
        // Missing keys fall back to defaults: empty message, empty stack, id -1 and non-fatal.
        val message = if (data.hasKey("message")) data.getString("message") else ""
        val stack = if (data.hasKey("stack")) data.getArray("stack") else Arguments.createArray()
        val id = if (data.hasKey("id")) data.getInt("id") else -1
        val isFatal = data.hasKey("isFatal") && data.getBoolean("isFatal")

        if (mDevSupportManager.devSupportEnabled) {
            // The red box is shown unless extraData exists and holds suppressRedBox true; no
            // extraData, or no such key, counts as false.
            val suppressRedBox = if (data.getMap("extraData") == null) {
                false
            } else {
                if (data.getMap("extraData")!!.hasKey("suppressRedBox"))
                    data.getMap("extraData")!!.getBoolean("suppressRedBox")
                else
                    false
            }
            if (!suppressRedBox) {
                mDevSupportManager.showNewJSError(message, stack, id)
            }
        } else {
            val extraData = ExceptionDataHelper.getExtraDataAsJson(data)
            if (isFatal) {
                // Fatal errors leave this call as an exception carrying the formatted message and
                // the extra data JSON; soft ones are only logged.
                throw JavascriptException(format(message!!, stack!!)).setExtraDataAsJson(extraData)
            } else {
                FLog.e(ReactConstants.TAG, format(message!!, stack!!))
                if (extraData != null) {
                    FLog.d(ReactConstants.TAG, "extraData: %s", extraData)
                }
            }
        }
    }


    override fun dismissRedbox() {
        if (mDevSupportManager.devSupportEnabled) {
            mDevSupportManager.hideRedboxDialog();
        }
    }

    fun format(message: String, stack: ReadableArray): String {
        val replacedMessage = StringBuilder(message)
        replacedMessage.append("\n")
            .append("### WRN error stack start ###")
            .append("\n")
        stack?.apply {
            size().let {
                for (i in 0 until it) {
                    val frame = this.getMap(i);
                    replacedMessage
                        .append(frame.getString("methodName"))
                        .append("@")
                    if (frame.hasKey("file") && !frame.isNull("file")) {
                        replacedMessage.append(frame.getString("file"))
                            .append(":")
                    }
                    // The line number is written only when it is present, not null and numeric.
                    // Any other case writes -1 so that every frame keeps a line slot, while a
                    // missing column is simply left out.
                    if (frame.hasKey("lineNumber") &&
                        !frame.isNull("lineNumber") && frame.getType("lineNumber") == ReadableType.Number) {
                        replacedMessage.append(frame.getInt("lineNumber"))
                    } else {
                        replacedMessage.append(-1)
                    }
                    if (frame.hasKey("column") &&
                        !frame.isNull("column") && frame.getType("column") == ReadableType.Number) {
                        replacedMessage.append(":")
                            .append(frame.getInt("column"))
                    }
                    replacedMessage.append("\n")
                }
            }
        }
        replacedMessage.append("### WRN error stack end ###")
            .append("\n")
        return replacedMessage.toString()
    }

    override fun getName(): String {
        return "WoExceptionsManagerModule"
    }

}
