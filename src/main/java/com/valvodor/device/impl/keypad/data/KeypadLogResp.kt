/*
 * Wraps a keypad log reply, reading its fields at fixed payload offsets and copying them into a
 * KeypadLogEntity for one device.
 */
package com.valvodor.device.impl.keypad.data

import com.valvodor.device.repo.data.KeypadLogEntity
import java.io.Serializable

class KeypadLogResp(data: ByteArray) : KeypadCmdResp(data), Serializable {

    val time: Int = getInt(3, 7)
    val index: Int = getInt(7)
    val src: Int = getInt(8)
    val act: Int = getInt(9)
    val value: Int = getInt(10)


    fun toLogEntity(deviceMac: String): KeypadLogEntity {
        // Multiplying by 1000L makes the product a Long, so large time values avoid Int overflow.
        return KeypadLogEntity(
            deviceMac,
            time * 1000L,
            index,
            src,
            act,
            value
        )
    }
}
