/*
 * Reuses all keypad parsing and changes only the device type and the model bytes: 0x79 for normal
 * and 0x59 for pairing.
 */
package com.valvodor.device.protocol.scan.delegate

import com.valvodor.connector.abs.DeviceType

class WoKeypadTouchParser: WoKeypadParser() {
    override fun getDeviceType(): DeviceType = DeviceType.WoKeypadTouch

    override val normalByte: Byte = 0x79
    override val pairByte: Byte = 0x59
}
