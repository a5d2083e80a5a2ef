/*
 * Gets the NFC list for a keypad from DeviceRepo rather than from the device itself: the input
 * unique id is simplified to a device id, wrapped in KeypadDeviceIdReq and sent, and the reply's
 * nfcList is returned.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.impl.keypad.data.KeypadNFCInfo
import com.valvodor.device.impl.keypad.data.KeypadNFCListResp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase

/**
 * 获取 Keypad 设备的 nfc 信息。
 *
 *
 */
class KeypadGetNFCListCase() :
    UseCase<String, List<KeypadNFCInfo>> {
    override suspend fun execute(input: String): List<KeypadNFCInfo> {
        val deviceId = DeviceController.simplifyMac(input);
        val body = KeypadDeviceIdReq(deviceId)
        val ret = DeviceRepo.getKeypadNFCList(body)
        // A business failure throws BleError with the repository's status code and message instead
        // of returning an empty list.
        if (!ret.isSuccessBiz()) {
            throw BleError(ret.statusCode, ret.message)
        }
        return (ret.body as KeypadNFCListResp).nfcList
    }

}
