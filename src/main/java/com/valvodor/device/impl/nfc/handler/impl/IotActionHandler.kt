/*
 * Handles an NFC scene action by passing the activity and payload to NFCSceneHandler and relaying
 * its two result values unchanged; the device argument is not used.
 */
package com.valvodor.device.impl.nfc.handler.impl

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.nfc.handler.NFCActionHandler
import com.valvodor.device.impl.nfc.handler.NFCSceneHandler
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp

/**
 * @desc scene
 */
class IotActionHandler : NFCActionHandler() {
    override fun handleAction(
        activity: FragmentActivity,
        device: IDevice,
        payload: NfcPayloadHelp,
        callback: (Boolean, Int) -> Unit
    ) {
        NFCSceneHandler.handleAction(activity, payload) { code, errorCode ->
            callback(code, errorCode)
        }
    }
}
