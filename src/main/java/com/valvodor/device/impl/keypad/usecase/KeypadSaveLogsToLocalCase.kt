/*
 * Saves keypad log entries locally through ExtraDataRepo; runCatching catches any Throwable from
 * the save, logs it and swallows it, so callers never see a failure.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.logger.Logger
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCase

class KeypadSaveLogsToLocalCase : UseCase<List<KeypadLogEntity>, Unit> {
    override suspend fun execute(input: List<KeypadLogEntity>) {
        runCatching {
            ExtraDataRepo.saveKeypadLogs(input)
        }.onFailure {
            Logger.error("Keypad KeypadSaveLogsToLocalCase", it)
        }
    }


}
