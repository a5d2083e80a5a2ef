package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCase

/**
 * The input list is ignored, whether empty or not.
 */
class KeypadSaveLogsToServerCase : UseCase<List<KeypadLogEntity>, Unit> {
    override suspend fun execute(input: List<KeypadLogEntity>) {
        // Does nothing; the logs are not sent anywhere.
    }


}
