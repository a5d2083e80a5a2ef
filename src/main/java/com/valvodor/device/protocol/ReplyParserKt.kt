/*
 * Extensions that expose ReplyParser's success check and a status code to Kotlin and Java callers.
 */
@file:JvmName("ReplyParserKt")

package com.valvodor.device.protocol

import com.valvodor.device.control.CmdResult

fun CmdResult.isSuccess(): Boolean = ReplyParser.checkReplySuccess(this)

/** 与 isSuccess() 相同, 供按属性读取的调用方 */
val CmdResult.isSuccess: Boolean
    /**
     * Renamed because this getter would clash with isSuccess() on the JVM.
     */
    @JvmName("isSuccessOf") get() = isSuccess()

/** 回复首字节; 无回复时为 0, 未成功时为 CONNECT_ERROR */
fun CmdResult.statusCode(): Int = when (success) {
    // The byte is signed, so 0xFF gives -1.
    true -> if (reply.isNotEmpty()) reply[0].toInt() else 0
    else -> ReplyParser.CONNECT_ERROR
}
