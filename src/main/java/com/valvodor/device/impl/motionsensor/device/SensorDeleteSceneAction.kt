/*
 * Sends up to two delete commands from the device's sceneListDeleteCommand, in order. It stops at
 * the first failed reply with (false, -1) and otherwise returns (true, 0).
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController

/**
 * 删除场景功能，依次发送两条删除命令
 */
class SensorDeleteSceneAction(device: WoSensorDevice):IAction(device) {
    private var TAG = SensorDeleteSceneAction::class.simpleName
    private var curDevice = device
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmdArr = curDevice.sceneListDeleteCommand
        // A null list or a null entry is skipped, not treated as an error, so with nothing to send
        // the action still reports success.
        if (cmdArr?.get(0) != null){
            val reply = DeviceController.sendBleCmdSync(device,cmdArr[0]!!, false)
            val result = parseReply(reply)
            if (result.first) {
            } else {
                return Pair(false, -1)

            }
        }
        // Reached only if the first command was absent or its reply succeeded.
        if (cmdArr?.get(1) != null){
            val reply = DeviceController.sendBleCmdSync(device,cmdArr[1]!!, false)
            val result = parseReply(reply)
            if (result.first) {
            } else {
                return Pair(false, -1)

            }
        }

        return Pair(true, 0)
    }
}
