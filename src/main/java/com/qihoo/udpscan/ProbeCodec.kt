/*
 * Pluggable probe format that builds the outgoing datagram and parses each reply into a T.
 */
package com.qihoo.udpscan

import java.io.IOException

import org.json.JSONException

interface ProbeCodec<T> {
    /**
     * 编码探测数据包
     */
    @Throws(IOException::class, JSONException::class)
    fun encode(): ByteArray

    /**
     * 解码数据
     */
    @Throws(JSONException::class)
    fun decode(data: ByteArray, length: Int): T?

}
