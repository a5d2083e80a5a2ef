/*
 * Opens the device firmware info page, passing the device's unique id as deviceMac, only when the
 * callback reports true; the string argument is ignored.
 */
package com.valvodor.device.control

import android.content.Context

import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.IDevice

internal class OpenDeviceFirmwareCallback(private val context: Context, private val device: IDevice) :
    ((Boolean, String?) -> Unit) {
    override fun invoke(result: Boolean, data: String?) {
        if (result) {
            ARouterUtil.navigation(
                context, "/device/deviceFirmwareInfo",
                "deviceMac", device.uniqueId(),
            )
        }
    }
}
