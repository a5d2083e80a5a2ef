/*
 * Fulfils the same keypad log use case contract as the device and local readers, but ignores its
 * input and always returns an empty list.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.repo.data.KeypadLogEntity
import com.valvodor.device.usecase.UseCase

class KeypadGetLogsFromServerCase(

) : UseCase<KeypadGetLogsCase.Params, List<KeypadLogEntity>> {
    override suspend fun execute(input: KeypadGetLogsCase.Params): List<KeypadLogEntity> {

        return emptyList()

    }

}
