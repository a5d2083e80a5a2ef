/*
 * Outcome of one command: the success flag, the reply bytes and the transport used.
 */
package com.valvodor.device.control

class CmdResult(
    val success: Boolean,
    val reply: ByteArray,
    val sendType: CmdConnectType,
)
