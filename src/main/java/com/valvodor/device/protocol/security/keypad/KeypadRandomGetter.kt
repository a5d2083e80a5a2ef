/*
 * Sends a keypad random-number request over the chosen link: CMD_MQTT goes through
 * ACTMCommandWriter, and every other connection type is written over BLE with
 * DeviceController.sendBleCmdSync, returning its CmdResult.
 */
package com.valvodor.device.protocol.security.keypad

import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.utils.ACTMCommandWriter
import com.valvodor.device.protocol.security.base.DeviceRandomGetter

internal class KeypadRandomGetter : DeviceRandomGetter() {
    override suspend fun onWriteCmd(device: PhysicalDevice, cmd: ByteArray, connectType: CmdConnectType): CmdResult {
        return if (connectType == CmdConnectType.CMD_MQTT) {
            ACTMCommandWriter.write(device, cmd)
        } else {
            // BLE写入
            DeviceController.sendBleCmdSync(device, cmd)
        }
    }
}
