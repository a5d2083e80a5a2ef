/*
 * Reads a sensor's local log over BLE and fills the device's curMotionLocalLogList with decoded
 * entries. The list is cleared first. If the device wants a start time, a time command must
 * succeed before any log is read. Then a read-next-log command is sent repeatedly, and
 * multi-packet replies are joined into one message. Each finished message is parsed as a motion or
 * contact log and kept only if it passes a filter. Reading stops on failure, a short reply, a zero
 * continue marker or 20 stored entries, and sensorLogEnd records whether the end was reached.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.motionsensor.bean.MotionSceneLocalLog
import com.valvodor.device.protocol.CmdGenerator

import org.apache.commons.lang3.ArrayUtils

class SensorLogListAction(device: WoSensorDevice) : IAction(device) {
    private var TAG: String? = SensorLogListAction::class.simpleName
    private var curDevice: WoSensorDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?, // 操作密码
        floatValue: Float,
        sensorType: Int, // 0:motion 1:contact
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val logType = sensorType
        curDevice.curMotionLocalLogList.clear()
        if (curDevice.sensorLogSendTime) {
            // timestamp in seconds, sent big-endian
            var time = System.currentTimeMillis() / 1000
            // A nonzero stored request time, in milliseconds, overrides the current clock; both
            // become seconds.
            if (curDevice.getRequestLogTime != 0L) {
                time = curDevice.getRequestLogTime / 1000
            }
            // The seconds go out as four big-endian bytes after a fixed header, so 0x65A1B2C3 is
            // sent as 65 A1 B2 C3.
            val command = byteArrayOf(
                0x57, 0x00, 0x14, 0x01,
                (time and 0xFF000000 shr 24).toByte(),
                (time and 0x00FF0000 shr 16).toByte(),
                (time and 0x0000FF00 shr 8).toByte(),
                (time and 0x000000FF).toByte()
            )
            val result1 =  DeviceController.sendBleCmdSync(device, command, false)
            val (b1, _) = parseReply(result1)
            // If the time command fails, the log list stays cleared and no reads are attempted.
            if (!b1) {
                return Pair(false, -1)
            }
        }
        var msgData = byteArrayOf()
        // 读取下一条日志 (同门锁的 readLockLog)
        val command = CmdGenerator.readLockLog()
        var result2 = DeviceController.sendBleCmdSync(device, command, false)
        var b1 = false
        var flag_continue = 0L
        do {
            b1 = parseReply(result2).first
            if(!parseReply(result2).first) {
                return Pair(false, -1)
            }
            val reply = result2.reply
            // A reply too short to hold the continue marker ends reading as a success, with
            // sensorLogEnd left unchanged.
            if (reply.size < 7) {
                return Pair(true, 0)
            }
            // Bytes 3–6 form a big-endian marker; zero means there are no more logs.
            flag_continue = ((reply[3].toInt() and 0xFF shl 24) + (reply[4].toInt() and 0xFF shl 16) + (reply[5].toInt() and 0xFF shl 8) + (reply[6].toInt() and 0xFF)).toLong()
            if (flag_continue != 0L) {
                curDevice.sensorLogEnd = false

                // The high nibble is the packet count and the low nibble is this packet's index.
                // For example, 0x21 means the second of two packets, which completes the message.
                val packetCount = (reply[1].toInt() and 0xF0) shr 4
                val index = reply[1].toInt() and 0x0F
                // The first packet is kept whole, header included, while later packets drop their
                // first two bytes before being appended.
                if (index == 0) msgData = ArrayUtils.addAll(msgData, *reply.copyOf()) else {
                    val newByte: ByteArray = reply.copyOfRange(2, reply.size)
                    msgData = ArrayUtils.addAll(msgData, *newByte)
                }
                if (packetCount == index + 1) {
                    val motionSceneLocalLog = MotionSceneLocalLog()
                    // A sensorType other than 0 or 1 decodes nothing, so the list stays empty.
                    when (logType) {
                        0 -> {
                            // motion sensor
                            // sensor log
                            val isShow = motionSceneLocalLog.initMotionLogModel(msgData.copyOf())
                            if (isShow) {
                                motionSceneLocalLog.motionName = device.devName
                                curDevice.curMotionLocalLogList.add(motionSceneLocalLog.clone() as MotionSceneLocalLog)
                            }
                        }

                        1 -> {
                            // contact sensor
                            //contact sensor log
                            motionSceneLocalLog.initContactLogModel(msgData.copyOf())
                            // Because && binds tighter than ||, an entry is kept if hasPayload is
                            // nonzero, or actionSource is 0 or 3, or actionSource is 1 with
                            // hasMove 0, or actionSource is 4 with setValue 1, 3, 5, 6, 7, 8 or 9.
                            if (motionSceneLocalLog.hasPayload != 0 || motionSceneLocalLog.actionSource == 0 || motionSceneLocalLog.actionSource == 1 && motionSceneLocalLog.hasMove == 0 || motionSceneLocalLog.actionSource == 3 || motionSceneLocalLog.actionSource == 4 && (motionSceneLocalLog.setValue == 1 || motionSceneLocalLog.setValue == 3 || motionSceneLocalLog.setValue == 5 || motionSceneLocalLog.setValue == 6 || motionSceneLocalLog.setValue == 7 || motionSceneLocalLog.setValue == 8 || motionSceneLocalLog.setValue == 9)
                            ) {
                                motionSceneLocalLog.motionName = device.devName
                                curDevice.curMotionLocalLogList.add(motionSceneLocalLog.clone() as MotionSceneLocalLog)
                            }
                        }
                    }
                    // The buffer resets so the next message starts from its first packet.
                    msgData = byteArrayOf()
                }
            }else {
                curDevice.sensorLogEnd = true
                break
            }
            // Stops after 20 entries, leaving sensorLogEnd false because more logs may remain.
            if (curDevice.curMotionLocalLogList.size == 20) {
                break
            }
            result2 = DeviceController.sendBleCmdSync(device, command, false)

        }while (b1 && flag_continue != 0L)
        return Pair(true, 0)
    }
}
