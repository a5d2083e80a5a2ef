/*
 * Reads battery, charge status and BLE version from a blind tilt by sending its read-advance-info
 * command through BlindTiltHandler. A failed send throws BleError carrying the result's status
 * code. Otherwise the reply bytes are written onto the device and true is returned.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.abs.battery
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltChargeInfoCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val blindTilt = input.device.toWoBlindTiltDevice()
        val data = blindTilt.readAdvanceInfoCmd()
        val result =
            BlindTiltHandler.sendDeviceData(input, data)
        if (!result.isSuccess()) throw BleError(
            result.statusCode(),
            "BlindTilt readAdvanceInfo failed"
        )
        val reply = result.reply
        // The check for a 7-byte reply applies only when the command went over MQTT.
        if (result.sendType == CmdConnectType.CMD_MQTT && reply.size != 7) throw BleError(
            result.statusCode(),
            "BlindTilt readAdvanceInfo failed reply.size != 7"
        )
        // Bytes 1, 3 and 2 of the reply are used, and byte 0 is not read. toInt keeps the byte's
        // sign, so a raw value above 127 comes out negative.
        blindTilt.battery = reply[1].toInt()
        blindTilt.chargeStatus = reply[3].toInt()
        blindTilt.physicalDevice.bleVersion = reply[2].toInt()
        return true
    }
}
