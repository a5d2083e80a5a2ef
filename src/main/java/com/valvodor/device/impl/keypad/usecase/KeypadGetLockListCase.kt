/*
 * Loads a list of physical devices for a keypad and picks the backend call from the requested
 * device types. If the types include WoLock or WoLockPro, it asks the repo for the locks tied to
 * the given MAC, simplified first. Otherwise it asks for the keypads in the given family. Both
 * branches convert the body entries through DeviceUtil, and a failed business response becomes an
 * ApiError.
 */
package com.valvodor.device.impl.keypad.usecase

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.keypad.data.KeypadDeviceIdReq
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.UseCase

/**
 * 获取加载在 KeyPad 上的门锁
 */
class KeypadGetLockListCase : UseCase<Triple<String, Array<DeviceType>, String>, List<PhysicalDevice>> {
    /**
     * The triple is (mac, device types, familyId). The MAC is used only by the lock branch and
     * familyId only by the family branch, so the unused one can hold anything.
     */
    override suspend fun execute(data: Triple<String, Array<DeviceType>, String>): List<PhysicalDevice> {
        val mac = data.first
        val t = data.second
        val familyId = data.third
        if (t.contains(DeviceType.WoLock) || t.contains(DeviceType.WoLockPro)) {
            val req = KeypadDeviceIdReq(DeviceController.simplifyMac(mac))
            val response = DeviceRepo.getLockList(req)
            if (response.isSuccessBiz()) {
                return response.body.lockList.map { with(DeviceUtil) { it.toPhysicalDevice() } }.toList()
            } else {
                when (response.statusCode) {
                    // An unknown-error status shows a localized "please try again" text instead of
                    // the server message; every other failing status keeps the server's message.
                    BizStatus.unknownError.code -> {
                        throw ApiError(
                            response.statusCode,
                            resIdToString(R.string.error_please_try_again)
                        )
                    }

                    else -> throw ApiError(response.statusCode, response.message)
                }
            }
        } else {
            // Any type set without either lock type, including an empty array, falls through to
            // this family keypad query.
            val response = DeviceRepo.getKeypadListInFamily(familyId)
            if (response.isSuccessBiz()) {
                return response.body.deviceList.map { with(DeviceUtil) { it.toPhysicalDevice() } }.toList()
            } else {
                when (response.statusCode) {
                    BizStatus.unknownError.code -> {
                        throw ApiError(
                            response.statusCode,
                            resIdToString(R.string.error_please_try_again)
                        )
                    }

                    else -> throw ApiError(response.statusCode, response.message)
                }
            }
        }
    }

}
