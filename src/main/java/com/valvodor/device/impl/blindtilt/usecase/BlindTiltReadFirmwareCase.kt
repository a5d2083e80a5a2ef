/*
 * Sends the general basic-info read to the blind tilt and lets BleMsgParser write the parsed
 * fields onto the device. It then logs the BLE version and battery and returns true; a failed
 * reply throws BleError instead.
 */
package com.valvodor.device.impl.blindtilt.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.device.abs.battery
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.CmdMapper
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

class BlindTiltReadFirmwareCase : UseCase<DeviceParams, Boolean> {
    override suspend fun execute(input: DeviceParams): Boolean {
        val data = CmdMapper.mapGeneralCmd("readBasicInfo")
        CmdGenerator.versionCmd()
        val result = BlindTiltHandler.sendDeviceData(input, data)
        if (!result.isSuccess()) throw BleError(result.statusCode(), "Blind Tilt read firmware info failed")

        // The parser stores its results on input.device, so the log below reads the version and
        // battery back from the device.
        BleMsgParser.parseBaseInfo(input.device, result.reply)
        Logger.d("BlindTiltLog--bleVer:${input.device.toWoBlindTiltDevice().physicalDevice.bleVersion}" +
                "--battery:${input.device.battery}")
        return true
    }
}
