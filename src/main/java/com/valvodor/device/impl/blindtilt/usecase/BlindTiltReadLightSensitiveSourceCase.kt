/*
 * Reads the light-sensitive source setting and returns reply byte 2 as an Int, or throws BleError
 * with the device status code when the exchange fails.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * Reads the light-sensitive source from reply byte 2.
 */
class BlindTiltReadLightSensitiveSourceCase : UseCase<DeviceParams, Int> {

    override suspend fun execute(input: DeviceParams): Int {
        // The command is looked up by device type code and command name rather than built from the
        // blind tilt device object.
        val cmd = CmdMapper.mapCmd(
            DeviceType.WoBlindTilt.code,
            "readLightSensitiveSourceInfo",
        )
        val r = BlindTiltHandler.sendDeviceData(input, cmd)
        if (!r.isSuccess) throw BleError(r.statusCode(), "Blind Tilt read light source failed")
        return r.reply[2].toInt()
    }
}
