/*
 * Fetches the button's bind status from the server rather than the device: the unique id is
 * shortened with simplifyMac and sent in a keypad id request, and the reply body is returned
 * unless the business check fails, which throws ApiError.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteBindStatusVO
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

class WoButtonGetBindStatusCase : UseCase<IDevice, RemoteBindStatusVO> {

  override suspend fun execute(input: IDevice): RemoteBindStatusVO {
    val deviceId = DeviceController.simplifyMac(input.uniqueId())
    val reply = DeviceRepo.getRemoteBindStatus(KeypadDeviceIdReq(deviceId))
    if (!reply.isSuccessBiz()) throw ApiError(reply.statusCode, reply.message)
    return reply.body
  }
}
