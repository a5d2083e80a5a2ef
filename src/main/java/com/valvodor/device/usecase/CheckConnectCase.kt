/*
 * Asks DeviceController to connect to the given device and turns a failed connect into a BleError
 * with CONNECT_ERROR, so callers only see success or a thrown error.
 */
package com.valvodor.device.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController

class CheckConnectCase : UseCase<IDevice, Unit> {

    override suspend fun execute(input: IDevice) {
        val isConnectSuccess = DeviceController.connect(input)
        if (!isConnectSuccess) {
            throw BleError(UseCaseError.CONNECT_ERROR, "Ble connect error")
        }
    }

}
