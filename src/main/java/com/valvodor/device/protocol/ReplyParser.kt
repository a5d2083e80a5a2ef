/*
 * Picks the reply check by the transport that carried the command, so each parser judges its own
 * replies.
 */
package com.valvodor.device.protocol

import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.mqtt.MqttMsgParser

/**
 * 按 [CmdResult.sendType] 转发到对应 Parser 判断回复是否成功.
 */
object ReplyParser {

    /** 命令未成功时 statusCode 返回的失败码 */
    const val CONNECT_ERROR = -100

    /**
     * There is no else branch, so this compiles only while these cases cover every CmdConnectType.
     */
    fun checkReplySuccess(result: CmdResult): Boolean = when (result.sendType) {
        CmdConnectType.CMD_BLE -> BleMsgParser.checkReplySuccess(result.reply, result.success)
        CmdConnectType.CMD_MQTT -> MqttMsgParser.checkReplySuccess(result.reply, result.success)
    }
}
