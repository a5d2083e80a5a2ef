/*
 * Receives MQTT messages and, when one answers the pending command, wraps it in a successful
 * CmdResult and stores it in the shared Ref, which awaitMqttResult polls until it is non-null.
 * With no sessionId, a reply is matched by the global MqttService.sessionID and the device MAC.
 * With a sessionId, it is matched by that id, and the reply bytes are then cut out of the payload
 * according to its format.
 */
package com.valvodor.device.control

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.valvodor.common.logger.Logger
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.MqttMsgParser

import kotlin.jvm.internal.Ref

import org.apache.commons.lang3.ArrayUtils

/**
 * Stores the MQTT reply that belongs to the sent command in [result].
 */
class MqttReplyListener(
    private val sessionId: String?,
    private val device: IDevice,
    private val result: Ref.ObjectRef<CmdResult?>,
) : MqReceiver {
    override fun onMqttMsg(
        topic: String,
        payload: ByteArray,
    ) {
        // Without a sessionId, only a control reply that carries the global session id and this
        // device's simplified MAC is accepted, and the whole payload is stored; replies for other
        // MACs are only logged.
        if (sessionId == null && String(payload).contains(MqttService.sessionID)) {
            val pair = MqttMsgParser.parseControl(topic, String(payload))
            if (pair.first == DeviceController.simplifyMac(
                    DeviceUtil.getOsc2kBleMac(
                        device,
                    ),
                    false,
                )
            ) {
                Logger.d("MQTT控制返回消息解析", "mac:${pair.first}  success:${pair.second}")
                result.element = CmdResult(true, payload, CmdConnectType.CMD_MQTT)
            } else {
                Logger.d("MQTT控制返回消息解析", "mac:${pair.first}  success:${pair.second}")
            }
        } else if (sessionId != null && String(payload).contains(sessionId)) {
            // A payload containing CMD is split at its first two spaces, and the rest, spaces
            // included, is the reply; for example "CMD 123456789 0A0B" gives the reply "0A0B".
            if (String(payload).contains("CMD")) {
                // Split into at most three space-separated fields; the third one is the reply.
                val split: Array<ByteArray> = Array(3) { ByteArray(0) }
                run {
                    var i = 0
                    var last = 0
                    var index = 0
                    while (i < payload.size && index < 2) {
                        if (payload[i] == (' ').code.toByte()) {
                            val sp = ArrayUtils.subarray(payload, last, i)
                            split[index] = sp
                            last = i + 1
                            index++
                        }
                        i++
                    }
                    // The remainder is stored only when bytes follow the last space seen; with
                    // fewer than two spaces it lands in field 0 or 1, so field 2 stays empty and
                    // the message is dropped below.
                    if (last < i || i < payload.size) {
                        val sp = ArrayUtils.subarray(payload, last, payload.size)
                        split[index] = sp
                    }
                }
                if (split[2].isEmpty()) {
                    return
                }
                if (split[1].size < 9) {
                    return
                }
                result.element = CmdResult(true, split[2], CmdConnectType.CMD_MQTT)
            } else {
                val strMsg = String(payload)
                if (strMsg.contains("BCD") && !strMsg.contains("ACTM")) {
                    val split = strMsg.split(" ").toTypedArray()
                    if (split.size < 3) {
                        return
                    }
                    // A BCD message without ACTM needs a third field of at least 14 characters;
                    // the hex after the first 14 is decoded, so an 18-character field yields 2
                    // bytes.
                    if (split[1].length < 3 || split[2].length < 14) {
                        return
                    }
                    val bytes = HexUtil.hexToBytes(split[2].substring(14))
                    result.element = CmdResult(true, bytes, CmdConnectType.CMD_MQTT)
                } else {
                    // Any other message that carries the session id is stored whole.
                    result.element = CmdResult(true, payload, CmdConnectType.CMD_MQTT)
                }
            }
        }
    }

    /**
     * Status changes are only logged.
     */
    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
        Logger.d("MQTT控制status", "${status.name}")
    }
}
