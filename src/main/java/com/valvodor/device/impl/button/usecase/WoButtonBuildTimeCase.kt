/*
 * Asks the button for its clock through WoButtonSecurityWriter and turns the reply fields into
 * epoch milliseconds, using the default time zone of Calendar.
 */
package com.valvodor.device.impl.button.usecase

import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.security.button.WoButtonSecurityWriter
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.usecase.BleError
import com.valvodor.device.usecase.UseCase
import com.valvodor.device.util.getInt
import java.util.Calendar

class WoButtonBuildTimeCase : UseCase<WoButtonDevice, Long> {
    override suspend fun execute(input: WoButtonDevice): Long {
        val res = WoButtonSecurityWriter.write(input.device, byteArrayOf(0x57, 0x00, 0x03, 0x01, 0x00))
        // A failed write throws BleError with its status code before any reply byte is read.
        if (!res.isSuccess()) throw BleError(res.statusCode(), "WoButtonBuildTimeCase Error")
        val reply = res.reply
        // Year is read with the extension getInt(2, 4); the other fields are read with getInt at
        // single offsets 4 through 8.
        val year = reply.getInt(2, 4)
        val month = getInt(reply, 4)
        val date = getInt(reply, 5)
        val hourOfDay = getInt(reply, 6)
        val minute = getInt(reply, 7)
        val second = getInt(reply, 8)
        // getInstance starts from the current time, and the millisecond field is never set, so it
        // carries into the result.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar months start at zero, so a reply month of 1 is stored as 0, which is January.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DATE, date)
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)
        return calendar.timeInMillis
    }
}
