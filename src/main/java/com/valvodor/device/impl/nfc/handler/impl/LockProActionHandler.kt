/*
 * Runs an NFC-triggered lock or unlock through the device service center instead of a direct
 * Bluetooth write. After a one-second wait it reads the cached connection state for the device's
 * MAC and stops if that state is not true. It then calls service "1601" with the action and a
 * fixed second parameter. The result reaches the caller asynchronously through the service
 * callback's onSuccess or onError. The catch block only sees exceptions thrown before or during
 * the callDeviceService call itself.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LockProActionHandler : NFCActionHandler() {
    /**
     * Holds a reference to the shared service center object used for every call from this handler.
     */
    private val dmCenter = WoDeviceServiceCenter

    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        device as PhysicalDevice
        activity.lifecycleScope.launch {
            Logger.d("nfc执行锁动作")
                try {
                    // The coroutine is suspended for 1000 ms before the connection state is read.
                    delay(1000)
                    val deviceMac = device.deviceMac
                    // A property "65" that is missing, null or not a Boolean counts as not
                    // connected.
                    val connected =
                        DeviceCacheManager.getProperty(deviceMac, "65")?.value as? Boolean
                            ?: false
                    if (!connected) {
                        throw RuntimeException("门锁设备蓝牙未连接，无法使用NFC")
                    }
                    // Key "0" carries 0 for "lock" and 1 for anything else, and key "1" is always
                    // 5.
                    val body = mapOf(
                        "0" to if (payload.action.deviceCmd == "lock") 0 else 1,
                        "1" to 5
                    )
                    dmCenter.callDeviceService(
                        request = WoDeviceServiceRequest(
                            deviceId = deviceMac,
                            serviceId = "1601",
                            params = body,
                            callback = object : WoResultCallback<Any> {
                                override fun onSuccess(data: Any?) {
                                    Logger.d("nfc执行锁动作 onSuccess data:" + data)
                                    val ret = data as? Map<*, *>
                                    // A success is counted only when the reply is a map whose "0"
                                    // entry equals 1. For example, a reply of {"0": 0} or a
                                    // non-map reply is reported as callback(false, 0).
                                    if (ret?.get("0") == 1) {
                                        callback(true, 0)
                                        log(device, payload, true)
                                    } else {
                                        callback(false, 0)
                                        log(device, payload, false)
                                    }
                                }

                                // The error type is ignored, and every service error is reported
                                // as failure.
                                override fun onError(error: WoDeviceServiceError, msg: String?) {
                                    Logger.d("nfc执行锁动作 onError msg:" + msg)
                                    callback(false, 0)
                                    log(device, payload, false)
                                }

                            }
                        )
                    )
                } catch (e: Exception) {
                    Logger.d("nfc执行锁动作 catch err:" + e.message)
                    callback(false, 0)
                    log(device, payload, false)
                }
            }
        }
}
