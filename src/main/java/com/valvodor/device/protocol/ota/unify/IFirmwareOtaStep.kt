/*
 * An upgrade step that can be started and also receives OTA listener callbacks.
 */
package com.valvodor.device.protocol.ota.unify

import com.valvodor.devicemodel.ota.IOTAListener

internal interface IFirmwareOtaStep: IOTAListener {
    fun startOta()
}
