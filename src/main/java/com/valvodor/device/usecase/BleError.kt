/*
 * Marks a use-case failure as coming from Bluetooth LE, with no payload.
 */
package com.valvodor.device.usecase

class BleError(code: Int, message: String?, cause: Throwable? = null) :
    UseCaseError(UseCaseSrc.BLE, code, message, cause) {

}
