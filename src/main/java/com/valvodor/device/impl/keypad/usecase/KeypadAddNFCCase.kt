/*
 * Enrolls an NFC card on a keypad. execute puts the user type into a fixed command and sends it
 * through the injected KeypadSecurityCase. It returns the ID read from the reply, or throws a
 * BleError with the response status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

/**
 * 添加卡片
 */
class KeypadAddNFCCase(private val securityCase: KeypadSecurityCase) :
    UseCase<KeypadAddNFCCase.Params, Int> {
    data class Params(
        val device: IDevice,
        /** 用户类型，见 TYPE_* 常量 */
        val type: Int
    )

    companion object {
        /**
         * These are the values meant for Params.type; any Int is accepted and narrowed by toByte.
         */
        const val TYPE_PERMANENT = 0
        const val TYPE_TIME_LIMIT = 1
        const val TYPE_URGENT = 2

    }

    override suspend fun execute(input: Params): Int {
        // The command has seven bytes, and the user type is the only one that varies.
        val command = byteArrayOf(
            0x57,
            0x0f,
            0x52,
            0x03,
            0x01,
            input.type.toByte(),
            0x02,
        )
        // No connectStrategy is given, so the default from KeypadSecurityCase.Params applies.
        val response = securityCase.execute(
            KeypadSecurityCase.Params(
                device = input.device,
                cmd = command
            )
        )

        // 回复第 1 字节起为新增的 ID
        return if (response.isSuccess()) response.reply.getInt(1) else throw BleError(
            response.statusCode(),
            "KeypadAddNFCCase Error",
        )
    }
}
