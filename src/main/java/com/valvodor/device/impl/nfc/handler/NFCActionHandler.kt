/*
 * Defines the shared base for NFC action handlers: each subclass runs the action carried by an NFC
 * payload on a device and reports the outcome through a callback with a success flag and an
 * integer code. The log method records that outcome as a device log entry tagged "NFC". It does
 * this on a background IO coroutine and returns at once, so callers never wait for the upload or
 * see its errors.
 */
package com.valvodor.device.impl.nfc.handler

import androidx.fragment.app.FragmentActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.log.DeviceLogManager
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class NFCActionHandler {

    abstract fun handleAction(activity: FragmentActivity, device: IDevice, payload: NfcPayloadHelp, callback: (succ: Boolean, code: Int) -> Unit)

    // Uploads the NFC-triggered command result; 0 marks success, 190 failure
    fun log(device: IDevice, payload: NfcPayloadHelp, succ: Boolean) {
        // GlobalScope ties the upload to no activity lifecycle, so it keeps running after the
        // calling screen closes.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Stays empty for devices that are neither PhysicalDevice nor RemoteDevice;
                // PhysicalDevice is checked first.
                var parentMac = ""
                if (device is PhysicalDevice) {
                    parentMac = (device as PhysicalDevice).parentMac
                } else if (device is RemoteDevice) {
                    parentMac = (device as RemoteDevice).parentMac
                }
                // The device id passes through simplifyMac before upload, while the parent MAC is
                // sent as read.
                DeviceLogManager.uploadDeviceLog(
                    DeviceController.simplifyMac(device.uniqueId()),
                    device.devName,
                    device.devType,
                    payload.action.deviceCmd,
                    payload.action.parameter,
                    parentMac,
                    if (succ) 0 else 190,
                    "NFC"
                )
            } catch (e: Exception) {
                // Upload failures are only printed, never rethrown, so logging cannot affect the
                // action result already reported.
                e.printStackTrace()
            }
        }
    }

}
