/*
 * Gives JavaScript one promise-based entry point for NFC work on a stored physical device.
 * dealBusinessWork checks the current activity and deviceMac, then looks the device up by its
 * simplified MAC. On the main thread it then picks a branch by businessName: it either returns the
 * available NFC actions as JSON or runs one action passed in as JSON.
 */
package com.valvodor.rn.nativeModule

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.util.gson
import com.valvodor.device.impl.nfc.actions.NFCActionItem
import com.valvodor.device.impl.nfc.actions.NFCActionsStore
import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.rn.utils.RnOperateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WoNfcModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    private val TAG = "WoNfcModule"

    override fun getName() = "woNfcModule"

    /**
     * The launched work runs on the main dispatcher because it uses the current activity.
     */
    val scope =
        MainScope()

    @ReactMethod
    fun dealBusinessWork(params: ReadableMap, promise: Promise) {
        // Checks run in order: current activity, then deviceMac, then a matching device. The first
        // failure rejects the promise and returns before any coroutine starts.
        val activity: Activity = currentActivity ?: run {
            promise.reject(RuntimeException("No current activity"))
            return
        }
        val deviceMac = params.getString("deviceMac")
        Log.d(TAG, "dealBusinessWork deviceMac=$deviceMac")
        if (deviceMac.isNullOrEmpty()) {
            promise.reject(RuntimeException("deviceMac is missing"))
            return
        }
        // Lookup uses the MAC as simplified by DeviceController, not the raw string passed in.
        val device = DeviceRepo.loadOnePhysicalDevice(
            DeviceController.simplifyMac(deviceMac)
        )
        if (device == null) {
            promise.reject(RuntimeException("请求设备信息： 找不到设备: $deviceMac "))
            return
        }
        val businessName = params.getString("businessName")

        scope.launch(Dispatchers.Main) {
            // A missing businessName is null, so it ends in the else branch and rejects with
            // Unsupported businessName: null.
            when (businessName) {
                "nfcActions" -> {
                    promise.resolve(
                        gson.toJson(
                            NFCActionsStore.create(
                                activity, device
                            )
                        )
                    )
                }

                "doActions" -> {
                    // data must be a JSON string of an NFCActionItem, and the cast needs the
                    // current activity to be an AppCompatActivity. The promise resolves true once
                    // doAction returns.
                    params.getString("data")?.let {
                        val actionItem =
                            gson.fromJson(it, NFCActionItem::class.java)
                        Log.d("dealBusinessWork", "actionItem = $actionItem")
                        RnOperateUtils.doAction(activity as AppCompatActivity, actionItem)
                        promise.resolve(true)
                    } ?: promise.reject(RuntimeException("doActions: data is missing"))

                }

                else -> promise.reject(RuntimeException("Unsupported businessName: $businessName"))
            }
        }
    }
}
