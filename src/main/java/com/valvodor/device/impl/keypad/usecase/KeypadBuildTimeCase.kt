/*
 * Reads the keypad's clock and converts the returned date and time into epoch milliseconds. Reply
 * bytes supply the year, month, day, hour, minute and second, which are set on a Calendar before
 * its time is read.
 */
package com.valvodor.device.impl.keypad.usecase

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.keypad.dto.ConnectStrategy
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt

import java.util.Calendar

/**
 * 读取 keypad 返回的时间，转换为时间戳
 */
class KeypadBuildTimeCase(private val securityCase: KeypadSecurityCase) :
    UseCase<IDevice, Long> {

    override suspend fun execute(input: IDevice): Long {
        val command = byteArrayOf(
            0x57, 0x00, 0x03, 0x01, 0x00,
        )
        // connectStrategy is set to ConnectStrategy.BLE_ONLY instead of taking the Params default.
        val response = securityCase.execute(
            KeypadSecurityCase.Params(
                device = input,
                cmd = command,
                connectStrategy = ConnectStrategy.BLE_ONLY
            )
        )

        if (!response.isSuccess()) {
            throw BleError(
                response.statusCode(),
                "KeypadBuildTimeCase Error",
            )
        }
        val data = response.reply
        // getInstance uses the JVM's default time zone, so the keypad fields are taken as local
        // time. MONTH is zero-based, so a reply month of 3 becomes 2, which is March. Milliseconds
        // are zeroed because getInstance starts from the current time, whose milliseconds would
        // otherwise leak into the result.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, data.getInt(2, 4))
            set(Calendar.MONTH, data.getInt(4) - 1)
            set(Calendar.DAY_OF_MONTH, data.getInt(5))
            set(Calendar.HOUR_OF_DAY, data.getInt(6))
            set(Calendar.MINUTE, data.getInt(7))
            set(Calendar.SECOND, data.getInt(8))
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }
}
