@file:JvmName("ReplyParserKt")

package com.valvodor.device.protocol

import com.valvodor.device.control.CmdResult

fun CmdResult.isSuccess(): Boolean = ReplyParser.checkReplySuccess(this)

/** 回复首字节; 无回复时为 0, 未成功时为 CONNECT_ERROR */
fun CmdResult.statusCode(): Int = when (success) {
    // Byte is signed, so a first byte of 0xFF yields -1.
    true -> if (reply.isNotEmpty()) reply[0].toInt() else 0
    else -> ReplyParser.CONNECT_ERROR
}
