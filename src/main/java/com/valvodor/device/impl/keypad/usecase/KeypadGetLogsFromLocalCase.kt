/*
 * Loads keypad log records for the device from ExtraDataRepo without contacting the device,
 * passing the simplified MAC, the time and the count through unchanged.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCase

/**
 * 读取keypad 设备的日志 ,从本地读取
 *
 */
class KeypadGetLogsFromLocalCase(

) : UseCase<KeypadGetLogsCase.Params, List<KeypadLogEntity>> {
    override suspend fun execute(input: KeypadGetLogsCase.Params): List<KeypadLogEntity> {
        return try {
            val deviceId = DeviceController.simplifyMac(input.device.uniqueId())
            val log = ExtraDataRepo.getKeypadLogs(deviceId, input.time, input.count)
            log
        } catch (e: Throwable) {
            Logger.error("Keypad KeypadGetLogsFromLocalCase", e)
            emptyList()
        }

    }

}
