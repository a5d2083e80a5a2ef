/*
 * Sends raw command bytes to a device as hex in an ACTM text payload over MQTT, waits for the
 * reply matching a random message id, and hex-decodes the reply data.
 */
package com.valvodor.device.impl.keypad.utils

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController

object ACTMCommandWriter {
    suspend fun write(device: IDevice, cmd:ByteArray): CmdResult {
        val msgId = HexUtil.getRandomBase62Bytes()
        val payload = "ACTM $msgId ${DeviceController.simplifyMac(device.uniqueId())}${HexUtil.bytesToHex(cmd)}"
        val cmdResult = DeviceController.sendMqttCmdSync(device, payload.toByteArray(), msgId)
        val split = String(cmdResult.reply, Charsets.UTF_8).split(":")
        // The reply must split on ":" into exactly two parts, and the second part must be longer
        // than 12 characters; otherwise the result is a failure with empty bytes.
        if (split.size != 2 || split[1].length <= 12) {
            return CmdResult(false, ByteArray(0),cmdResult.sendType)
        }
        // The first 12 characters of the second part are skipped, and only the rest is decoded.
        val replyData = split[1].substring(12)
        val bytes = HexUtil.hexToBytes(replyData)
        return CmdResult(cmdResult.success, bytes,cmdResult.sendType)
    }
}
