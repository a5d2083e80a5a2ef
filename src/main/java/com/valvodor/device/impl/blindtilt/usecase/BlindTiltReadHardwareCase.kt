/*
 * Sends the common hardware-info read to the blind tilt and lets BleMsgParser store the hardware
 * version on the device. It then logs that version and returns true, or throws BleError when the
 * reply reports failure.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltReadHardwareCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val data = CmdMapper.mapCommonCmd("readHardwareInfo")
        val result = BlindTiltHandler.sendDeviceData(input, data)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "Blind Tilt read hardware info failed")
        // The parsed version is kept on input.device rather than returned, which is why the log
        // reads it back from there.
        BleMsgParser.parseHardwareVersion(input.device, result.reply)
        Logger.d("BlindTiltLog--hardVer:${input.device.toWoBlindTiltDevice().physicalDevice.hardwareVersion}")
        return true
    }
}
