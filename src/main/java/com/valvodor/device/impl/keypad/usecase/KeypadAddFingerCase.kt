/*
 * Enrolls a fingerprint on a keypad. execute builds a command from the user type and the enhance
 * flag, sends it through the injected KeypadSecurityCase, and returns the ID read from the reply.
 * An unsuccessful response becomes a BleError carrying the response status code.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

/**
 * 添加指纹
 */
class KeypadAddFingerCase(private val securityCase: KeypadSecurityCase) :
    UseCase<KeypadAddFingerCase.Params, Int> {
    data class Params(
        val device: IDevice,
        /** 用户类型，见 TYPE_* 常量 */
        val type: Int,
        /** 是否增强录入 */
        val isEnhance: Boolean
    )

    companion object {
        /**
         * These are the values meant for Params.type; nothing checks that a passed type is one of
         * them.
         */
        const val TYPE_PERMANENT = 0
        const val TYPE_TIME_LIMIT = 1
        const val TYPE_URGENT = 2

    }

    override suspend fun execute(input: Params): Int {
        // toByte keeps only the low 8 bits of type, so 256 would be sent as 0. isEnhance becomes
        // the last byte, 0x01 or 0x00.
        val command = byteArrayOf(
            0x57,
            0x0f,
            0x52,
            0x04,
            0x01,
            input.type.toByte(),
            0x02,
            if (input.isEnhance) 0x01 else 0x00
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
            "KeypadAddFingerCase Error",
        )
    }
}
