/*
 * Fetches the communication key that links two devices. Both MACs in the request are simplified,
 * the repository is queried once, and only linkDeviceKey from the response is returned.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.lock.dto.CommunicationKey
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.repo.data.DeviceLinkKeyResp
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

/**
 * 获取多键盘上联的密钥.
 */
class KeypadGetLinkKeyCase : UseCase<DeviceLinkKeyReq, CommunicationKey> {
    override suspend fun execute(input: DeviceLinkKeyReq): CommunicationKey {
        // Both the source and link MACs are normalized; the rest of the request is copied
        // unchanged.
        val data = input.copy(
            sourceDeviceMac = DeviceController.simplifyMac(input.sourceDeviceMac),
            linkDeviceMac = DeviceController.simplifyMac(input.linkDeviceMac)
        )
        val result = DeviceRepo.getLinkKey(data)
        if (!result.isSuccessBiz()) {
            throw ApiError(result.statusCode, result.message)
        }
        // The body must be a DeviceLinkKeyResp or the cast throws.
        return (result.body as DeviceLinkKeyResp).linkDeviceKey
    }
}
