/*
 * Sets a button slot to lock or unlock a target device. It builds the action command, fetches a
 * link key for the button and target pair, and passes both to WoButtonSetActionCase with the
 * encrypt method. The command layout and the device-type byte both depend on whether the target,
 * found by MAC, has the WoLockPro type code. An unknown MAC gives null and takes the other branch.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.keypad.usecase.KeypadGetLinkKeyCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.data.DeviceLinkKeyReq
import com.valvodor.device.usecase.UseCase
import com.valvodor.devicemodel.core.DeviceCacheManager

class WoButtonSetLockActionCase(
    private val setActionCase: WoButtonSetActionCase
) : UseCase<WoButtonSetLockActionCase.Params, Unit> {

    class Params(
        val woButton: WoButtonDevice,
        val index: Int,
        val targetMac: String,
        val isLock: Boolean
    )

    private val getLinkKeyCase = KeypadGetLinkKeyCase()

    override suspend fun execute(input: Params) {
        /**
         * Lock gives 0x00 and unlock gives 0x80, and this value is always the last command byte.
         */
        val actionVal = if (input.isLock) 0x00 else 0x80
        val device = DeviceUtil.getDevice(input.targetMac)
        val data = if (device?.devType == DeviceType.WoLockPro.code) {
            //  交替锁
            val alternating = DeviceCacheManager.getProperty(input.targetMac, "837")?.value as? Boolean ?: false
            if (alternating) {
                byteArrayOf(0x57, 0x0f, 0x4e, 0x01, 0x01, 0x03, 0x07, actionVal.toByte())
            } else {
                byteArrayOf(0x57, 0x0f, 0x4e, 0x01, 0x01, 0x01, 0x07, actionVal.toByte())
            }
        } else {
            byteArrayOf(0x57, 0x0f, 0x4e, 0x01, 0x01, 0x73, actionVal.toByte())
        }
        val req = DeviceLinkKeyReq(
            sourceDeviceMac = input.woButton.uniqueId(),
            linkDeviceMac = input.targetMac,
            linkType = "remote-lock"
        )
        /**
         * Only the keyId of the returned key is passed on.
         */
        val key = getLinkKeyCase.execute(req)
        val action = WoButtonSetActionCase.Params(
            woButton = input.woButton,
            index = input.index,
            targetMac = input.targetMac,
            deviceType = (if (device?.devType == DeviceType.WoLockPro.code) 0x24 else 0x6f).toByte(),
            actionCmd = data,
            method = WoButtonSetActionCase.METHOD_ENCRYPT,
            keyId = key.keyId
        )
        setActionCase.execute(action)
    }
}
