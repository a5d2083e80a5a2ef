/*
 * Sends the device's stored scene command over BLE. A command under 20 bytes goes as one packet; a
 * longer one goes as two. Byte 3 of the array is rewritten before each send to mark the packet
 * kind, and any failed reply ends the action with (false, -1).
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.common.util.ToolUtil
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController

/**
description 设置场景的功能，命令长度超过20字节时分两包发送
 */
class MotionSensorSetSceneAction(device: WoSensorDevice):IAction(device) {
    private var TAG = MotionSensorSetSceneAction::class.simpleName
    private var curDevice = device
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmdArr = curDevice.allSceneCommand
        if (cmdArr == null) return Pair(false, -1)
        // Integer division gives 0 only for sizes 0 to 19, so a 20-byte array takes the two-packet
        // path.
        if (cmdArr.size / 20 == 0){
            cmdArr[3] = 0x10.toByte()
            val reply = DeviceController.sendBleCmdSync(device, cmdArr, false)
            val result = parseReply(reply)
            if (result.first) {
                return Pair(true, 0)
            } else {
                return Pair(false, -1)
            }
        }
        for (index in 0 until 2) {
            if (index == 1) {
                cmdArr[3] = 0x21.toByte()
                // Example: for a 32-byte command, the second packet is getSomeByte(cmdArr, 4),
                // read after index 3 was set to 0x21, followed by the 12 bytes from index 20
                // onward.
                val bArr = ToolUtil.getSomeByte(cmdArr, 4)
                val cmd = ByteArray(cmdArr.size - 20)
                for (i in 20 until cmdArr.size) cmd[i - 20] = cmdArr[i]
                val reply = DeviceController.sendBleCmdSync(
                    device,
                    ToolUtil.byteMerger(bArr!!, cmd)!!,
                    false)
                val result = parseReply(reply)
                if (result.first) {
                } else {
                    return Pair(false, -1)
                }
            } else {
                // Byte 3 is set before getSomeByte reads the array, so the first packet carries
                // 0x20. A failed reply returns before the second packet is sent.
                cmdArr[3] = 0x20.toByte()
                val cmd = ToolUtil.getSomeByte(cmdArr, 20)
                val reply = DeviceController.sendBleCmdSync(device, cmd!!, false)
                val result = parseReply(reply)
                if (result.first) {
                } else {
                    return Pair(false, -1)
                }
            }
        }
        return Pair(true, 0)
    }
}
