/*
 * Base class for keypad command replies that wraps the raw bytes. statusCode is read from index 0
 * when the object is constructed. Subclasses read their own fields through the protected helpers,
 * which delegate to the byte-array extensions.
 */
package com.valvodor.device.impl.keypad.data

import com.valvodor.device.util.getByte
import com.valvodor.device.util.getInt
import java.io.Serializable

open class KeypadCmdResp(
    val data: ByteArray
) : Serializable {
    val statusCode: Int = getInt(0)

    protected fun getByte(index: Int): Byte {
        return data.getByte(index)
    }

    protected fun getInt(index: Int): Int {
        return data.getInt(index)
    }

    protected fun getInt(start: Int, end: Int): Int {
        return data.getInt(start, end)
    }
}
