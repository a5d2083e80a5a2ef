/*
 * Sends an NFC payload's device command to the device model service after a five second wait, then
 * turns the reply into a success flag and error code. The result callback is attached to the
 * request before it is sent. Success requires the reply map's "0" entry to equal 1; a mismatch, a
 * thrown exception and a service error all report false with 190.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.devicemodel.WoDeviceServiceCenter
import com.valvodor.devicemodel.core.callback.WoResultCallback
import com.valvodor.devicemodel.core.request.WoDeviceServiceError
import com.valvodor.devicemodel.core.request.WoDeviceServiceRequest
import com.valvodor.devicemodel.serNullHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @desc model control
 */
class IotModelActionHandler : NFCActionHandler() {
    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        val request = WoDeviceServiceRequest(device.uniqueId(), payload.action.deviceCmd)
        request.callback = object : WoResultCallback<Any> {
            override fun onSuccess(data: Any?) {
                try {
                    // A reply of {"0": 1} gives true. If the handled reply is not a map, the cast
                    // throws and the catch reports 190.
                    val result = (data.serNullHandler() as Map<String, Any>)["0"] == 1
                    if (result) callback(true,0)
                    else callback(false,190)

                } catch (e: Throwable) {
                    e.printStackTrace()
                    callback(false,190)
                }
            }

            override fun onError(error: WoDeviceServiceError, msg: String?) {
                callback(false,190)
            }

        }
        // Send the command after a fixed 5 second delay
        MainScope().launch {
            // The wait and the call run in a new main-scope coroutine, so handleAction returns
            // before the command is sent.
            delay(5000)
            WoDeviceServiceCenter.callDeviceService(request)
        }


    }
}
