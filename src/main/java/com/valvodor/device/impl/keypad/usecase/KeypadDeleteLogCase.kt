/*
 * Passes the input string through simplifyMac and has ExtraDataRepo clear the keypad logs stored
 * under that value; no result is checked.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.usecase.UseCase

/**
 * Deletes all keypad logs for the given device.
 */
class KeypadDeleteLogCase : UseCase<String, Unit> {
    override suspend fun execute(input: String) {
        val mac = DeviceController.simplifyMac(input)
        ExtraDataRepo.clearKeypadLogs(mac)
    }
}
