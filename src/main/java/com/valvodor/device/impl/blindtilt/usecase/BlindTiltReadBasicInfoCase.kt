/*
 * Reads basic device info using a general command from CmdMapper rather than one built by the
 * blind tilt device. It sends the command through BlindTiltHandler and copies reply fields onto
 * the blind tilt object. A failure throws BleError; success always returns true.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.device.abs.setBattery
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

internal class BlindTiltReadBasicInfoCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val cmd = CmdMapper.mapGeneralCmd("readBasicInfo")
        val result = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!result.isSuccess) {
            throw BleError(result.statusCode(), "BlindTilt read basic info failed")
        }
        val reply = result.reply
        val device = input.device.toWoBlindTiltDevice()
        device.setBattery(reply[1].toInt())
        // Byte 5 holds flags: 0x08 sets isSolarPlugin and 0x04 sets calibrated. So 0x0C sets both,
        // and 0x04 sets only calibrated. Byte 1 goes to battery and byte 2 to the BLE version.
        device.isSolarPlugin = (reply[5].toInt() and 0x08) == 0x08
        device.calibrated = (reply[5].toInt() and 0x04) == 0x04
        device.physicalDevice.bleVersion = reply[2].toInt()
        return true
    }
}
