/*
 * Requests a master key for the keypad from the backend. It reads a random value and an encrypted
 * MAC value from the device over BLE, one after the other. It sends both as hex strings, with the
 * simplified device id, through DeviceRepo.getMasterKey. A business success returns the response
 * body; any other outcome throws an ApiError tagged with the device type.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.LockMKReq
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.security.base.DeviceEncryptMacGetter
import com.valvodor.device.protocol.security.base.DeviceRandomGetter
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class KeypadCheckBoundCase() : UseCase<IDevice, LockMKResp> {

    private val randomGetter = DeviceRandomGetter()
    private val encryptMacGetter = DeviceEncryptMacGetter()

    override suspend fun execute(input: IDevice): LockMKResp {

        // Unchecked cast: any IDevice that is not a PhysicalDevice fails here with
        // ClassCastException, before any BLE traffic.
        val device = input as PhysicalDevice

        val random = randomGetter.getRandom(device, 1, CmdConnectType.CMD_BLE)

        val encrypted = encryptMacGetter.getEncryptMac(device, 1, CmdConnectType.CMD_BLE)

        // Computed once, because it is used both in the request and as the error message for
        // status 176.
        val uniqueId = DeviceController.simplifyMac(input.uniqueId())

        val response = DeviceRepo.getMasterKey(
            LockMKReq(
                random.toHex(),
                encrypted.toHex(),
                uniqueId
            )
        )

        // Only isSuccessBiz is tested here, so a response with a non-success business flag is
        // treated as an error whatever its status code.
        if (response.isSuccessBiz) {
            return response.body
        } else {
            throw ApiError(
                code = response.statusCode,
                message = if (response.statusCode == 176) {
                    // status 176 reports the device id as the message
                    uniqueId
                } else {
                    response.message
                },
                payload = device.deviceType
            )
        }

    }
}
