/*
 * Turns an NFC tag's camera command into a data-point publish through the Tuya SDK, using the MAC
 * address from DeviceController.simplifyMac as the device id. The command selects which data-point
 * key to set, and the payload parameter, parsed as a boolean, becomes its value. The one-entry map
 * is serialized to JSON with Gson and published; the SDK's result callback then reports success or
 * failure, with the result code always 0.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

class Cam3mpActionHandler: NFCActionHandler() {
    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit,
    ) {
        // The cast throws if the device is not a PhysicalDevice, before any command is matched.
        val macAddress =
            DeviceController.simplifyMac((device as PhysicalDevice).deviceMac, false)
        // A command matching neither constant reports failure.
        when (payload.action.deviceCmd) {
            privacyCmd -> {
                // parseBoolean gives true only for "true" in any letter case; null or any other
                // text gives false.
                val isOpen = java.lang.Boolean.parseBoolean(payload.action.parameter)
                val deviceIns = TuyaHomeSdk.newDeviceInstance(macAddress)
                val map: MutableMap<String, Any> = HashMap()
                map[privacyDsp] = isOpen
                // With the privacy command and parameter "true", this produces {"105":true}.
                val jsonCmd: String = Gson().toJson(map)
                try {
                    deviceIns.publishDps(jsonCmd, object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            callback(false, 0)
                        }

                        override fun onSuccess() {
                            callback(true, 0)
                        }
                    })
                } catch (e: Exception) {
                    callback(false, 0)
                    e.printStackTrace()
                }
            }

            recordSwitch -> {
                val isOpen = java.lang.Boolean.parseBoolean(payload.action.parameter)
                val deviceIns = TuyaHomeSdk.newDeviceInstance(macAddress)
                val map: MutableMap<String, Any> = HashMap()
                // Same flow as the privacy branch; only the data-point key differs.
                map[localRecord] = isOpen
                val jsonCmd: String = Gson().toJson(map)
                try {
                    deviceIns.publishDps(jsonCmd, object : IResultCallback {
                        override fun onError(code: String, error: String) {
                            callback(false, 0)
                        }

                        override fun onSuccess() {
                            callback(true, 0)
                        }
                    })
                } catch (e: Exception) {
                    callback(false, 0)
                    e.printStackTrace()
                }
            }

            else -> {
                callback(false, 0)
            }
        }
    }

    /**
     * Command strings that are matched against the payload's deviceCmd.
     */
    val privacyCmd: String = "setBasicPrivate"

    val recordSwitch: String = "setRecordSwitch"

    /**
     * Data-point key that the privacy command writes.
     */
    val privacyDsp: String = "105"

    /**
     * Data-point key that the record switch command writes.
     */
    val localRecord: String = "150"
}
