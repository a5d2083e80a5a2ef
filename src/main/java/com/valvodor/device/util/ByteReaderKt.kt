/*
 * Byte readers that tolerate out-of-range indices by returning 0 or an empty array instead of
 * throwing.
 */
package com.valvodor.device.util

import com.valvodor.common.util.HexUtil

fun ByteArray.getByte(index: Int): Byte {
    if (index < this.size) {
        return this[index]
    }
    return 0
}

fun ByteArray.getInt(index: Int): Int {
    // Reads the single byte at index by passing a one-byte range to HexUtil.bytesToInt.
    return this.getInt(index, index + 1)
}

@JvmName("getIntOf")
fun getInt(data: ByteArray, index: Int): Int = data.getInt(index)

fun ByteArray.getInt(start: Int, end: Int): Int {
    val subArray = this.subArray(start, end)
    if (subArray.isEmpty()) {
        return 0
    }
    return HexUtil.bytesToInt(subArray)
}

fun ByteArray.subArray(start: Int, end: Int): ByteArray {
    // end may equal size because copyOfRange's end is exclusive; for example, size 4 with start 2
    // and end 4 copies two bytes.
    if (start >= this.size || end > this.size) {
        return byteArrayOf()
    }
    return this.copyOfRange(start, end)
}
